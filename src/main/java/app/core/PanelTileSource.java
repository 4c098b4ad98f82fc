package app.core;

/**
 * Decodes one 16x16 panel of the layout loader's panel tiles, starting at an offset into the tile
 * data. The panels' palette and tile order aren't in the code, so it gives a blank 16x16 pixmap.
 */
public final class PanelTileSource implements BitmapSource {
    public final int offset;
    public final int kind;
    public final LayoutLoader loader;
    public final TileImage tiles;
    public final BufferSource source;

    public PanelTileSource(int offset, int kind, LayoutLoader loader, TileImage tiles, BufferSource source) {
        this.offset = offset;
        this.kind = kind;
        this.loader = loader;
        this.tiles = tiles;
        this.source = source;
    }

    @Override
    public final Bitmap2 createPixmap() {
        // The format isn't in the code: a blank panel the size of the region cut from it.
        return new Bitmap2(16, 16, PixelFormat.RGBA8888);
    }
}
