/*
 * Message that writes a header of version, type code, format id and a short count, then lets the
 * payload write itself. format and payload must be set before write.
 */
package app.core;

import java.nio.ByteBuffer;

public final class StatePacket extends RegisteredMessage {
   public byte version;
   public byte typeCode;
   public PacketFormat format;
   public short count;
   public PacketPayload payload;

   public StatePacket() {
   }

   @Override
   public final void write(ClientConnection2 conn, ByteBuffer out) {
      out.put(this.version);
      out.put(this.typeCode);
      out.put(this.format.id);
      out.putShort(this.count);
      this.payload.write(conn, out);
   }
}
