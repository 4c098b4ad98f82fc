/*
 * Mutable pair of an object key and a float weight, printed as, for example, x=0.5.
 */
package app.core;

public final class ObjectFloatEntry {
    public float weight;
    public Object key;

    @Override
    public final String toString() {
        return this.key + "=" + this.weight;
    }
}
