/*
 * A server message of five fields; write appends them at the buffer's position, the header as its
 * single byte value, and never reads the connection.
 */
package app.core;

import java.nio.ByteBuffer;

public final class BuyRequest extends RegisteredMessage {
    public ModeCode header;
    public byte flags;
    public short typeId;
    public int sequence;
    public short length;

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        // Wire order is header, typeId, length, sequence, flags: 1+2+2+4+1 = 10 bytes.
        buffer.put(header.byteValue);
        buffer.putShort(typeId);
        buffer.putShort(length);
        buffer.putInt(sequence);
        buffer.put(flags);
    }
}
