/*
 * Serializes a pair of TimeSpan keys into the buffer with StateCodec, writing leadKey before
 * tailKey.
 */
package app.core;

import java.nio.ByteBuffer;

public final class PairSerializer extends RegisteredMessage {
   public TimeSpan leadKey;
   public TimeSpan tailKey;

   @Override
   public final void write(ClientConnection2 receiver, ByteBuffer buffer) {
      TimeSpan code = this.leadKey;
      StateCodec.writeKey(buffer, code);
	  code = this.tailKey;
      StateCodec.writeKey(buffer, code);
   }
}
