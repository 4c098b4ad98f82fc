package app.core;

import java.nio.ByteBuffer;

public final class BooleanWriter extends BufferWriter {
    public boolean enabled;

    /**
     * Ignores the event bus and writes only the current enabled flag.
     */
    @Override
    public final void write(EventBus eventBus, ByteBuffer buf) {
        BinaryEncoding.writeBoolean(this.enabled, buf);
    }
}
