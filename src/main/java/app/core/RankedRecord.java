package app.core;

/**
 * A record with a rank; IntExtractor's kind 27 sorts records by it.
 */
public class RankedRecord {
    public int rank;
}
