package app.core;

import java.nio.ByteBuffer;

public final class NoOpByteSink extends BufferWriter {

    @Override
    public final void write(EventBus stream, ByteBuffer buffer) {}
}
