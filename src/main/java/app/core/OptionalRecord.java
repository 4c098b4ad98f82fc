package app.core;

import java.nio.ByteBuffer;

/**
 * A kind-20 record, which may be absent (a zero offset leaves it unread); this client reads none
 * of its fields, it only notes where the record starts.
 */
public final class OptionalRecord extends DrawableCompat {
    public int offset = -1;

    @Override
    public final void read(ByteBuffer buffer) {
        this.offset = buffer.position();
    }
}
