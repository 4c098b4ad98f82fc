/*
 * Registered message whose write adds nothing to the buffer for a connection.
 */
package app.core;

import java.nio.ByteBuffer;

public final class NullHandler extends RegisteredMessage {
    @Override
    public void write(ClientConnection2 connectable, ByteBuffer buffer) {
    }
}
