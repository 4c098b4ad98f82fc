/*
 * Decodes one bitmap from a byte buffer using one of five fixed layouts chosen by mode. Each
 * layout fixes a header offset and tile dimensions. It reads an int at that offset, clears a flag
 * bit in it, and builds a TileImage from that value, the dimensions and the buffer. It then
 * decodes the image with a palette looked up by quality, cacheKey and buffer.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class PayloadParser implements BitmapSource {
    public final int mode;
    public final BufferSource source;
    public final int offset;
    public final int cacheKey;

    public PayloadParser(BufferSource source, int offset, int cacheKey, int mode) {
        this.mode = mode;
        this.source = source;
        this.offset = offset;
        this.cacheKey = cacheKey;
    }

    @Override
    public final Bitmap2 createPixmap() {
        ComponentFactory5 quality = ComponentFactory5.LIGHTWEIGHT;
        int key = this.cacheKey;
        int headerOff = this.offset;
        BufferSource src = this.source;
        // Modes 0 and 2 share the 8 by 8 shape but read at offsets 220 and 392. Mode 1 reads at
        // the offset itself with shape 2 by 24, and mode 3 reads at 228 with shape 8 by 16.
        switch (this.mode) {
            case 0: {
                // Position is set through the Buffer type because ByteBuffer overrides position
                // with a covariant return in newer Java versions. Calling it through Buffer binds
                // to the same method on all of them.
                ByteBuffer buf = src.getBuffer();
                ((Buffer) buf).position(headerOff + 220);
                int decoded = GameDataKt.clearFlagBit(buf.getInt());
                // Java evaluates the TileImage constructor before the getOrCreate argument, so the
                // palette lookup sees the buffer at whatever position the constructor leaves it.
                return new TileImage(decoded, 8, 8, quality, buf).decodeAll(PaletteCache.INSTANCE.getOrCreate(quality, key, buf, (byte)0));
            }
            case 1: {
                ByteBuffer buf = src.getBuffer();
                ((Buffer) buf).position(headerOff);
                int decoded = GameDataKt.clearFlagBit(buf.getInt());
                return new TileImage(decoded, 2, 24, quality, buf).decodeAll(PaletteCache.INSTANCE.getOrCreate(quality, key, buf, (byte)0));
            }
            case 2: {
                ByteBuffer buf = src.getBuffer();
                ((Buffer) buf).position(headerOff + 392);
                int decoded = GameDataKt.clearFlagBit(buf.getInt());
                return new TileImage(decoded, 8, 8, quality, buf).decodeAll(PaletteCache.INSTANCE.getOrCreate(quality, key, buf, (byte)0));
            }
            case 3: {
                ByteBuffer buf = src.getBuffer();
                ((Buffer) buf).position(headerOff + 228);
                int decoded = GameDataKt.clearFlagBit(buf.getInt());
                return new TileImage(decoded, 8, 16, quality, buf).decodeAll(PaletteCache.INSTANCE.getOrCreate(quality, key, buf, (byte)0));
            }
        }
        // Any mode outside 0 to 3 falls through to this layout, which reads at the offset plus 16
        // with shape 4 by 1.
        ByteBuffer buf = src.getBuffer();
        ((Buffer) buf).position(headerOff + 16);
        int decoded = GameDataKt.clearFlagBit(buf.getInt());
        return new TileImage(decoded, 4, 1, quality, buf).decodeAll(PaletteCache.INSTANCE.getOrCreate(quality, key, buf, (byte)0));
    }
}
