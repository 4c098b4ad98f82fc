/*
 * Writes a message body as one flags byte followed by the sections it selects: bit 1 adds a tag
 * byte and a string, bit 2 adds a length-prefixed byte array.
 */
package app.core;

import java.nio.ByteBuffer;

public final class PacketPayload extends RegisteredMessage {
   public final byte tag;
   public final String text;
   public final byte[] data;
   public final byte flags;

   @Override
   public final void write(ClientConnection2 connection, ByteBuffer buf) {
      byte flags = this.flags;
      buf.put(flags);
      if ((flags & 1) != 0) {
         buf.put(this.tag);
         BufferWriter3.writeString(this.text, buf);
      }

      if ((flags & 2) != 0) {
         byte[] data = this.data;
         // The count takes a single byte: a 3-byte array writes 3 and then its three bytes.
         buf.put((byte)data.length);
         for(byte dataByte : data) {
            buf.put(dataByte);
         }
      }

   }

   public PacketPayload(byte tag, String text) {
      this.flags = 1;
      this.data = new byte[0];
      this.tag = tag;
      this.text = text;
   }

   public PacketPayload(byte[] bytes) {
      this.flags = 2;
      this.data = bytes;
      this.tag = -1;
      this.text = "";
   }
}
