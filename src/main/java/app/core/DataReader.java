/*
 * Registered message type whose write step leaves the connection and buffer untouched.
 */
package app.core;

import java.nio.ByteBuffer;

public final class DataReader extends RegisteredMessage {
   public final void write(ClientConnection2 connection, ByteBuffer buffer) {
   }
}
