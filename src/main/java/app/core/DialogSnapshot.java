package app.core;

/**
 * A protobuf field's settings as an encoder reads them from its field descriptor: the field's tag
 * and how its integers are encoded. Descriptors keep it under DialogSnapshot.class.
 */
public final class DialogSnapshot {

    public final int tag;
    public final ProtoIntegerType intEncoding;

    public DialogSnapshot(int tag, ProtoIntegerType intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof DialogSnapshot)) {
            return false;
        }
        DialogSnapshot that = (DialogSnapshot) other;
        return tag == that.tag && intEncoding == that.intEncoding;
    }

    @Override
    public final int hashCode() {
        return (tag ^ 14552422) + (intEncoding == null ? 0 : intEncoding.hashCode() ^ 2041407134);
    }

    @Override
    public final String toString() {
        return "@Protobuf(tag=" + tag + "intEncoding=" + intEncoding + ')';
    }
}
