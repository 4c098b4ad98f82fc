package app.core;

import java.nio.ByteBuffer;

public final class LoadHandler extends RegisteredMessage {
    /**
     * Writes no payload bytes; this message has an empty body.
     */
    @Override
    public final void write(ClientConnection clientConnection, ByteBuffer byteBuffer) {
    }
}
