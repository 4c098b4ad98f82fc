/*
 * Decodes indexed pixel bytes into an RGBA8888 Bitmap2 using the palette of a GrayscaleFilter.
 * Each pixel's palette row comes from a parallel array, alphaBytes, and its column from the pixel
 * byte. load stores the data and formats, sets startLevel and limit, raises both to at least 8 in
 * the two packed modes, and sizes alphaBytes from the bits per sample. decodeTexture hands
 * startLevel and levelCount to the Bitmap2 constructor as its first two arguments.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class TextureDecoder {
    public byte[] pixelData;
    public Lane colorFormat;
    public ColorMode compression;

    public int startLevel, limit;
    public int minLevel;
    public int bitsPerSample;
    public byte[] alphaBytes;

    public final void load(byte[] data, int startLevel, int levelCount, Lane cf, ColorMode compression) {
        this.pixelData = data;
        this.colorFormat = cf;
        this.compression = compression;
        // The setters run before minLevel is set to 8, so for the packed modes the clamp to 8 is
        // repeated below.
        this.setStartLevel(startLevel);
        this.setLimit(levelCount);
        this.minLevel = 8;
        ColorMode mode = this.compression;
        if (mode == ColorMode.PACKED_NIBBLE || mode == ColorMode.PACKED_BYTE) {
            if (this.startLevel < 8) {
                this.startLevel = 8;
            }

            if (this.limit < 8) {
                this.limit = 8;
            }
        }

        this.bitsPerSample = cf.bitCount;
        // There is one palette-row entry per sample. Example: 4 bits per sample gives two per
        // byte, so 100 data bytes give 200 entries; 8 bits gives 100. The division is integer
        // division.
        this.alphaBytes = new byte[8 / this.bitsPerSample * data.length];
    }

    public final void setStartLevel(int startLevel) {
        this.startLevel = startLevel;
        ColorMode mode = this.compression;
        if (mode == ColorMode.PACKED_NIBBLE || mode == ColorMode.PACKED_BYTE) {
            // Clamping applies only in the packed modes and uses minLevel as it currently stands.
            if (startLevel < minLevel) {
                this.startLevel = minLevel;
            }
        }
    }

    public final Bitmap2 toTexture(GrayscaleFilter palette) {
        return decodeTexture(palette, this.startLevel, this.limit);
    }

    public final void setLimit(int levelCount) {
        this.limit = levelCount;
        ColorMode mode = this.compression;
        if (mode == ColorMode.PACKED_NIBBLE || mode == ColorMode.PACKED_BYTE) {
            if (levelCount < minLevel) {
                this.limit = minLevel;
            }
        }
    }

    public final Bitmap2 decodeTexture(GrayscaleFilter palette, int startLevel, int levelCount) {
        byte[] pixData;
        byte[] alphaData;
        if (this.compression == ColorMode.PACKED_NIBBLE) {
            // Only PACKED_NIBBLE deinterleaves both arrays, the row array always at 8 bits per
            // sample; every other mode uses both arrays as stored.
            pixData = GameDataKt.deinterleave(pixelData, startLevel, levelCount, this.bitsPerSample, this.minLevel);
            alphaData = GameDataKt.deinterleave(this.alphaBytes, startLevel, levelCount, 8, this.minLevel);
        } else {
            pixData = pixelData;
            alphaData = this.alphaBytes;
        }

        Color2[][] colors = palette.pixels;
        Lane lane = this.colorFormat;
        Bitmap2 tex;
        // With no pixel data, the result is a 1 by 1 bitmap that is left unwritten.
        if (pixData.length == 0) {
            tex = new Bitmap2(1, 1, PixelFormat.RGBA8888);
        } else {
            tex = new Bitmap2(startLevel, levelCount, PixelFormat.RGBA8888);
            // THIRD data is split into nibbles first, FOURTH data is used as it is, and any other
            // lane throws.
            if (lane == Lane.THIRD) {
                pixData = GameDataKt.splitNibbles(pixData);
            } else if (lane != Lane.FOURTH) {
                throw new RuntimeException("Unsupported cf: " + lane.scale);
            }

            if (tex.getFormat() != PixelFormat.RGBA8888) {
                throw new RuntimeException("Invalid format");
            }

            // The count is bounded both by the pixel count and by the whole 4-byte slots left in
            // the buffer: 8 by 8 pixels over a 256-byte buffer gives 64.
            int n = tex.pixmap.height * tex.pixmap.width;
            ByteBuffer bb = tex.getPixels();
            ((Buffer) bb).position(0);
            int count = Math.min(n, bb.remaining() / 4);
            // 16-column palettes: the high nibble of the pixel offsets the palette row
            if (colors[0].length == 16) {
                for (int index = 0; index < count; ++index) {
                    // Example: a row entry of 2 and a pixel of 0x35 pick palette row 2 + 3 = 5 and
                    // column 5.
                    int alpha = colors[(alphaData[index] + ((pixData[index] & 0xFF) >> 4))][pixData[index] & 0xF].argb;
                    // Rotates ARGB into RGBA, so 0xFF112233 becomes 0x112233FF, which is written
                    // in the buffer's byte order.
                    bb.putInt(alpha >>> 24 | alpha << 8);
                }
            } else {
                int argb;
                for (int index = 0; index < count; ++index) {
                    // For other palette widths, the row entry picks the palette row and the whole
                    // pixel byte picks the column.
                    argb = colors[alphaData[index]][pixData[index] & 0xFF].argb;
                    bb.putInt(argb >>> 24 | argb << 8);
                }
            }

            ((Buffer) bb).position(0);
        }

        return tex;
    }
}
