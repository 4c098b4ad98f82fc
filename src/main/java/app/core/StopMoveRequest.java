package app.core;

import java.nio.ByteBuffer;

/**
 * Tells the server the player stopped in front of something it cannot walk into; no body.
 */
public final class StopMoveRequest extends RegisteredMessage {
    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
    }
}
