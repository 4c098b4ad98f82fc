/*
 * Message whose write puts the bytes first and second into the buffer in that order, followed by
 * the payload key written by StateCodec.
 */
package app.core;

import java.nio.ByteBuffer;

public final class ByteWriter2 extends RegisteredMessage {
   public byte first;
   public byte second;
   public TimeSpan payload;

   @Override
   public final void write(ClientConnection2 connection, ByteBuffer buffer) {
      buffer.put(this.first);
      buffer.put(this.second);
      StateCodec.writeKey(buffer, this.payload);
   }
}
