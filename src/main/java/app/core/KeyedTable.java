/*
 * Abstract node that maps TimeSpan keys to short values through two parallel arrays, searched
 * linearly; it never blocks.
 */
package app.core;

public abstract class KeyedTable extends FlaggedNode {

    public final byte tag;
    public final TimeSpan[] keys;
    public final short[] values;

    public KeyedTable(byte tag, TimeSpan[] keys, short[] val) {
        this.tag = tag;
        this.keys = keys;
        this.values = val;

        // The arrays are stored before the length check, which throws IllegalArgumentException on
        // a mismatch.
        if (keys.length != val.length)
            throw new IllegalArgumentException();
    }
    @Override
    public final boolean isBlocked() {
        return false;
    }

    /**
     * Returns the value of the first equal key, or -1. The key must be non-null, since its equals
     * is called.
     */
    public final short lookupValue(final TimeSpan key) {
        for (int t = 0; t < keys.length; t++) {

            if (key.equals(keys[t])) {
                return values[t];
            }
        }

        return -1;
    }

    public final boolean containsKey(final TimeSpan key) {
        int i;
        for (i = 0; i < keys.length; i++) {

            // Here, a null key matches a null entry.
            if (key == null ? keys[i] == null : key.equals(keys[i])) break;
        }

        if (i >= keys.length) return false;

        return i > -1;
    }

}
