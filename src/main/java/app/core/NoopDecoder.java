/*
 * A registered message whose write puts nothing into the buffer.
 */
package app.core;

import java.nio.ByteBuffer;

public final class NoopDecoder extends RegisteredMessage {
   @Override
   public final void write(ClientConnection2 connection, ByteBuffer buffer) {
   }
}
