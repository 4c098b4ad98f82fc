/*
 * Serializes two keys through StateCodec.writeKey, valueTable first and nameTable second, so
 * readers must follow that order.
 */
package app.core;

import java.nio.ByteBuffer;

public final class PairRecord extends RegisteredMessage {
   public TimeSpan nameTable;
   public TimeSpan valueTable;

   @Override
   public final void write(ClientConnection2 connection, ByteBuffer buffer) {
      StateCodec.writeKey(buffer, this.valueTable);
      StateCodec.writeKey(buffer, this.nameTable);
   }
}
