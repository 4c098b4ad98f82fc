package app.core;

import java.nio.ByteBuffer;

/**
 * Registered for its message type. The buffer is left unread.
 */
public final class EmptyDataHandler extends RegisteredMessage {
   // this message carries nothing to process
   @Override
   public final void write(ClientConnection2 connection, ByteBuffer buffer) {
   }
}
