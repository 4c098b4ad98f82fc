package app.core;

import java.nio.ByteBuffer;

/**
 * Reads a fixed layout: it skips two leading shorts, then fills a new four-element values array,
 * advancing the buffer 12 bytes in its byte order.
 */
public final class ShortArrayPayload extends DrawableCompat {
    public short[] values;

    @Override
    public final void read(ByteBuffer buffer) {
        buffer.getShort();
        buffer.getShort();
        this.values = new short[4];

        for (int i = 0; i < 4; i++) {
            this.values[i] = buffer.getShort();
        }

    }
}
