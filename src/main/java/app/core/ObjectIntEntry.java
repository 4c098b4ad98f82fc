/*
 * Mutable pair of an object key and int value, printed as key=value.
 */
package app.core;

public final class ObjectIntEntry {
    public Object key;
    public int value;

    @Override
    public final String toString() {
        return key + "=" + value;
    }
}
