/*
 * RegisteredMessage whose write adds nothing to the buffer and leaves the connection untouched.
 */
package app.core;

import java.nio.ByteBuffer;

public final class NoOpBufferHandler extends RegisteredMessage
{
    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer)
    {
        // Intentionally empty.
    }
}
