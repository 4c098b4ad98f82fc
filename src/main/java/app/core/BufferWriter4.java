/*
 * Writes its TimeSpan payload into the outgoing buffer through StateCodec.writeKey and does not
 * use the connection argument.
 */
package app.core;

import java.nio.ByteBuffer;

public final class BufferWriter4 extends RegisteredMessage
{
    public TimeSpan payload;

    @Override
    public final void write(ClientConnection2 conn, ByteBuffer buffer)
    {
        StateCodec.writeKey(buffer, payload);
    }
}
