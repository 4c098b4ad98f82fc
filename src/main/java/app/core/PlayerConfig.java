package app.core;

import java.util.List;

/**
 * What the players one sound config builds share: the clock they time by and the list of the
 * players currently sounding.
 */
public final class PlayerConfig {
    public Clock2 clock;
    public List syncedList;
}
