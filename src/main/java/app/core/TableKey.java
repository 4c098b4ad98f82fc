package app.core;

/**
 * The keys of the game's data tables in {@link Tables}.
 */
public enum TableKey {
    AFFINITY
}
