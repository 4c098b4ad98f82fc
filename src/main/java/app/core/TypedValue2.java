/*
 * Holds a value and a flag marking it primitive, passing the class on to ChainedEntry.
 */
package app.core;

public final class TypedValue2 extends ChainedEntry {
    public final boolean primitive;
    public final Object value;

    public TypedValue2(Class cls, Object obj, boolean z) {
        super(cls);
        this.value = obj;
        this.primitive = z;
    }
}
