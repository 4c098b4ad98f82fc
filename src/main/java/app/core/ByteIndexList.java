/*
 * Reads a header in read (a short id, an unsigned count byte and one ignored byte), then readExtra
 * fills values with that many unsigned bytes. read must come first because it allocates the array.
 */
package app.core;

import java.nio.ByteBuffer;

public final class ByteIndexList extends BaseLoader {
    public short id;
    public int[] values;
    public int count;

    @Override
    public final void read(ByteBuffer buf, int... args) {
        id = buf.getShort();
        // Masking gives 0 to 255, so a byte of 0xC8 yields 200 rather than -56.
        this.count = buf.get() & 0xFF;
        // skip one byte
        buf.get();
        this.values = new int[this.count];
    }

    @Override
    public final void readExtra(ByteBuffer buf) {
        int i = 0; while (i < this.count) {
            this.values[i] = buf.get() & 0xFF;
            i++;
        }
    }
}
