package app.core;

import java.nio.ByteBuffer;

/**
 * A four-byte condition record of a data-pack entry (the decoders' IntBox; the IntBox class is the
 * plain int holder): its type, and an int value that also serves as its priority.
 */
public final class IntValueRecord extends Packet2 {
    public final int value;

    public IntValueRecord(byte type, int value) {
        super(type);
        this.value = value;
    }

    @Override
    public final int getPriority() {
        return this.value;
    }

    @Override
    public final void write(ByteBuffer buffer) {
        buffer.put(this.type);
        buffer.putInt(this.value);
    }
}
