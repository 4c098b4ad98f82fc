/*
 * Decodes a header of five packed 32-bit words, read in read() and then expanded by readExtra(),
 * which must follow it because it depends on the stored words and dataOffset. Each word either
 * carries a small value inline or points to an array stored at a reduced resolution. readPacked
 * then recovers the value at a full-resolution index from such an array, filling skipped indices
 * by interpolation.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class PackedOffsetsReader extends BaseLoader {
    public long countWord;
    public long sizeWord;
    public long offsetWord;
    public long extraWord;
    public long flagWord;
    public int[] values;
    public int fieldOne;
    public int fieldTwo;
    public int[] fieldThree;
    public int[] fieldFour;
    public int[] fieldFive;
    public int[] fieldSix;
    public int fixedOne;
    public int fixedTwo;
    public byte smallValue;

    /**
     * Bit 29 of ptr means no array applies and returns defaultValue. With neither bit 30 nor 31
     * set, the array is indexed directly, and an index past its end also gives defaultValue.
     */
    public static int readPacked(final long ptr, final int defaultValue, final int[] array, final int n) {
        if ((ptr & 0x20000000L) != 0x0L) {
            return defaultValue;
        }
        if ((0xC0000000L & ptr) == 0x0L) {
            if (array.length <= n) {
                return defaultValue;
            }
            return array[n];
        } else if ((ptr & 0x40000000L) != 0x0L) {
            // half resolution: odd indices are interpolated
            if ((n & 0x1) == 0x0) {
                return array[n >> 1];
            }
            // Past the count in bits 16 to 28, the value comes from a fixed slot derived from that
            // count instead of interpolation.
            if (n > ((ptr & 0x1FFF0000L) >> 16)) {
                return array[(int) (((ptr & 0x1FFF0000L) >> 17) + 1L)];
            }
            // Odd indices average their two stored neighbours with integer division: array [10,
            // 30] and n = 1 give 20.
            return (array[n >> 1] + array[(n >> 1) + 1]) / 2;
        } else if ((ptr & 0x80000000L) != 0x0L) {
            // quarter resolution: indices between stored values are interpolated
            final int phase = n & 0x3;
            if (phase == 0) {
                return array[n >> 2];
            }
            if (n > ((ptr & 0x1FFF0000L) >> 16)) {
                return array[(int) (((ptr & 0x1FFF0000L) >> 18) + phase)];
            }
            // Odd phases weight the nearer stored value three to one: with array [10, 30, 50], n =
            // 5 gives (3*30 + 50) / 4 = 35 and n = 7 gives (3*50 + 30) / 4 = 45.
            if ((n & 0x1) != 0x0) {
                final int near;
                final int far;
                if ((n & 0x2) != 0x0) {
                    far = n >> 2;
                    near = far + 1;
                } else {
                    near = n >> 2;
                    far = near + 1;
                }
                final int nearValue = array[near];
                return (nearValue + nearValue + nearValue + array[far]) / 4;
            }
            // Phase 2 lies midway, so n = 6 on the same array gives (30 + 50) / 2 = 40.
            return (array[n >> 2] + array[(n >> 2) + 1]) / 2;
        }
        return -1;
    }

    @Override
    public final void read(final ByteBuffer byteBuffer, final int... array) {
        // Offsets in readExtra are added to dataOffset, so resetting it here makes them count from
        // the start of the buffer.
        this.dataOffset = 0;
        // getInt returns a signed int that is sign-extended into the long, but every mask used on
        // these words covers only the low 32 bits, so the decoding is unaffected.
        this.countWord = byteBuffer.getInt();
        this.sizeWord = byteBuffer.getInt();
        this.offsetWord = byteBuffer.getInt();
        this.extraWord = byteBuffer.getInt();
        this.flagWord = byteBuffer.getInt();
    }

    @Override
    public final void readExtra(final ByteBuffer byteBuffer) {
        // In each word, bit 29 means the low 16 bits are the value itself. Otherwise they are an
        // offset from dataOffset, and bits 16 to 28 give a count divided by 2 when bit 30 is set,
        // by 4 when only bit 31 is set, and by 1 otherwise. For example, 12 with bit
        // 30 gives 6 shorts.
        if ((this.countWord & 0x20000000L) != 0x0L) {
            this.fixedOne = (int) (this.countWord & 0xFFFFL);
        } else {
            ((Buffer) byteBuffer).position(this.dataOffset + (int) (this.countWord & 0xFFFFL));
            // Every non-inline word moves the buffer position, so readExtra ends positioned after
            // whichever array it read last.
            this.fieldSix = CompatHelpers.readUnsignedShorts(byteBuffer, (int) (((this.countWord & 0x1FFF0000L) >> 16) / (((this.countWord & 0x40000000L) != 0x0L) ? 2 : (((this.countWord & 0x80000000L) != 0x0L) ? 4 : 1))));
        }
        if ((this.sizeWord & 0x20000000L) != 0x0L) {
            this.fixedTwo = (int) (this.sizeWord & 0xFFFFL);
        } else {
            ((Buffer) byteBuffer).position(this.dataOffset + (int) (this.sizeWord & 0xFFFFL));
            this.fieldFour = CompatHelpers.readUnsignedShorts(byteBuffer, (int) (((this.sizeWord & 0x1FFF0000L) >> 16) / (((this.sizeWord & 0x40000000L) != 0x0L) ? 2 : (((this.sizeWord & 0x80000000L) != 0x0L) ? 4 : 1))));
        }
        if ((this.offsetWord & 0x20000000L) != 0x0L) {
            this.fieldOne = (int) (this.offsetWord & 0xFFFFL);
        } else {
            ((Buffer) byteBuffer).position(this.dataOffset + (int) (this.offsetWord & 0xFFFFL));
            this.fieldFive = CompatHelpers.readUnsignedShorts(byteBuffer, (int) (((this.offsetWord & 0x1FFF0000L) >> 16) / (((this.offsetWord & 0x40000000L) != 0x0L) ? 2 : (((this.offsetWord & 0x80000000L) != 0x0L) ? 4 : 1))));
        }
        if ((this.extraWord & 0x20000000L) != 0x0L) {
            this.fieldTwo = (int) (this.extraWord & 0xFFFFL);
        } else {
            ((Buffer) byteBuffer).position(this.dataOffset + (int) (this.extraWord & 0xFFFFL));
            this.fieldThree = CompatHelpers.readUnsignedShorts(byteBuffer, (int) (((this.extraWord & 0x1FFF0000L) >> 16) / (((this.extraWord & 0x40000000L) != 0x0L) ? 2 : (((this.extraWord & 0x80000000L) != 0x0L) ? 4 : 1))));
        }
        if ((this.flagWord & 0x20000000L) != 0x0L) {
            this.smallValue = (byte) (this.flagWord & 0xFFFFL);
        } else {
            ((Buffer) byteBuffer).position(this.dataOffset + (int) (this.flagWord & 0xFFFFL));
            final int n = (int) (((this.flagWord & 0x1FFF0000L) >> 16) / (((this.flagWord & 0x40000000L) != 0x0L) ? 2 : (((this.flagWord & 0x80000000L) != 0x0L) ? 4 : 1)));
            final int[] values = new int[n];
            for (int i = 0; i < n; ++i) {
                // ByteBuffer.get is signed, so stored bytes from 128 to 255 become negative
                // entries.
                values[i] = byteBuffer.get();
            }
            this.values = values;
        }
    }
}
