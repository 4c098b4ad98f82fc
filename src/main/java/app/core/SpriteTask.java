package app.core;

/**
 * Decodes one sprite sheet of the layout table (LayoutLoader) from the ROM: start and length of
 * its data, its alignment, a mode and whether it is an overlay. The sheet's byte layout isn't in
 * the code, so it gives a blank pixmap the size the layout's sprite region reads (512x112).
 */
public final class SpriteTask implements BitmapSource {
    public final BufferSource source;
    public final int start;
    public final int length;
    public final int align;
    public final int mode;
    public final boolean overlay;

    public SpriteTask(BufferSource source, int start, int length, int align, int mode, boolean overlay) {
        this.source = source;
        this.start = start;
        this.length = length;
        this.align = align;
        this.mode = mode;
        this.overlay = overlay;
    }

    @Override
    public final Bitmap2 createPixmap() {
        // The format isn't in the code: a blank sheet covering the region LayoutLoader cuts from it.
        return new Bitmap2(512, 112, PixelFormat.RGBA8888);
    }
}
