package app.core;

import java.nio.ByteBuffer;

/**
 * The record made for any other kind; this client reads none of its fields, it only notes where the record starts.
 */
public final class DefaultRecord extends DrawableCompat {
    public int offset = -1;

    @Override
    public final void read(ByteBuffer buffer) {
        this.offset = buffer.position();
    }
}
