/*
 * A RegisteredMessage whose write ignores both the connection and the buffer.
 */
package app.core;

import java.nio.ByteBuffer;

public final class NoOpDecoder extends RegisteredMessage {
   @Override
   public final void write(ClientConnection2 connection, ByteBuffer buffer) {}
}
