package app.core;

/**
 * Texture data read from an image file: the pixmap is loaded on prepare (or handed in already
 * loaded), converted to the wanted format when it is consumed, and the texture disposes of it.
 */
public final class ImageTexture implements Playable {
    public final AssetKey file;
    public final boolean useMipMaps;
    public PixelFormat format;
    public Bitmap2 pixmap;
    public int width;
    public int height;
    public boolean prepared;

    public ImageTexture(AssetKey file, Bitmap2 preloaded, PixelFormat format, boolean useMipMaps) {
        this.file = file;
        this.pixmap = preloaded;
        this.format = format;
        this.useMipMaps = useMipMaps;
        if (preloaded != null) {
            this.width = preloaded.getWidth();
            this.height = preloaded.getHeight();
            if (format == null) {
                this.format = preloaded.getFormat();
            }
        }
    }

    @Override
    public final boolean isPrepared() {
        return this.prepared;
    }

    /** Loads the pixmap unless one was handed in; a second prepare before consuming throws. */
    @Override
    public final void prepare() {
        if (this.prepared) {
            throw new GdxRuntimeException("Already prepared");
        }
        if (this.pixmap == null) {
            this.pixmap = this.file.getName().endsWith(".cim") ? PixmapIo.readPixmap(this.file) : new Bitmap2(this.file);
            this.width = this.pixmap.getWidth();
            this.height = this.pixmap.getHeight();
            if (this.format == null) {
                this.format = this.pixmap.getFormat();
            }
        }
        this.prepared = true;
    }

    /** Hands the pixmap over, in the wanted format; the next use prepares (loads) it again. */
    @Override
    public final Bitmap2 consumePixmap() {
        if (!this.prepared) {
            throw new GdxRuntimeException("Call prepare() before calling getPixmap()");
        }
        this.prepared = false;
        Bitmap2 result = this.pixmap;
        this.pixmap = null;
        if (this.format != null && result.getFormat() != this.format) {
            Bitmap2 converted = new Bitmap2(result.getWidth(), result.getHeight(), this.format);
            converted.drawPixmap(result, 0, 0);
            result.dispose();
            result = converted;
        }
        return result;
    }

    @Override
    public final boolean disposePixmap() {
        return true;
    }

    /** The pixmap is consumed instead; there is no data of its own to upload. */
    @Override
    public final void uploadData(int target) {
        throw new GdxRuntimeException("This TextureData implementation does not upload data itself");
    }

    @Override
    public final int getWidth() {
        return this.width;
    }

    @Override
    public final int getHeight() {
        return this.height;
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
    public final boolean isManaged() {
        return true;
    }

    @Override
    public final TextureSource getType() {
        return TextureSource.Pixmap;
    }
}
