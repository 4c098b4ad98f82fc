package app.core;

/**
 * The battle message of kind 118: a time span with a range of two values.
 */
public final class TimedRangeNode extends FlaggedNode {
    public final TimeSpan span;
    public final short first;
    public final short second;

    public TimedRangeNode(TimeSpan span, short first, short second) {
        this.span = span;
        this.first = first;
        this.second = second;
    }

    @Override
    public byte getKind() {
        return 118;
    }
}
