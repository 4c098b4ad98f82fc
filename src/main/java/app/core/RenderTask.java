/*
 * Makes a Bitmap2 in one of two ways, fixed by the constructor used and stored in variant. Variant
 * 1 decodes a TileImage from a BufferSource's buffer with a Palette. Variant 0 reads palette entry
 * 2 and image entry 16 from a RomDirectory, sizes a bitmap from the renderer's bounds for the
 * layer, and draws that layer into it.
 */
package app.core;

public final class RenderTask implements BitmapSource {
    public final int mode;
    public final int layer;
    public final Object kind;
    public final Object target;
    public final int variant;

    public RenderTask(int mode, int layer, BufferSource kind, Palette target) {
        this.variant = 1;
        this.mode = mode;
        this.layer = layer;
        this.kind = kind;
        this.target = target;
    }

    /**
     * The Archive argument is kept in kind and the Renderer in target; createPixmap later casts
     * kind to RomDirectory, so the archive must be one.
     */
    public RenderTask(Archive target, int mode, Renderer kind, int layer) {
        this.variant = 0;
        this.kind = target;
        this.mode = mode;
        this.target = kind;
        this.layer = layer;
    }

    public Bitmap2 createPixmap() {
        switch (variant) {
            case 1:
                BufferSource p = (BufferSource) kind;
                Palette textureStorage2 = (Palette) target;
                TileImage tileImage = new TileImage(mode, 2, layer, ComponentFactory5.LIGHTWEIGHT, p.getBuffer());
                return tileImage.decodeAll(textureStorage2);
            case 0:
            default:
                PaletteDecoder paletteData = new PaletteDecoder(((RomDirectory) kind).getEntry(2));
                ImageDecoder imageData = new ImageDecoder(((RomDirectory) kind).getEntry(16), false);
                // Mode 1 makes the palette grayscale before drawing; any other mode uses it as
                // read.
                if (mode == 1) {
                    paletteData.toGrayscale();
                }
                Vector2 layerSize = new Vector2();
                Vector2 layerOffset = new Vector2();
                Renderer renderer = (Renderer) target;
                // computeBounds fills the size and offset for the layer. The size, cut to int,
                // gives the bitmap's dimensions, and the offset is passed on to renderTile.
                renderer.computeBounds(layer, layerSize, layerOffset);
                Bitmap2 bitmap = new Bitmap2((int) layerSize.x, (int) layerSize.y, PixelFormat.RGBA8888);
                renderer.renderTile(layer, imageData, paletteData, bitmap, layerOffset, null);
                renderer.finishFrame();
                return bitmap;
        }
    }
}
