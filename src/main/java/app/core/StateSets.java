package app.core;

/**
 * Shared drawable state sets.
 */
public final class StateSets {
    /** The empty state: no state flag set. */
    public static final int[] defaultSet = new int[0];

    private StateSets() {
    }
}
