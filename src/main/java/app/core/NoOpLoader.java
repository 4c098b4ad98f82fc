/*
 * Packet decoder whose decode ignores the connection and leaves the buffer untouched.
 */
package app.core;

import java.nio.ByteBuffer;

public final class NoOpLoader extends PacketDecoder {

   @Override
   public final void decode(ServerConnection handler, ByteBuffer buffer) {
   }
}
