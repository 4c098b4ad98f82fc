/*
 * Writes its payload as a two-byte length prefix followed by the raw bytes.
 */
package app.core;

import java.nio.ByteBuffer;

public final class ByteArrayPacket extends ByteBufferEncoder {
    public byte[] payload;

    public ByteArrayPacket(int id) {
        super(id);
    }

    @Override
    public final void encode(ByteBuffer buf) {
        byte[] data = this.payload;
        // The prefix is a short, so it holds lengths only up to 32767.
        short len = (short)data.length;
        buf.putShort(len);
        buf.put(data);
    }
}
