package app.core;

/**
 * Visits one key and value of a short-to-short map; returning false stops the walk.
 */
public interface ShortPairVisitor {
    boolean visit(short key, short value);
}
