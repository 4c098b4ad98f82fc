package app.core;

import java.nio.ByteBuffer;

// Written as: flags byte, name, type code, data length byte, data
public final class PayloadRecord extends RegisteredMessage
{
	/** flags byte written first */
	public byte flags;
	/** payload as (name, typed bytes) */
	public TypedRecord2 payload;

	@Override
	public void write(ClientConnection2 dataBuffer, ByteBuffer buffer)
	{
		buffer.put(this.flags);
		TypedRecord2 payload = this.payload;
		BufferWriter3.writeString(payload.name, buffer);
		buffer.put(payload.payload.byteValue);
		// Only the low 8 bits of the length are written, so data must stay at or under 255 bytes
		// for the byte to match it.
		buffer.put((byte) payload.data.length);
		buffer.put(payload.data);
	}
}
