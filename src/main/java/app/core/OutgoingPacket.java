/*
 * Writes the packet type id byte and a flag byte, then the short argument when the flag is 1 or
 * the payload key through StateCodec when it is 0, and last the checksum byte.
 */
package app.core;

import java.nio.ByteBuffer;

public final class OutgoingPacket extends RegisteredMessage {
   public TimeSpan payload;
   public AvatarPart packetType;
   public boolean useShortArgument;
   public short argument;
   public byte checksum;

   @Override
   public final void write(ClientConnection2 connection, ByteBuffer buffer) {
      buffer.put(this.packetType.id);
      int useShort = this.useShortArgument ? 1 : 0;
      buffer.put((byte)useShort);
      if (useShort != 0) {
         buffer.putShort(this.argument);
      } else {
         StateCodec.writeKey(buffer, this.payload);
      }

      buffer.put(this.checksum);
   }
}
