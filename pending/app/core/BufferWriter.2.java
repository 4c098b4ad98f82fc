package app.core;

import java.nio.ByteBuffer;

public final class BufferWriter extends RegisteredMessage {
    public TimeSpan target;

    public BufferWriter() {
    }

    @Override
    public final void write(ClientConnection clientConnection, ByteBuffer byteBuffer) {
        StateCodec.writeKey(byteBuffer, target);
    }
}
