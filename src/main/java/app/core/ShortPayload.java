package app.core;

import java.nio.ByteBuffer;

/**
 * Payload holding one short read from a buffer.
 */
public final class ShortPayload extends DrawableCompat {
    public short value;

    @Override
    public void read(ByteBuffer r) {
        // This always consumes four bytes: the buffer position advances by 4.
        this.value = (short) (r.getShort() & 65535);
        r.getShort(); // second short is skipped
    }
}
