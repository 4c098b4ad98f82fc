/*
 * Writes its one stored byte into the outgoing buffer as the whole message body.
 */
package app.core;

import java.nio.ByteBuffer;

public final class ByteEncoder extends RegisteredMessage {
    public byte value;

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        buffer.put(this.value);
    }
}
