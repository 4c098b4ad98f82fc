/*
 * Carries one short and two bytes and writes them to a buffer as a fixed four-byte payload.
 */
package app.core;

import java.nio.ByteBuffer;

public final class ShortBytePacket extends RegisteredMessage {
    public final byte firstByte;
    public final short shortValue;
    public final byte secondByte;

    public ShortBytePacket(byte firstByte, byte secondByte, short shortValue) {
        this.shortValue = shortValue;
        this.firstByte = firstByte;
        this.secondByte = secondByte;
    }

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        // The write order is the short, then firstByte, then secondByte, which differs from the
        // constructor's argument order.
        buffer.putShort(this.shortValue);
        buffer.put(this.firstByte);
        buffer.put(this.secondByte);
    }
}
