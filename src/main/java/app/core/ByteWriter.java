/*
 * A message that writes its one stored byte into the buffer and ignores the connection.
 */
package app.core;

import java.nio.ByteBuffer;

public final class ByteWriter extends RegisteredMessage {
    public final byte value;

    public ByteWriter(byte value) {
        this.value = value;
    }

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        buffer.put(this.value);
    }
}
