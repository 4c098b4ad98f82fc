package app.core;

/**
 * Declaration order fixes the ordinals, so reordering changes ordinal() and compareTo results.
 */
public enum Priority2 {
    DEFAULT,
    VERY_LOW,
    HIGHEST;

    Priority2() {
    }
}
