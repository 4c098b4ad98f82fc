/*
 * Texture data wrapping an already loaded pixmap. It reports itself as prepared, returns the same
 * pixmap from consumePixmap, and leaves uploading to the caller, since prepare and uploadData both
 * throw. disposePixmap just reports ownsPixmap, which the four-argument constructor sets to false.
 */
package app.core;

public final class PixmapTextureData implements Playable {
    public final Bitmap2 pixmap;
    public final PixelFormat format;
    public final boolean useMipMaps;
    public final boolean managed;
    public final boolean ownsPixmap;

    public PixmapTextureData(Bitmap2 pixmap, PixelFormat format, boolean useMipMaps, boolean managed, boolean ownsPixmap) {
        this.pixmap = pixmap;
        // A null format falls back to the pixmap's own format.
        if (format == null) {
            this.format = pixmap.getFormat();
        } else {
            this.format = format;
        }
        this.useMipMaps = useMipMaps;
        this.managed = managed;
        this.ownsPixmap = ownsPixmap;
    }

    public PixmapTextureData(Bitmap2 pixmap, PixelFormat fmt, boolean mipMaps, boolean managed) {
        this(pixmap, fmt, mipMaps, managed,false);
    }

    @Override
    public final boolean isPrepared() {
        return true;
    }

    @Override
    public final void prepare() {
        throw new GdxRuntimeException("prepare() must not be called on a PixmapTextureData instance as it is already prepared.");
    }

    @Override
    public final void uploadData(int target) {
        throw new GdxRuntimeException("This TextureData implementation does not upload data itself");
    }

    @Override
    public final boolean isManaged() {
        return this.managed;
    }

    @Override
    public final int getWidth() {
        // Width and height are read from the inner pixmap on each call rather than stored here.
        return this.pixmap.pixmap.width;
    }

    @Override
    public final int getHeight() {
        return this.pixmap.pixmap.height;
    }

    @Override
    public final PixelFormat getFormat() {
        return this.format;
    }

    @Override
    public final boolean useMipMaps() {
        return this.useMipMaps;
    }

    @Override
    public final TextureSource getType() {
        return TextureSource.Pixmap;
    }

    @Override
    public final Bitmap2 consumePixmap() {
        return this.pixmap;
    }

    @Override
    public final boolean disposePixmap() {
        return this.ownsPixmap;
    }
}
