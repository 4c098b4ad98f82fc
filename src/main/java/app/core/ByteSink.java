package app.core;

import java.nio.ByteBuffer;

/**
 * Message type whose payload is ignored.
 */
public final class ByteSink extends RegisteredMessage {
   /**
    * Nothing is read, so the buffer position stays where it was.
    */
   @Override
   public final void write(ClientConnection2 connection, ByteBuffer data) {
   }
}
