/*
 * Serializes a message as one status byte from the header followed by the text in BufferWriter3's
 * string encoding; the connection argument is unused.
 */
package app.core;

import java.nio.ByteBuffer;

public final class StringPacketWriter extends RegisteredMessage {
   public final StatusCode2 header;
   public final String text;

   public StringPacketWriter(StatusCode2 header, String text) {
      this.header = header;
      this.text = text;
   }

   @Override
   public final void write(ClientConnection2 reader, ByteBuffer buffer) {
      buffer.put(this.header.code);
      BufferWriter3.writeString(this.text, buffer);
   }
}
