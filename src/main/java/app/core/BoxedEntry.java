package app.core;

/**
 * One 8x8 tile of the menu art (Resources2's border and icon tiles): tile number count of the
 * 4-bit tiles at limit, drawn in palette row extent of the palette at flags.
 */
public final class BoxedEntry implements BitmapSource {
    public BufferSource resources;
    public int limit;
    public int count;
    public int flags;
    public int extent;

    @Override
    public final Bitmap2 createPixmap() {
        ComponentFactory5 mode = ComponentFactory5.LIGHTWEIGHT;
        TileImage tiles = new TileImage(this.limit, 1, 1, mode, this.resources.getBuffer());
        Palette palette = PaletteCache.INSTANCE.getOrCreate(ComponentFactory5.HEAVY, this.flags, this.resources.getBuffer(), (byte) 0);
        Bitmap2 bitmap = new Bitmap2(8, 8, PixelFormat.RGBA8888);
        tiles.drawTiles(bitmap, 0, 0, this.count, palette, this.extent * 16, false, false);
        return bitmap;
    }
}
