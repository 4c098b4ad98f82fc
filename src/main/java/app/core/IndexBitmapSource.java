package app.core;

/**
 * The pixels of the shared stand-in textures (TextureCache.EMPTY and its fallback): a plain 1x1
 * transparent placeholder, since the code names no picture for them. kind and payload are kept as
 * the callers give them.
 */
public final class IndexBitmapSource implements BitmapSource {
    public final int kind;
    public final Object payload;

    public IndexBitmapSource(int kind) {
        this(kind, null);
    }

    public IndexBitmapSource(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public Bitmap2 createPixmap() {
        return new Bitmap2(1, 1, PixelFormat.RGBA8888);
    }
}
