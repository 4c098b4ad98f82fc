/*
 * Writes one 8000-byte window of a payload into an outgoing buffer: the timestamp, the whole
 * payload length, this window's length as a short, then the window's bytes.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ChunkPacket extends RegisteredMessage {
   public ByteBuffer payload;
   public long timestamp;
   public int chunkIndex;

   @Override
   public final void write(ClientConnection2 connection, ByteBuffer buffer) {
      buffer.putLong(this.timestamp);
      ByteBuffer data = this.payload;
      buffer.putInt(data.limit());
      // Example: limit 20000 and chunkIndex 2 give offset 16000, remaining 4000 and length 4000.
      int offset = this.chunkIndex * 8000;
      int chunkSize = 8000;
      int remaining = data.limit() - offset;
      int length = Math.min(remaining, chunkSize);
      buffer.putShort((short)length);
      // duplicate() lets the window move without changing the payload's own position or limit.
      ByteBuffer chunk = (ByteBuffer)((Buffer)data.duplicate()).position(offset).limit(offset + length);
      buffer.put(chunk.slice());
   }
}
