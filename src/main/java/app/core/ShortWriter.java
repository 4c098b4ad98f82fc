/*
 * A message whose whole payload is its one short value, written with ByteBuffer.putShort in the
 * buffer's byte order.
 */
package app.core;

import java.nio.ByteBuffer;

public final class ShortWriter extends RegisteredMessage {
   public short value;

   @Override
   public final void write(ClientConnection2 connection, ByteBuffer buffer) {
      buffer.putShort(this.value);
   }
}
