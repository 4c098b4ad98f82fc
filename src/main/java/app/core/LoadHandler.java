package app.core;

import java.nio.ByteBuffer;

/**
 * RegisteredMessage whose write puts no bytes into the buffer.
 */
public final class LoadHandler extends RegisteredMessage {
    @Override
    public final void write(ClientConnection2 clientConnection, ByteBuffer byteBuffer) {
    }
}
