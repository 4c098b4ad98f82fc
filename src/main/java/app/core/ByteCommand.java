/*
 * Holds a source and a byte value and writes them to a buffer as one two-byte record.
 */
package app.core;

import java.nio.ByteBuffer;

public final class ByteCommand extends RegisteredMessage {
    public final NibblePair source;
    public final byte value;

    public ByteCommand(NibblePair source, byte value) {
        this.source = source;
        this.value = value;
    }

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        // The packed source byte goes first and the value second, moving the buffer position
        // forward by two.
        buffer.put(source.toByte());
        buffer.put(value);
    }
}
