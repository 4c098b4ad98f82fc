/*
 * Wraps Bitmap2 with a kind code that decides whether dispose releases it; kinds 0 and 1 skip it.
 * The first constructor makes a 4x4 buffer, the second copies pixels with kind 2.
 */
package app.core;

public final class PixelBuffer extends Bitmap2 {
    public final int kind;

    public PixelBuffer(int kind, PixelFormat format) {
        super(4, 4, format);
        this.kind = kind;
    }

    public PixelBuffer(int[] pixels, int width, int height, PixelFormat format) {
        super(width, height, format);
        this.kind = 2;
        // ARGB -> RGBA
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int value = pixels[(y * width) + x];
                // ARGB to RGBA: RGB moves up 8 bits and alpha drops to the low byte, so 0x80FF0000
                // becomes 0xFF000080.
                int value2 = (value << 8) & -256;
                int value3 = (value >> 24) & 255;
                setPixel(x, y, value2 | value3);
            }
        }
    }

    @Override
    public void dispose() {
        switch (this.kind) {
            case 0:
            case 1:
                return;
            default:
                super.dispose();
                return;
        }
    }
}
