/*
 * Produces a bitmap on request by decoding one frame from a buffer into a TileImage. The colours
 * come from a PaletteCache entry for the channel under the LIGHTWEIGHT key. The buffer is fetched
 * from source anew on each createPixmap call, and kind does not change the result.
 */
package app.core;

import java.nio.ByteBuffer;

public final class TileFactory implements BitmapSource {
    public final int frameIndex;
    public final int channel;
    public final BufferSource source;
    public final int kind;
    /**
     * n becomes frameIndex and n2 becomes channel.
     */
    public TileFactory(final BufferSource buffer, final int n, final int n2, final int field) {
        this.kind = field;
        this.source = buffer;
        this.frameIndex = n;
        this.channel = n2;
    }

    @Override
    public final Bitmap2 createPixmap() {
        final ComponentFactory5 cacheKey = ComponentFactory5.LIGHTWEIGHT;
        // Every kind, including unknown ones, takes the same path: a TileImage for frameIndex
        // over the buffer, fed the LIGHTWEIGHT cache entry for channel.
        switch (this.kind) {
            case 1: {
                final int channel = this.channel;
                final ByteBuffer bb = this.source.getBuffer();
                final TileImage tileRenderer = new TileImage(this.frameIndex, 8, 8, cacheKey, bb);
                // Gets or creates the palette for this key, channel and buffer with a zero final
                // byte. decodeAll then turns the frame into the returned bitmap.
                return tileRenderer.decodeAll(PaletteCache.INSTANCE.getOrCreate(cacheKey, channel, bb, (byte)0));
            }
            default: {
                final int channel2 = this.channel;
                final ByteBuffer bb2 = this.source.getBuffer();
                final TileImage tileRenderer2 = new TileImage(this.frameIndex, 8, 8, cacheKey, bb2);
                return tileRenderer2.decodeAll(PaletteCache.INSTANCE.getOrCreate(cacheKey, channel2, bb2, (byte)0));
            }
            case 0: {
                final int channel3 = this.channel;
                final ByteBuffer bb3 = this.source.getBuffer();
                final TileImage tileRenderer3 = new TileImage(this.frameIndex, 8, 8, cacheKey, bb3);
                return tileRenderer3.decodeAll(PaletteCache.INSTANCE.getOrCreate(cacheKey, channel3, bb3, (byte)0));
            }
        }
    }
}
