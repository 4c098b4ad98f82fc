/*
 * Writes the message fields into the buffer in a fixed order that the reader must follow. The
 * single-byte fields come first, then the flags, a list of shorts with a count in front, a
 * direction code, another short, and an optional packet marked by a presence byte.
 */
package app.core;

import java.nio.ByteBuffer;

public final class MessageEncoder extends RegisteredMessage {
	public byte version;
	public short flags;
	public ModeCode modeCode;
	public MessageKind kind;
	public Direction2 direction;
	public short[] shorts;
	public short shortValue;
	public Packet2 value;

	@Override
	public final void write(ClientConnection2 connection, ByteBuffer buffer) {
		buffer.put(this.version);
		buffer.put(this.modeCode.byteValue);
		buffer.put(this.kind.id);
		buffer.putShort(this.flags);

		var shorts = this.shorts;
		// The length is cast to a byte, so only its low 8 bits are written.
		buffer.put((byte) shorts.length);
		for (var n : shorts) {
			buffer.putShort(n);
		}

		// 方向为空时写入 -1
		var cond = this.direction;
		buffer.put(cond == null ? (byte) -1 : cond.code);
		buffer.putShort(this.shortValue);

		var value = this.value;
		if (value == null) {
			// A 0 marks an absent packet, and a 1 is followed by the packet's own bytes.
			buffer.put((byte) 0);
		} else {
			buffer.put((byte) 1);
			value.write(buffer);
		}
	}
}
