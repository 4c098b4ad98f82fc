/*
 * Outgoing message that writes its one-byte type and then its name in BufferWriter3's string
 * encoding. The connection argument is not used.
 */
package app.core;

import java.nio.ByteBuffer;

public final class TypedStringWriter extends RegisteredMessage {
   public final String name;
   public final byte type;

   public TypedStringWriter(byte type, String name) {
      this.type = type;
      this.name = name;
   }

   @Override
   public final void write(ClientConnection2 connection, ByteBuffer buffer) {
      buffer.put(this.type);
      BufferWriter3.writeString(this.name, buffer);
   }
}
