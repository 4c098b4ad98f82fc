/*
 * Serializes a message as a mode byte, a 1 or 0 flag byte, the target key and two shorts. Only
 * when the flag is set does it append the second key and two more shorts, so a reader must check
 * the flag before reading the tail.
 */
package app.core;

import java.nio.ByteBuffer;

public final class ExtendedPacket extends RegisteredMessage {
    public short extraX;
    public short extraY;
    public boolean hasExtra;
    public byte mode;
    public short offsetX;
    public short offsetY;
    public TimeSpan target;
    public TimeSpan secondaryTarget;

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer byteBuffer) {
        byteBuffer.put(this.mode);
        boolean z = this.hasExtra;
        // The flag written here is the same local value that decides whether the tail is written.
        byteBuffer.put(z ? (byte) 1 : (byte) 0);
        StateCodec.writeKey(byteBuffer, this.target);
        byteBuffer.putShort(this.offsetX);
        byteBuffer.putShort(this.offsetY);
        if (z) {
            StateCodec.writeKey(byteBuffer, this.secondaryTarget);
            byteBuffer.putShort(this.extraX);
            byteBuffer.putShort(this.extraY);
        }
    }
}
