/*
 * Message that writes its id, then a key, a one-byte lineup code and a run of shorts, all taken
 * from the payload.
 */
package app.core;

import java.nio.ByteBuffer;

public final class ShortArrayPacket extends RegisteredMessage {
   public final short id;
   public final TextSource payload;

   @Override
   public final void write(ClientConnection2 connection, ByteBuffer buffer) {
      buffer.putShort(this.id);
      TextSource selection = this.payload;
      // Payload fields are cast to fixed types (PetStats, LineupKind, short[]), and a payload
      // holding other types throws ClassCastException.
      StateCodec.writeKey(buffer, ((PetStats)selection.source).currentTrainer);
      buffer.put(((LineupKind)selection.store).code);
      short[] values = (short[])selection.current;

      // No length is written before the shorts, so nothing in the buffer marks where they end.
      for(int i = 0; i < values.length; ++i) {
         buffer.putShort(values[i]);
      }

   }

   public ShortArrayPacket(short id, TextSource payload) {
      this.id = id;
      this.payload = payload;
   }
}
