/*
 * Packet carrying one byte, which read puts into the given buffer.
 */
package app.core;

import java.nio.ByteBuffer;

public final class BytePacket extends Packet {

	public byte value;

	@Override
	public final void read(ByteBuffer buf) {
		buf.put(value);
	}

}
