/*
 * Mutable record pairing a label and ratio with its own buffer.
 */
package app.core;

public final class MeasureRecord {
    public String label;
    public float ratio;
    public final ArrayBase buffer = new ArrayBase();
}
