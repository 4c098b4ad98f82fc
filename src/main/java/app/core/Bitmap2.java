package app.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;

import java.nio.ByteBuffer;

/**
 * An image in memory over a native pixmap: made blank at a size and format, or decoded from PNG,
 * JPEG or BMP bytes. Colors are RGBA8888 ints.
 */
public class Bitmap2 {
    public final Gdx2DPixmap pixmap;
    public int color = 0;
    public boolean disposed;

    public Bitmap2(Gdx2DPixmap pixmap) {
        this.pixmap = pixmap;
    }

    public Bitmap2(int width, int height, PixelFormat format) {
        this(new Gdx2DPixmap(width, height, PixelFormat.toGdxFormat(format)));
        this.setColor(0);
        this.fill();
    }

    public Bitmap2(byte[] encoded, int offset, int length) {
        this(new Gdx2DPixmap(encoded, offset, length, 0));
    }

    public Bitmap2(AssetKey file) {
        this(file.readBytes());
    }

    public Bitmap2(byte[] encoded) {
        this(encoded, 0, encoded.length);
    }

    public final int getWidth() {
        return this.pixmap.width;
    }

    public final int getHeight() {
        return this.pixmap.height;
    }

    public final PixelFormat getFormat() {
        return PixelFormat.fromCode(this.pixmap.format);
    }

    public final int getGlFormat() {
        return this.getFormat().glFormat;
    }

    public final int getGlInternalFormat() {
        return this.getFormat().glFormat;
    }

    public final int getGlType() {
        return this.getFormat().glType;
    }

    /** The pixel bytes, row by row from the top. */
    public final ByteBuffer getPixels() {
        return this.pixmap.getPixels();
    }

    public final void setColor(int rgba) {
        this.color = rgba;
    }

    /** Sets the current color from a Color. */
    public final void setColor(Color color) {
        this.color = Color.rgba8888(color);
    }

    /** Fills the whole image with the current color. */
    public final void fill() {
        this.pixmap.clear(this.color);
    }

    public final void fill(Color color) {
        this.setColor(Color.rgba8888(color));
        this.fill();
    }

    /** NONE writes source pixels as they are; any other mode blends them over what is there. */
    public final void setBlending(Blending blending) {
        this.pixmap.setBlend(blending == Blending.None ? 0 : 1);
    }

    public final void setPixel(int x, int y, int rgba) {
        this.pixmap.setPixel(x, y, rgba);
    }

    public final void drawPixel(int x, int y, int rgba) {
        this.pixmap.setPixel(x, y, rgba);
    }

    /** Draws one pixel in the current color. */
    public final void drawPixel(int x, int y) {
        this.pixmap.setPixel(x, y, this.color);
    }

    public final int getPixel(int x, int y) {
        return this.pixmap.getPixel(x, y);
    }

    public final void drawPixmap(Bitmap2 source, int x, int y) {
        this.pixmap.drawPixmap(source.pixmap, 0, 0, x, y, source.getWidth(), source.getHeight());
    }

    public void dispose() {
        if (this.disposed) {
            throw new IllegalStateException("Pixmap already disposed!");
        }
        this.pixmap.dispose();
        this.disposed = true;
    }
}
