/*
 * Pairs a set of integer keys with a parallel array of names of the same length, initially all
 * null; the key array is stored without copying.
 */
package app.core;

public final class KeyedStringTable {
    public final int[] indices;
    public final String[] names;

    public KeyedStringTable(int... array) {
        this.indices = array;
        this.names = new String[array.length];
    }
}
