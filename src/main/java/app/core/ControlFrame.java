package app.core;

/**
 * Decodes a control record from the inherited buffer, then clears or reconfigures the shared
 * CommandBus entry keyed by its type byte.
 */
public final class ControlFrame extends Message2 {
    public byte type;
    public byte mode;
    public byte channel;
    public byte priority;
    public short startPos;
    public byte span;
    public short endPos;
    public short length;

    @Override
    public final void readFields() {
        this.type = buffer.get();
        this.mode = buffer.get();
        // In mode 0 only two bytes are consumed and the other fields keep their earlier values;
        // any other mode reads nine more bytes in this fixed order.
        if (this.mode != 0) {
            this.channel = buffer.get();
            this.priority = buffer.get();
            this.startPos = buffer.getShort();
            this.span = buffer.get();
            this.endPos = buffer.getShort();
            this.length = buffer.getShort();
        }
    }

    @Override
    public final void apply() {
        if (this.mode == 0) {
            // Mode 0 clears the entry for this type
            CommandBus bus = CommandBus.instance;
            byte frameType = this.type;
            // Locking the shared bus makes this clear exclusive with other code that synchronizes
            // on the same instance.
            synchronized (bus) {
                bus.assign(frameType, null);
            }
        } else {
            // Only mode 2 passes true for the boolean argument; mode 1 or any other nonzero value
            // passes false.
            CommandBus.instance.configure(this.type, this.channel, this.priority, this.startPos, this.span, this.mode == 2, this.endPos, this.length);
        }
    }
}
