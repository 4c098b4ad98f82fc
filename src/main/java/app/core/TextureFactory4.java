/*
 * Decodes the sprite set's tile buffer with the palette into a bitmap. The mode picks the tile
 * grid passed to TileImage: full size, half height, half width, or half width with quarter-height
 * rows that are then rearranged into a new bitmap.
 */
package app.core;

public final class TextureFactory4 implements BitmapSource {
    public final int mode;
    public final DynamicSpriteSet layout;
    public final int size;
    public final Palette format;

    public TextureFactory4(DynamicSpriteSet dynamicSpriteSet, int size, Palette palette, int mode) {
        this.mode = mode;
        this.layout = dynamicSpriteSet;
        this.size = size;
        this.format = palette;
    }

    @Override
    public final Bitmap2 createPixmap() {
        ComponentFactory5 componentFactory5 = ComponentFactory5.LIGHTWEIGHT;
        switch (this.mode) {
            case 0:
                // The grid is width/8 by height/16 tiles; e.g. a 128x64 layout gives 16 by 4.
                return new TileImage(this.size, this.layout.width / 8, (this.layout.height / 2) / 8, componentFactory5, this.layout.tiles.getBuffer()).decodeAll(this.format);
            case 1:
                // The grid is (width/2)/8 by height/8 tiles, so a 128x64 layout gives 8 by 8.
                return new TileImage(this.size, (this.layout.width / 2) / 8, this.layout.height / 8, componentFactory5, this.layout.tiles.getBuffer()).decodeAll(this.format);
            case 2:
                // The same column count as mode 1, but height/4 rows.
                Bitmap2 grid = new TileImage(this.size, (this.layout.width / 2) / 8, this.layout.height / 4, componentFactory5, this.layout.tiles.getBuffer()).decodeAll(this.format);
                // Rearranges four 64x32 blocks stacked in a column into a 2x2 grid.
                Bitmap2 result = new Bitmap2(grid.pixmap.getWidth() * 2, grid.pixmap.getHeight() / 2, grid.getFormat());
                // Block i is read at y = 32i and placed at (64*(i%2), 32*(i/2)); e.g. block 3
                // lands at (64, 32). The source grid is disposed after all four copies.
                for (int i = 0; i < 4; i++) {
                    result.pixmap.drawPixmap(grid.pixmap, 0, i * 32, 64 * (i % 2), 32 * (i / 2), 64, 32);
                }
                grid.dispose();
                return result;
            default:
                return new TileImage(this.size, this.layout.width / 8, this.layout.height / 8, componentFactory5, this.layout.tiles.getBuffer()).decodeAll(this.format);
        }
    }
}
