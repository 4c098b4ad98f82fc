package app.core;

/**
 * Message that reads a single short value and applies it to its target.
 */
public final class ShortFieldSerializer extends Message2 {
    public short savedValue;

    /** The holder the value is applied to; nothing sets it yet. */
    public ShortHolder target;

    /**
     * Must run before applyFields; otherwise the default 0 is applied.
     */
    @Override
    public final void readFields() {
        savedValue = buffer.getShort();
    }

    @Override
    public final void apply() {
        this.target.value = savedValue;
    }
}
