package app.core;

import java.nio.ByteBuffer;

/**
 * Writes the layout key followed by the code of the source.
 */
public final class VertexWriter extends RegisteredMessage
{
	public final TimeSpan layout;
	public final ActionType source;

	public VertexWriter(TimeSpan layout,ActionType source)
	{
		super();
		this.layout = layout;
		this.source = source;
	}
	@Override
	public final void write(ClientConnection2 client,ByteBuffer buffer)
	{
		// The key is written before the source code. Swapping these calls changes the byte layout
		// of the message.
		StateCodec.writeKey(buffer,layout);
		buffer.put(source.code);
	}
}
