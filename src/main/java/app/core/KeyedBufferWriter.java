/*
 * Outgoing message carrying a key and a flag, written in that order: the key through StateCodec,
 * then the boolean. Readers must expect this order.
 */
package app.core;

import java.nio.ByteBuffer;

public final class KeyedBufferWriter extends RegisteredMessage
{
	public final TimeSpan key;
	public final boolean flag;

	public KeyedBufferWriter(TimeSpan key, boolean flag)
	{
		super();
		this.key = key;
		this.flag = flag;
	}

	@Override
	public final void write(ClientConnection2 connection, ByteBuffer buffer)
	{
		StateCodec.writeKey(buffer, this.key);
		BufferWriter3.writeBoolean(this.flag, buffer);
	}
}
