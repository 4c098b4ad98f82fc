package app.core;

import java.nio.ByteBuffer;

/**
 * A packet whose read consumes nothing from the buffer.
 */
public final class NoOpBufferWriter extends Packet {
    @Override
    public final void read(final ByteBuffer buffer) {
    }

    public NoOpBufferWriter() {
        super();
    }
}
