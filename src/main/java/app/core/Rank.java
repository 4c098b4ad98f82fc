package app.core;

/**
 * Where a result places: UNRANKED, or the middle or highest band. The result data sends the
 * ordinal; one out of range reads as UNRANKED.
 */
public enum Rank {
    UNRANKED,
    MIDDLE,
    HIGHEST;

    public static final Rank[] VALUES = values();
}
