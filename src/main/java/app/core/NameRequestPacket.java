/*
 * Serializes a name request as the encoded key followed by the name string, in that order.
 */
package app.core;

import java.nio.ByteBuffer;

public final class NameRequestPacket extends RegisteredMessage {
   public TimeSpan opcode3;
   public String name;

   @Override
   public final void write(ClientConnection2 connection, ByteBuffer buffer) {
      StateCodec.writeKey(buffer, this.opcode3);
      BufferWriter3.writeString(this.name, buffer);
   }
}
