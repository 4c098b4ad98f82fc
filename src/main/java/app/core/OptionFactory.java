/*
 * Builds a bitmap from two entries of the factory's data source: a palette entry, and an image
 * entry decoded into a texture with that palette. Mode picks which pair of entries is read. When
 * there is no data source, a 1 by 1 white bitmap is returned instead.
 */
package app.core;

public final class OptionFactory implements BitmapSource {
    public final int mode;
    public final IconFactory input;
    
    public OptionFactory(final IconFactory factory, final int i) {
        super();
        this.mode = i;
        this.input = factory;
    }
    
    @Override
    public final Bitmap2 createPixmap() {
        // No sprite data is read (nothing sets the factory's dataSource): the plain placeholder,
        // one white pixel, as the missing frame (AssetBank).
        if (this.input.dataSource == null) {
            Bitmap2 pixel = new Bitmap2(1, 1, PixelFormat.RGB888);
            pixel.setPixel(0, 0, com.badlogic.gdx.graphics.Color.WHITE.toIntBits());
            return pixel;
        }
        // Mode 0 reads its own fixed pair of entry ids, and every other mode value shares the
        // default pair.
        switch (this.mode) {
            default: {
                final PaletteDecoder palette = new PaletteDecoder(this.input.dataSource.getEntry(13018));
                return new ImageDecoder(this.input.dataSource.getEntry(13002), true).toTexture(palette);
            }
            case 0: {
                final PaletteDecoder palette = new PaletteDecoder(this.input.dataSource.getEntry(14252));
                return new ImageDecoder(this.input.dataSource.getEntry(14240), true).toTexture(palette);
            }
        }
    }
}
