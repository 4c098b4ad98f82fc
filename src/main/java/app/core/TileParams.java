/*
 * Holds the settings for decoding one texture tile: colour source, width, channel, flip flags and
 * stride. The first constructor reads them from an attribute set, while the no-argument
 * constructor leaves them zero or null. The object accepts chunks whose first byte is 1 and
 * decodes the source's bytes into a bitmap using these settings.
 */
package app.core;

public final class TileParams implements ChunkAcceptor, BitmapSource {
    public Object source;
    public int width;
    public int channel;
    public int flags;
    public int stride;

    public TileParams(Attributes attrs) {
        // FLIP_X sets bit 0 and FLIP_Y sets bit 1, so both flips together give flags 3.
        int fl = 0;
        if (((Boolean) attrs.get(Attributes.FLIP_X)).booleanValue()) fl |= 1;
        if (((Boolean) attrs.get(Attributes.FLIP_Y)).booleanValue()) fl |= 2;
        this.source = (ColorSource) attrs.get(Attributes.COLOR);
        this.width = (Integer) attrs.get(Attributes.WIDTH);
        this.channel = (Integer) attrs.get(Attributes.CHANNEL);
        this.flags = fl;
        this.stride = (Integer) attrs.get(Attributes.STRIDE);
    }

    public TileParams() {}

    @Override
    public final boolean accept(byte[] chunkType) {
        // chunkType must hold at least one byte, or indexing throws.
        return chunkType[0] == 1;
    }

    @Override
    public final Bitmap2 createPixmap() {
        // The source must be a BufferSource here, even though the constructor casts it only to
        // ColorSource.
        byte[] data = ((BufferSource) this.source).getBytes();
        int[][] arr = new int[1][1];
        arr[0][0] = this.channel;
        return Resources2.decodeTexture(java.nio.ByteBuffer.wrap(data), this.width, arr, this.flags, this.stride);
    }
}
