package app.core;

/** Which generator a random holder gets: the seeded per-thread one or the secure one. */
public enum RandomMode {
    PSEUDO,
    SECURE
}
