/*
 * Serializes a message by writing name, then flagA and flagB as single bytes, then payload through
 * StateCodec, so a reader must consume the fields in that same order.
 */
package app.core;

import java.nio.ByteBuffer;

public final class HeaderPacket3 extends RegisteredMessage {
   public String name;
   public byte flagA;
   public byte flagB;
   public CellState2 payload;

   @Override
   public final void write(ClientConnection2 connection, ByteBuffer buffer) {
      BufferWriter3.writeString(this.name, buffer);
      buffer.put(this.flagA);
      buffer.put(this.flagB);
      StateCodec.writeState(buffer, this.payload);
   }

}
