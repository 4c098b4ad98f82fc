/*
 * Packet holding one byte; read puts that byte into the given buffer.
 */
package app.core;

import java.nio.ByteBuffer;

public final class ByteValue extends Packet {
    public byte value;

    @Override
    public final void read(ByteBuffer buf) {
        buf.put(value);
    }
}
