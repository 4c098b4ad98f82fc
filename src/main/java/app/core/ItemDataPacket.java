/*
 * Message that writes only its item key to the buffer through StateCodec.writeKey.
 */
package app.core;

import java.nio.ByteBuffer;

public final class ItemDataPacket extends RegisteredMessage {
	public TimeSpan item;

	@Override
	public void write(ClientConnection2 connection, ByteBuffer buffer) {
		StateCodec.writeKey(buffer, item);
	}
}
