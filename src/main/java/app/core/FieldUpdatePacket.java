/*
 * Serializes a field update as the field's code byte followed by a payload that depends on the
 * field's position.
 */
package app.core;

import java.nio.ByteBuffer;

public final class FieldUpdatePacket extends RegisteredMessage {
   public TimeSpan key;
   public int value;
   public short flags;
   public Phase field;

   @Override
   public final void write(ClientConnection2 connection, ByteBuffer buffer) {
      Phase field = this.field;
      buffer.put(field.code);
      // Position 1 adds the int value, position 2 adds the key and then the flags, and any other
      // position adds nothing more.
      switch (field.position) {
         case 1:
            buffer.putInt(this.value);
            return;
         case 2:
            StateCodec.writeKey(buffer, this.key);
            buffer.putShort(this.flags);
         default:
      }
   }
}
