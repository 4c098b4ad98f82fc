/*
 * A two-byte packet. write puts the type byte and then the extra byte, and that same signed extra
 * byte is returned as the priority.
 */
package app.core;

import java.nio.ByteBuffer;

public abstract class PairedByteRecord extends Packet2 {
    public final byte extraByte;

    @Override
    public final int getPriority() {
        return extraByte;
    }

    @Override
    public final void write(ByteBuffer buffer) {
        buffer.put(type);
        buffer.put(extraByte);
    }

    public PairedByteRecord(byte type, byte extraByte) {
        super(type);
        this.extraByte = extraByte;
    }
}
