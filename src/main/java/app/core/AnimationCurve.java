/*
 * Decodes one animation channel from a ByteBuffer and samples it frame by frame. A constant
 * channel stores a single 4096-scaled fixed-point value. Otherwise a flags word and a relative
 * offset point at a run of keys, which are read as primary or secondary keys depending on bit
 * 0x20000000. interpolate reads the flags again to tell whether keys sit at every frame, every
 * second frame or every fourth frame. It fills the in-between frames by averaging or by 3:1
 * blending.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class AnimationCurve {
    public float value;
    public long flags;
    public FixedPointValue[] primaryKeys;
    public FixedPointValue[] secondaryKeys;

    public AnimationCurve(ByteBuffer byteBuffer, int i, boolean z, int i2) {
        if (z) {
            // Fixed point with 12 fractional bits, so a stored 6144 gives 1.5. The next int is
            // read and ignored, so both layouts consume eight bytes.
            this.value = byteBuffer.getInt() / 4096.0f;
            byteBuffer.getInt();
            return;
        }
        // Masking keeps the flags unsigned in the long, so the tests on bits 30 and 31 see no sign
        // extension.
        long j = byteBuffer.getInt() & 4294967295L;
        this.flags = j;
        int i3 = byteBuffer.getInt();
        // Keys lie i3 bytes past base i. The current position is saved and restored so the caller
        // goes on reading right after this header.
        int position = byteBuffer.position();
        ((Buffer) byteBuffer).position(i3 + i);
        FixedPointValue[] fixedPointValueArr = new FixedPointValue[i2];
        // Exactly one of the two arrays is filled and the other stays null; interpolate relies on
        // that to pick its source.
        if ((0x20000000L & j) != 0) {
            this.primaryKeys = fixedPointValueArr;
            for (int i4 = 0; i4 < i2; i4++) {
                this.primaryKeys[i4] = new FixedPointValue(byteBuffer, 0);
            }
        } else {
            this.secondaryKeys = fixedPointValueArr;
            for (int i5 = 0; i5 < i2; i5++) {
                this.secondaryKeys[i5] = new FixedPointValue(byteBuffer, 1);
            }
        }
        ((Buffer) byteBuffer).position(position);
    }

    public final float interpolate(int i) {
        float f;
        FixedPointValue[] fixedPointValueArr = this.secondaryKeys;
        FixedPointValue[] fixedPointValueArr2 = this.primaryKeys;
        if (fixedPointValueArr2 == null && fixedPointValueArr == null) {
            return this.value;
        }
        long j = this.flags;
        // i2 comes from bits 16 to 28 and marks the last frame allowed to blend with a following
        // key.
        int i2 = (int) ((0x1fff0000L & j) >> 16);
        if ((0xc0000000L & j) != 0) {
            if ((0x40000000L & j) != 0) {
                // Half-rate keys: frame 6 reads key 3, and frame 7 averages keys 3 and 4 while 7
                // <= i2. Past i2, an odd frame reads key (i2 >> 1) + 1.
                if ((i & 1) == 0) {
                    int i3 = i >> 1;
                    if (fixedPointValueArr2 == null) {
                        return fixedPointValueArr[i3].value;
                    }
                    return fixedPointValueArr2[i3].value;
                } else if (i <= i2) {
                    int i4 = i >> 1;
                    if (fixedPointValueArr2 == null) {
                        return (fixedPointValueArr[i4].value + fixedPointValueArr[i4 + 1].value) / 2.0f;
                    }
                    return (fixedPointValueArr2[i4].value + fixedPointValueArr2[i4 + 1].value) / 2.0f;
                } else {
                    int i5 = (i2 >> 1) + 1;
                    if (fixedPointValueArr2 == null) {
                        return fixedPointValueArr[i5].value;
                    }
                    return fixedPointValueArr2[i5].value;
                }
            } else if ((2147483648L & j) != 0) {
                // Quarter-rate keys: i6 is the frame's place inside its group of four, and
                // multiples of four read key i >> 2 directly.
                int i6 = i & 3;
                if (i6 == 0) {
                    int i7 = i >> 2;
                    if (fixedPointValueArr2 == null) {
                        return fixedPointValueArr[i7].value;
                    }
                    return fixedPointValueArr2[i7].value;
                } else if (i > i2) {
                    int i8 = i6 + (i2 >> 2);
                    if (fixedPointValueArr2 == null) {
                        return fixedPointValueArr[i8].value;
                    }
                    return fixedPointValueArr2[i8].value;
                } else if ((i & 1) != 0) {
                    // i9 is the key weighted three times, i6 the other one
                    int i9;
                    // Frame 5 weighs key 1 three times and key 2 once. Frame 7 weighs key 2 three
                    // times and key 1 once.
                    if ((i & 2) != 0) {
                        i6 = i >> 2;
                        i9 = i6 + 1;
                    } else {
                        i9 = i >> 2;
                        i6 = i9 + 1;
                    }
                    if (fixedPointValueArr2 == null) {
                        double d = fixedPointValueArr[i9].value;
                        return (float) ((d + d + d + fixedPointValueArr[i6].value) / 4.0d);
                    }
                    float f2 = fixedPointValueArr2[i9].value;
                    return (f2 + f2 + f2 + fixedPointValueArr2[i6].value) / 4.0f;
                } else {
                    // A frame two past a key, such as frame 6, takes the plain mean of keys 1 and
                    // 2.
                    int i10 = i >> 2;
                    if (fixedPointValueArr2 == null) {
                        return (fixedPointValueArr[i10 + 1].value / 2.0f) + (fixedPointValueArr[i10].value / 2.0f);
                    }
                    return (fixedPointValueArr2[i10].value + fixedPointValueArr2[i10 + 1].value) / 2.0f;
                }
            } else {
                return 1.0f;
            }
        } else if (fixedPointValueArr2 == null) {
            f = fixedPointValueArr[i].value;
        } else {
            f = fixedPointValueArr2[i].value;
        }
        return f;
    }
}
