/*
 * Packet that carries one short: write emits the type byte, a fixed short 1, then the value, five
 * bytes in all, and the priority is that value.
 */
package app.core;

import java.nio.ByteBuffer;

public final class ShortPacket extends Packet2 {
    public short shortValue;

    public ShortPacket(byte type) {
        super(type);
    }

    @Override
    public final int getPriority() {
        return shortValue;
    }

    @Override
    public final void write(ByteBuffer buffer) {
        buffer.put(type);
        buffer.putShort((short) 1);
        buffer.putShort(shortValue);
    }
}
