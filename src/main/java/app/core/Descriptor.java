/*
 * Immutable record pairing a name and a value with an index and the ItemCode that owns them.
 */
package app.core;

public final class Descriptor {
    public final ItemCode owner;
    public final String name;
    public final String value;
    public final int index;

    public Descriptor(ItemCode owner, String name, String value, int index) {
        this.owner = owner;
        this.name = name;
        this.value = value;
        this.index = index;
    }
}
