package app.core;

import java.nio.ByteBuffer;

/**
 * Asks the server to talk to the entity in front of the player; the body is the entity's key.
 */
public final class InteractRequest extends RegisteredMessage {
    public final TimeSpan target;

    public InteractRequest(TimeSpan target) {
        this.target = target;
    }

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        StateCodec.writeKey(buffer, this.target);
    }
}
