/*
 * Serializes a flag byte followed by a string into a buffer.
 */
package app.core;

import java.nio.ByteBuffer;

public final class FlaggedStringPacket extends RegisteredMessage {
   public boolean disabled;
   public String text;


   @Override
   public final void write(ClientConnection2 connection, ByteBuffer buffer) {
      // The flag is inverted: true writes 0 and false writes 1.
      buffer.put((byte)(this.disabled?0:1));
      BufferWriter3.writeString(this.text, buffer);
   }
}
