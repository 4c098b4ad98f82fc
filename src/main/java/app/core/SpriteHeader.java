/*
 * Reads a sprite header from the buffer's current position, in the buffer's byte order.
 */
package app.core;

import java.nio.ByteBuffer;

public final class SpriteHeader {
    public final byte type;
    public final short width;
    public final short height;
    public byte flags;
    public byte extra;

    public SpriteHeader(byte b, ByteBuffer src) {
        src.position();
        this.type = b;
        // Types 2 and 5 take 10 bytes, with flags and extra after two skipped bytes; other types
        // take 8 bytes and leave flags and extra at 0.
        if (b == 2 || b == 5) {
            this.width = src.getShort();
            this.height = src.getShort();
            src.get(); src.get();
            this.flags = src.get();
            this.extra = src.get();
            src.get(); src.get();
        } else {
            this.width = src.getShort();
            this.height = src.getShort();
            src.getShort(); src.getShort();
        }
    }
}
