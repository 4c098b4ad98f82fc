package app.core;

import java.nio.ByteBuffer;

/**
 * A compact joint rotation: three 16-bit values, 6 bytes.
 */
public final class ShortRecord {
    public final short[] values = new short[3];

    public ShortRecord(ByteBuffer buffer) {
        for (int i = 0; i < this.values.length; i++) {
            this.values[i] = buffer.getShort();
        }
    }
}
