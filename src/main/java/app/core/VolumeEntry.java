package app.core;

/**
 * An entry ordered by two int keys, the primary and the secondary one.
 */
public class VolumeEntry {
    public int primaryKey;
    public int secondaryKey;
}
