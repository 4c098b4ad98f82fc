/*
 * A RegisteredMessage whose write does nothing with its connection or buffer.
 */
package app.core;

import java.nio.ByteBuffer;

public final class NoOpByteSink extends RegisteredMessage {

    @Override
    public final void write(ClientConnection2 stream, ByteBuffer buffer) {}
}
