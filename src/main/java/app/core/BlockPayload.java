package app.core;

import java.nio.ByteBuffer;

/**
 * A kind-16 record; this client reads none of its fields, it only notes where the record starts.
 */
public final class BlockPayload extends DrawableCompat {
    public int offset = -1;

    @Override
    public final void read(ByteBuffer buffer) {
        this.offset = buffer.position();
    }
}
