/*
 * Outgoing message that writes five bytes in the order primary, secondary, flag, which differs
 * from the constructor's order of flag, primary, secondary.
 */
package app.core;

import java.nio.ByteBuffer;

public final class ShortPairPacket extends RegisteredMessage {
    public final short primary;
    public final short secondary;
    public final byte flag;
    public ShortPairPacket(byte flag, short primary, short secondary) {
        this.primary = primary;
        this.secondary = secondary;
        this.flag = flag;
    }

    @Override
    public void write(ClientConnection2 allocator, ByteBuffer buffer) {
        buffer.putShort(primary);
        buffer.putShort(secondary);
        buffer.put(flag);
    }
}
