/*
 * Registered message whose write leaves both buffer and connection untouched.
 */
package app.core;

import java.nio.ByteBuffer;

public final class NullBufferSink extends RegisteredMessage {
    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
    }

}
