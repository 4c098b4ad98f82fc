package app.core;

import java.nio.ByteBuffer;

/**
 * Game-server message with type id 152 in TypeIdRegistry: the walking companion's request
 * (GameSession.sendTimestamp), its kind (0 a party slot's order, 1 a creature's key, 2 the
 * companion called back), then the value.
 */
public final class LongWriter extends RegisteredMessage {
    public final byte kind;
    public final long value;

    public LongWriter(byte kind, long value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        buffer.put(this.kind);
        buffer.putLong(this.value);
    }
}
