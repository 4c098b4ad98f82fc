/*
 * Consumes eight bytes and keeps none: one byte, three skipped, then a four-byte int.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class BufferSkipper extends DrawableCompat {
    @Override
    public void read(ByteBuffer buffer) {
        buffer.get(); // read 1 byte
        ((Buffer) buffer).position(buffer.position() + 3); // skip 3 bytes
        buffer.getInt(); // read int
    }
}
