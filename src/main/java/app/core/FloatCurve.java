/*
 * Reads a curve of fixed-point samples from a ByteBuffer and returns values by integer offset. The
 * constructor either reads one constant, or reads a flags word and a sample-table offset, jumps to
 * the table, fills samples and restores the buffer position. sampleAt reads flags bits 30 and 31
 * to choose between full, half and quarter resolution storage, and interpolates linearly between
 * stored samples when an offset falls between them.
 */
package app.core;

import java.nio.ByteBuffer;

public final class FloatCurve {
    public float[] samples;
    public long flags;
    public boolean constant = false;
    public float constantValue = 0.0f;

    public FloatCurve(ByteBuffer byteBuffer, int basePosition, boolean constant, int sampleCount) {
        if (constant) {
            this.constantValue = CompatHelpers.fixed12ToFloat(byteBuffer.getInt());
            this.constant = true;
            return;
        }

        // Read as unsigned and kept in a long so the top flag bits can be tested without sign
        // trouble.
        long flagsLong = byteBuffer.getInt() & 0xFFFFFFFFL;
        this.flags = flagsLong;
        int samplesOffset = (int) (byteBuffer.getInt() & 0xFFFFFFFFL);
        int prevPos = byteBuffer.position();
        // The table offset is relative to basePosition, not to the current position.
        byteBuffer.position(samplesOffset + basePosition);
        float[] loadedSamples = new float[sampleCount];
        // Samples are fixed-point values with 12 fractional bits, stored as shorts or ints.
        if ((flagsLong & 0x20000000L) != 0L) {
            this.samples = loadedSamples;
            for (int i = 0; i < this.samples.length; ++i) {
                this.samples[i] = (float) byteBuffer.getShort() / 4096.0F;
            }
        } else {
            this.samples = loadedSamples;
            for (int i = 0; i < this.samples.length; ++i) {
                // Once the buffer is exhausted, the final four bytes are read again, so every
                // remaining sample repeats the last int value.
                if (byteBuffer.hasRemaining()) {
                    this.samples[i] = (float) byteBuffer.getInt() / 4096.0F;
                } else {
                    byteBuffer.position(byteBuffer.position() - 4);
                    this.samples[i] = (float) byteBuffer.getInt() / 4096.0F;
                }
            }
        }
        // Restoring the position leaves the caller's read cursor just after the flags and offset
        // words.
        byteBuffer.position(prevPos);
    }

    public final float sampleAt(int offset) {
        if (this.constant) {
            return this.constantValue;
        }

        // Bits 16 to 28 give the largest offset that can be interpolated; beyond it, values come
        // from fixed slots.
        int rangeMask = (int) ((this.flags & 0x1FFF0000L) >> 16);
        // With neither bit 30 nor bit 31 set, offset indexes samples directly. If both are set,
        // the half-resolution branch wins because it is tested first.
        if ((this.flags & 3221225472L) == 0L) {
            return this.samples[offset];
        }

        // Samples stored at half resolution; odd offsets are interpolated.
        if ((this.flags & 1073741824L) != 0L) {
            if ((offset & 1) == 0) {
                return this.samples[offset >> 1];
            }
            if (offset > rangeMask) {
                return this.samples[(rangeMask >> 1) + 1];
            }
            // Example: offset 5 with rangeMask 10 returns (samples[2] + samples[3]) / 2.
            return this.samples[offset >> 1] / 2.0F + this.samples[(offset >> 1) + 1] / 2.0F;
        }

        // Samples stored at quarter resolution; other offsets are interpolated.
        if ((this.flags & 2147483648L) != 0L) {
            if ((offset & 3) == 0) {
                return this.samples[offset >> 2];
            }
            if (offset > rangeMask) {
                return this.samples[(rangeMask >> 2) + (offset & 3)];
            }
            if ((offset & 1) != 0) {
                if ((offset & 2) != 0) {
                    // Offset remainder 3 weights the next sample three to one; offset 7 gives
                    // (samples[1] + 3 * samples[2]) / 4.
                    return (this.samples[(offset >> 2) + 1] + this.samples[(offset >> 2) + 1] + this.samples[(offset >> 2) + 1] + this.samples[offset >> 2]) / 4.0F;
                }
                // Offset remainder 1 weights the lower sample three to one; offset 5 gives (3 *
                // samples[1] + samples[2]) / 4.
                return (this.samples[offset >> 2] + this.samples[offset >> 2] + this.samples[offset >> 2] + this.samples[(offset >> 2) + 1]) / 4.0F;
            }
            return this.samples[offset >> 2] / 2.0F + this.samples[(offset >> 2) + 1] / 2.0F;
        }

        return 0.0F;
    }
}
