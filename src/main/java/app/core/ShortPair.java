/*
 * Holds two mutable short values, both zero after construction.
 */
package app.core;

public final class ShortPair {
    public short first;
    public short second;

    public ShortPair() {
    }
}
