/*
 * Reads a fixed 16-byte header from the buffer's current position, keeping only the four shorts
 * that follow a skipped leading short; the remaining bytes are read or skipped so the position
 * ends just past the header.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class HeaderReader {

    public short[] values;

    public HeaderReader(ByteBuffer buffer, short s) {
        this.values = new short[4];
        buffer.getShort();
        for (int i = 0; i < 4; i++) {
            this.values[i] = buffer.getShort();
        }
        AvatarConfig config = AvatarConfig.INSTANCE;
        byte b = buffer.get();
        short s2 = (b < 0 || b >= config.offsets.length) ? (short) 0 : config.offsets[b];
        buffer.get();
        LineupKind.fromCode(buffer.get());
        ((Buffer) buffer).position(buffer.position() + 3);
    }

    public HeaderReader() {

    }
}
