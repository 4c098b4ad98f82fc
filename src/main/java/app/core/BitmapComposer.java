package app.core;

import java.nio.ByteBuffer;

/**
 * A screen map chunk (NSCR): a grid of 8x8 tile entries that compose a background from a
 * character image (ImageDecoder) and a palette. Each 16-bit entry holds the tile number (bits
 * 0-9), a horizontal and a vertical flip (bits 10 and 11) and the palette row (bits 12-15).
 */
public final class BitmapComposer {
    public final ChunkHeader header;
    /** Size of the screen in pixels. */
    public final int width;
    public final int height;
    public final short[] entries;

    public BitmapComposer(BufferSlice slice, boolean decode) {
        ByteBuffer buffer = slice.buildBuffer(decode);
        this.header = new ChunkHeader(buffer);
        this.header.checkMagic(1314079570);
        // The screen section: its tag and size, the size in pixels, two mode shorts and the byte
        // length of the entries that follow.
        buffer.get(new byte[4]);
        buffer.getInt();
        this.width = buffer.getShort() & 0xFFFF;
        this.height = buffer.getShort() & 0xFFFF;
        buffer.getShort();
        buffer.getShort();
        int dataSize = buffer.getInt();
        int count = Math.min(dataSize, buffer.remaining()) / 2;
        this.entries = new short[count];
        for (int i = 0; i < count; i++) {
            this.entries[i] = buffer.getShort();
        }
    }

    /** Draws every tile of the screen into a new bitmap of the screen's size. */
    public final Bitmap2 compose(GrayscaleFilter palette, ImageDecoder image) {
        Bitmap2 bitmap = new Bitmap2(this.width, this.height, PixelFormat.RGBA8888);
        byte[] characters = image.header.payload;
        boolean fourBit = image.header.owner == Lane.THIRD;
        int tileBytes = fourBit ? 32 : 64;
        Color2[][] rows = palette.pixels;
        int tilesAcross = this.width / 8;
        for (int i = 0; i < this.entries.length && tilesAcross > 0; i++) {
            int entry = this.entries[i] & 0xFFFF;
            int start = (entry & 0x3FF) * tileBytes;
            boolean flipX = (entry & 0x400) != 0;
            boolean flipY = (entry & 0x800) != 0;
            int row = entry >> 12;
            int x0 = i % tilesAcross * 8;
            int y0 = i / tilesAcross * 8;
            for (int py = 0; py < 8; py++) {
                for (int px = 0; px < 8; px++) {
                    int inTile = py * 8 + px;
                    int index;
                    if (fourBit) {
                        int at = start + inTile / 2;
                        int packed = at < characters.length ? characters[at] & 0xff : 0;
                        index = (inTile & 1) == 0 ? packed & 0xf : packed >> 4;
                    } else {
                        int at = start + inTile;
                        index = at < characters.length ? characters[at] & 0xff : 0;
                    }
                    // Colour 0 is the backdrop: it stays clear.
                    if (index == 0) {
                        continue;
                    }
                    Color2 color = Renderer.colorAt(rows, fourBit ? row : 0, index);
                    if (color == null) {
                        continue;
                    }
                    int dx = x0 + (flipX ? 7 - px : px);
                    int dy = y0 + (flipY ? 7 - py : py);
                    if (dx >= this.width || dy >= this.height) {
                        continue;
                    }
                    int argb = color.argb;
                    bitmap.drawPixel(dx, dy, argb << 8 | argb >>> 24);
                }
            }
        }
        return bitmap;
    }
}
