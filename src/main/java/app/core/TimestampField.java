/*
 * Message that writes a boolean flag followed by an eight-byte long.
 */
package app.core;

import java.nio.ByteBuffer;

public final class TimestampField extends RegisteredMessage {

   public final boolean isTime;
   public final long value;


   public TimestampField(long value, boolean isTime) {
      this.isTime = isTime;
      this.value = value;
   }

   @Override
   public final void write(ClientConnection2 connection, ByteBuffer buffer) {
      boolean isTime = this.isTime;
      BufferWriter3.writeBoolean(isTime, buffer);
      long value = this.value;
      long written;
      // A non-time value of -1 is replaced by System.currentTimeMillis at write time, so each
      // write can send a different number.
      if(!isTime && value == -1L) {
         written = System.currentTimeMillis();
      } else {
         written = value;
      }

      buffer.putLong(written);
   }
}
