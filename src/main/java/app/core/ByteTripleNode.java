package app.core;

/**
 * The battle message of kind -18: three bytes, kept as the server sent them.
 */
public final class ByteTripleNode extends FlaggedNode {
    public final byte first;
    public final byte second;
    public final byte third;

    public ByteTripleNode(byte first, byte second, byte third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public byte getKind() {
        return -18;
    }
}
