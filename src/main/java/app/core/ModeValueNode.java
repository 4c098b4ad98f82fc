package app.core;

/**
 * The battle message of kind 14: two values with the mode between them.
 */
public final class ModeValueNode extends FlaggedNode {
    public final short first;
    public final ModeKind mode;
    public final short second;

    public ModeValueNode(short first, ModeKind mode, short second) {
        this.first = first;
        this.mode = mode;
        this.second = second;
    }

    @Override
    public byte getKind() {
        return 14;
    }
}
