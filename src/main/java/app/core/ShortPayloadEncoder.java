package app.core;

import java.nio.ByteBuffer;

/**
 * Game-server message of a mode byte and one short (ActionTask sends an item id with it).
 */
public final class ShortPayloadEncoder extends RegisteredMessage {
    public ModeCode header;
    public short checksum;

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        buffer.put(this.header.byteValue);
        buffer.putShort(this.checksum);
    }
}
