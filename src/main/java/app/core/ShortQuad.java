/*
 * Holds four shorts read one after another from a buffer, in the buffer's byte order.
 */
package app.core;

import java.nio.ByteBuffer;

public final class ShortQuad {
    public final short first;
    public final short second;
    public final short third;
    public final short fourth;

    /**
     * Advances the buffer position by eight bytes; if too few bytes remain, getShort throws.
     */
    public ShortQuad(ByteBuffer buf, int version) {
        if (version != 1) {
            this.first = buf.getShort();
            this.second = buf.getShort();
            this.third = buf.getShort();
            this.fourth = buf.getShort();
        } else {
            this.first = buf.getShort();
            this.second = buf.getShort();
            this.third = buf.getShort();
            this.fourth = buf.getShort();
        }
    }
}
