/*
 * Immutable bundle of a name, class, value and index. toString gives index:name:simple class name,
 * for example 2:speed:Integer, and leaves the value out.
 */
package app.core;

public final class NamedClassRef {

    public final String name;
    public final Class type;
    public final Object value;
    public final int index;

    public NamedClassRef(String name, Class type, Object value, int index) {
        this.name = name;
        this.type = type;
        this.value = value;
        this.index = index;
    }

    @Override
    public final String toString() {
        return this.index + ":" + this.name + ":" + this.type.getSimpleName();
    }
}
