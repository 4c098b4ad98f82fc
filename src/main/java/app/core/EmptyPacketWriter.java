/*
 * Sends a registered message with an empty body, because write leaves both the connection and the
 * buffer untouched.
 */
package app.core;

import java.nio.ByteBuffer;

public final class EmptyPacketWriter extends RegisteredMessage {
   @Override
   public void write(ClientConnection2 connection, ByteBuffer buffer) {
   }
}
