/*
 * read consumes one 12-byte record from the buffer. It keeps only the leading short as id and
 * reads past or skips the other ten bytes.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class SpriteRecord2 extends DrawableCompat {

    public short id;

    @Override
    public final void read(ByteBuffer buffer) {
        this.id = buffer.getShort();
        ((Buffer) buffer).position(buffer.position() + 2);
        buffer.getShort();
        buffer.get();
        buffer.get();
        buffer.get();
        buffer.get();
        ((Buffer) buffer).position(buffer.position() + 2);
    }
}
