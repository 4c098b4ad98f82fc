/*
 * Writes a registered message carrying a TimeSpan key followed by a string label. This write order
 * fixes the layout a reader must follow.
 */
package app.core;

import java.nio.ByteBuffer;

public final class PairWriter extends RegisteredMessage {
   public final TimeSpan vector;
   public final String label;

   public PairWriter(TimeSpan vector, String label) {
      this.vector = vector;
      this.label = label;
   }

   @Override
   public final void write(ClientConnection2 connection, ByteBuffer buffer) {
      StateCodec.writeKey(buffer, this.vector);
      BufferWriter3.writeString(this.label, buffer);
   }
}
