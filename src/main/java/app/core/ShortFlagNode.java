package app.core;

/**
 * The battle message of kind 89: a value and a flag.
 */
public final class ShortFlagNode extends FlaggedNode {
    public final short value;
    public final boolean flag;

    public ShortFlagNode(short value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }

    @Override
    public byte getKind() {
        return 89;
    }
}
