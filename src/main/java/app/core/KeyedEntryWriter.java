/*
 * Writes one entry to the buffer in a fixed order: the key encoded by StateCodec, one marker byte,
 * then the length as a two-byte short.
 */
package app.core;

import java.nio.ByteBuffer;

public final class KeyedEntryWriter extends RegisteredMessage {
	public final TimeSpan key;
	public final byte marker;
	public final short length;

	public KeyedEntryWriter(TimeSpan key, byte marker, short length) {
		this.key = key;
		this.marker = marker;
		this.length = length;
	}

	@Override
	public final void write(ClientConnection2 connection, ByteBuffer buffer) {
		// Each put advances the buffer position. A key that encodes to k bytes makes the whole
		// entry k + 3 bytes, and readers must use the same order.
		StateCodec.writeKey(buffer, key);
		buffer.put(marker);
		buffer.putShort(length);
	}
}
