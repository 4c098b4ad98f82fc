/*
 * A registered message whose whole payload is one TimeSpan key, encoded by StateCodec.writeKey.
 */
package app.core;

import java.nio.ByteBuffer;

public final class BufferWriterTask extends RegisteredMessage
{
	public final TimeSpan key;

	public BufferWriterTask(TimeSpan key)
	{
		this.key = key;
	}

	@Override
	public final void write(ClientConnection2 conn, ByteBuffer writer)
	{
		StateCodec.writeKey(writer, key);
	}
}
