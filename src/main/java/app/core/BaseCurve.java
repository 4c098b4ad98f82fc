package app.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A script file's bytes as loaded: TextSource reads its entry table (count at 56, offsets from
 * 60) and headers from it; elementSize is the file's length.
 */
public class BaseCurve {
    public final byte[] data;
    public final int elementSize;

    public BaseCurve(byte[] data) {
        this.data = data;
        this.elementSize = data.length;
    }

    /** A fresh little-endian view of the whole file, so readers never share a position. */
    public ByteBuffer asByteBuffer() {
        return ByteBuffer.wrap(this.data).order(ByteOrder.LITTLE_ENDIAN);
    }
}
