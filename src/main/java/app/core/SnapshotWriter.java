package app.core;

import java.nio.ByteBuffer;

/**
 * The keep-alive the game connection sends after a minute without traffic. It has no body: the
 * frame alone tells the server the client is still there.
 */
public final class SnapshotWriter extends RegisteredMessage {
    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
    }
}
