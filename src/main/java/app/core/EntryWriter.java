/*
 * Serializes one entry into the buffer: the name via StateCodec.writeKey, then code as a two-byte
 * short, in that order.
 */
package app.core;

import java.nio.ByteBuffer;

public final class EntryWriter extends RegisteredMessage {
   public TimeSpan name;
   public short code;

   @Override
   public final void write(ClientConnection2 connection, ByteBuffer buffer) {
      StateCodec.writeKey(buffer, name);
      buffer.putShort(code);
   }
}
