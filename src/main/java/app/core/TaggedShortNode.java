package app.core;

/**
 * The battle messages of kinds 90 (tag 0) and 96 (tag 1): one value.
 */
public final class TaggedShortNode extends FlaggedNode {
    public final int tag;
    public final short value;

    public TaggedShortNode(int tag, short value) {
        this.tag = tag;
        this.value = value;
    }

    @Override
    public byte getKind() {
        return (byte) (this.tag == 0 ? 90 : 96);
    }
}
