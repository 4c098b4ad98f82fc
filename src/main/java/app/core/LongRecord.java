package app.core;

import java.nio.ByteBuffer;

/**
 * A full joint rotation: five 16-bit values, 10 bytes; kind says how they are to be read.
 */
public final class LongRecord {
    public final int kind;
    public final short[] values = new short[5];

    public LongRecord(ByteBuffer buffer, int kind) {
        this.kind = kind;
        for (int i = 0; i < this.values.length; i++) {
            this.values[i] = buffer.getShort();
        }
    }
}
