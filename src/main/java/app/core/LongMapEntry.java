/*
 * A mutable pair with a long key, printed as "key=value".
 */
package app.core;

public final class LongMapEntry {
    public long key;
    public Object value;

    @Override
    public final String toString() {
        return key + "=" + value;
    }
}
