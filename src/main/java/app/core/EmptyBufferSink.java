/*
 * Accepts a registered message and ignores the connection and payload.
 */
package app.core;

import java.nio.ByteBuffer;

public final class EmptyBufferSink extends RegisteredMessage {
    @Override
    public final void write(ClientConnection2 conn, ByteBuffer payload) {
    }
}
