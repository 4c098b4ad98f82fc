/*
 * prepare may run once per instance; a second call throws. uploadData passes the stored size,
 * formats, type and unpack alignment to primaryTheme.uploadTexture2D with null pixel data. Both
 * pixmap methods throw, because no pixmap is ever built here. getFormat reports RGBA8888 whatever
 * glFormat holds.
 */
package app.core;

/**
 * Texture data without a pixmap; uploads an empty image of the given size and formats.
 */
public final class CustomTextureData implements Playable {
    /**
     * Set by prepare and read by isPrepared; nothing here sets it back to false.
     */
    public boolean prepared = false;

    public final int unpackAlignment;
    public final int glFormat;
    public final int height;
    public final int glType;
    public final int width;
    public final int glInternalFormat;

    public CustomTextureData(int w, int h, int internalFormat, int format, int type,
                             int alignment) {
        this.width = w;
        this.height = h;
        this.glInternalFormat = internalFormat;
        this.glFormat = format;
        this.glType = type;
        this.unpackAlignment = alignment;
    }

    @Override
    public final Bitmap2 consumePixmap() {
        throw new GdxRuntimeException("This TextureData implementation does not return a Pixmap");
    }

    @Override
    public final int getWidth() {
        return this.width;
    }

    @Override
    public final boolean disposePixmap() {
        throw new GdxRuntimeException("This TextureData implementation does not return a Pixmap");
    }

    @Override
    public final boolean useMipMaps() {
        return false;
    }

    @Override
    public final void prepare() {
        if (this.prepared) {
            throw new GdxRuntimeException("Already prepared");
        }
        this.prepared = true;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final void uploadData(int target) {
        // The null argument is the pixel data, so only storage of width by height in the given
        // formats is requested.
        ServiceRegistry2.primaryTheme.uploadTexture2D(target, this.glInternalFormat, this.glFormat,
                this.width, this.height, this.glType, this.unpackAlignment, null);
    }

    @Override
    public final PixelFormat getFormat() {
        return PixelFormat.RGBA8888;
    }

    @Override
    public final TextureSource getType() {
        return TextureSource.Custom;
    }

    @Override
    public final boolean isManaged() {
        return false;
    }

    @Override
    public final boolean isPrepared() {
        return this.prepared;
    }
}
