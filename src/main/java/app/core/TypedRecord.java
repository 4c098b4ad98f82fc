/*
 * Abstract record with a kind byte and a short id fixed at construction. Subclasses supply the
 * getters and a name.
 */
package app.core;

public abstract class TypedRecord {
    public final byte kind;
    public final short id;

    public TypedRecord(byte kind, short id) {
        this.kind = kind;
        this.id = id;
    }

    public abstract byte getKind();

    public abstract short getId();

    public abstract String getName();
}
