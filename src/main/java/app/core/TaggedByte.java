/*
 * Pairs an owning module and a fixed kind byte with a weight byte that stays mutable.
 */
package app.core;

public final class TaggedByte {
    public final Module owner;
    public final byte kind;
    public byte weight;

    public TaggedByte(Module owner, byte kind, byte weight) {
        this.owner = owner;
        this.kind = kind;
        this.weight = weight;
    }
}
