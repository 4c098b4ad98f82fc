/*
 * Decodes a color table of 16-bit entries from a ByteBuffer into RGBA ints, one int per entry,
 * with entry 0 forced to fully transparent. The buffer is read from offset, either directly or
 * through a decompressed little-endian copy when AddressUtil reports compression. clone and
 * toGrayscale both give the copy its own colors array, so changing the copy leaves this palette
 * untouched.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Palette implements Cloneable {
    public final int offset;
    public final ComponentFactory5 header;
    public int[] colors;

    public Palette(ComponentFactory5 header, int offset, ByteBuffer buf) {
        this.offset = offset;
        this.header = header;
        // header.kind sets the entry count; the compressed path may enlarge it.
        this.colors = new int[header.kind];
        ((Buffer) buf).position(offset);
        if (AddressUtil.compressionType(buf, ColorMode.STANDARD) > 0) {
            ByteBuffer data = ByteBuffer.wrap(AddressUtil.decompress(buf, offset)).order(ByteOrder.LITTLE_ENDIAN);
            // A decompressed block holding more entries than header.kind grows the array to half
            // its byte length; for example, 64 bytes give 32 colors.
            if (this.colors.length < data.capacity() / 2) {
                this.colors = new int[data.capacity() / 2];
            }

            for (int index = 0; index < this.colors.length; index++) {
                // 15-bit colour split into three 5-bit channels
                int value = data.getShort() & 65535;
                int high = value / 1024;
                value -= high * 1024;
                int middle = value / 32;
                int low = value - middle * 32;
                if (low > 31) {
                    low = 31;
                }

                if (middle > 31) {
                    middle = 31;
                }

                // Only a value with bit 15 set can push high past 31; for example, 0x8000 gives
                // 32, which is clamped to 31.
                if (high > 31) {
                    high = 31;
                }

                // Each 5-bit channel is scaled by 8 into a byte and packed as low, middle, high,
                // alpha: 0x7FFF gives 31, 31, 31 and so 0xF8F8F8FF.
                this.colors[index] = (low * 8 & 255) << 24 | (middle * 8 & 255) << 16 | (high * 8 & 255) << 8 | 255;
            }
        } else {
            for (int index = 0; index < this.colors.length; index++) {
                // This path reads in the caller's buffer byte order and advances its position by
                // two bytes per entry.
                int value = buf.getShort() & 65535;
                int high = value / 1024;
                value -= high * 1024;
                int middle = value / 32;
                int low = value - middle * 32;
                if (low > 31) {
                    low = 31;
                }

                if (middle > 31) {
                    middle = 31;
                }

                if (high > 31) {
                    high = 31;
                }

                this.colors[index] = (low * 8 & 255) << 24 | (middle * 8 & 255) << 16 | (high * 8 & 255) << 8 | 255;
            }
        }

        if (this.colors.length > 0) {
            // Entry 0 becomes 0, fully transparent, whatever was read for it.
            this.colors[0] = 0;
            this.colors[0] = 0;
        }
    }

    @Override
    public final Palette clone() {
        try {
            Palette copy = (Palette) super.clone();
            // Without cloning the array, the copy would share this palette's colors and changes to
            // one would show in the other.
            copy.colors = (int[]) this.colors.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    public final Palette toGrayscale() {
        try {
            Palette copy = (Palette) super.clone();
            copy.colors = (int[]) this.colors.clone();
            // Starts at 1 so the transparent entry 0 stays 0.
            for (int index = 1; index < copy.colors.length; ++index) {
                int color = copy.colors[index];
                // Integer average of the three channels: 248, 0, 0 gives 82, so the entry becomes
                // 0x525252FF.
                int gray = ((color >> 24 & 255) + (color >> 16 & 255) + (color >> 8 & 255)) / 3;
                copy.colors[index] = gray << 24 | gray << 16 | gray << 8 | 255;
            }

            return copy;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }
}
