/*
 * Wraps a pixmap held in native memory. Each constructor calls a native loader or allocator that
 * fills nativeData and returns a ByteBuffer over the pixels, with null meaning failure.
 * readNativeData then copies the native address, size and format into fields. Every pixel and
 * drawing method passes basePtr to its static native counterpart. The decoding constructors may
 * finally call convertTo, which swaps in a copy in the requested format.
 */
package com.badlogic.gdx.graphics.g2d;

import java.nio.ByteBuffer;

/**
 * A pixmap held in native memory and drawn by the engine's native library (libgdx): decoding
 * PNG/JPEG/BMP data, pixel access, shapes and blits. Colours are RGBA8888 ints.
 */
public class Gdx2DPixmap {
    /**
     * Format codes passed to newPixmap and convertTo and read back into format; 0 is none of them,
     * and convertTo takes 0 to mean keep the decoded format.
     */
    public static final int GDX2D_FORMAT_ALPHA = 1;
    public static final int GDX2D_FORMAT_LUMINANCE_ALPHA = 2;
    public static final int GDX2D_FORMAT_RGB888 = 3;
    public static final int GDX2D_FORMAT_RGBA8888 = 4;
    public static final int GDX2D_FORMAT_RGB565 = 5;
    public static final int GDX2D_FORMAT_RGBA4444 = 6;

    public long basePtr;
    public int width;
    public int height;
    public int format;
    public ByteBuffer pixelPtr;
    /**
     * Filled by the native load, loadByteBuffer and newPixmap calls: index 0 is the native
     * address, 1 the width, 2 the height and 3 the format, as readNativeData reads them.
     */
    public final long[] nativeData = new long[4];

    /** Decodes len bytes of image data at offset in a direct buffer. */
    public Gdx2DPixmap(ByteBuffer encodedData, int offset, int len, int requestedFormat) {
        // A heap buffer is refused with an IllegalArgumentException before any native call is
        // made.
        if (!encodedData.isDirect()) {
            throw new IllegalArgumentException("Couldn't load pixmap from non-direct ByteBuffer");
        }
        this.pixelPtr = loadByteBuffer(this.nativeData, encodedData, offset, len);
        // Null is the native failure signal, and getFailureReason supplies the text of the
        // message.
        if (this.pixelPtr == null) {
            throw new IllegalArgumentException("Error loading pixmap: " + getFailureReason());
        }
        // Must run before convertTo, which reads width, height and format from the fields.
        this.readNativeData();
        this.convertTo(requestedFormat);
    }

    /** Decodes len bytes of image data at offset in an array. */
    public Gdx2DPixmap(byte[] encodedData, int offset, int len, int requestedFormat) {
        this.pixelPtr = load(this.nativeData, encodedData, offset, len);
        if (this.pixelPtr == null) {
            throw new IllegalArgumentException("Error loading pixmap: " + getFailureReason());
        }
        this.readNativeData();
        this.convertTo(requestedFormat);
    }

    /** A blank pixmap of the given size and format. */
    public Gdx2DPixmap(int width, int height, int format) {
        this.pixelPtr = newPixmap(this.nativeData, width, height, format);
        if (this.pixelPtr == null) {
            // The message names the request, for example "Unable to allocate memory for pixmap:
            // 512x256, 4".
            throw new IllegalArgumentException("Unable to allocate memory for pixmap: " + width + "x" + height + ", " + format);
        }
        this.readNativeData();
    }

    private void readNativeData() {
        this.basePtr = this.nativeData[0];
        this.width = (int) this.nativeData[1];
        this.height = (int) this.nativeData[2];
        this.format = (int) this.nativeData[3];
    }

    /** Re-encodes into newFormat when it differs (0 keeps the decoded format). */
    private void convertTo(int newFormat) {
        // For example, an image decoded as 3 (RGB888) with 4 requested is copied into a new
        // RGBA8888 pixmap of the same size, while a request of 0 or 3 leaves it as decoded.
        if (newFormat != 0 && newFormat != this.format) {
            Gdx2DPixmap pixmap = new Gdx2DPixmap(this.width, this.height, newFormat);
            // With blending off the copy writes the source pixels as they are, rather than
            // blending them over the blank pixels of the new pixmap.
            pixmap.setBlend(0);
            pixmap.drawPixmap(this, 0, 0, 0, 0, this.width, this.height);
            // The decoded pixmap is freed only after the copy. This object then takes over the new
            // pixmap's address, size, format, nativeData and pixel buffer, so the temporary
            // wrapper must not be disposed as well.
            this.dispose();
            this.basePtr = pixmap.basePtr;
            this.format = pixmap.format;
            this.height = pixmap.height;
            // Keeps nativeData in step with the adopted fields.
            System.arraycopy(pixmap.nativeData, 0, this.nativeData, 0, 4);
            this.pixelPtr = pixmap.pixelPtr;
            this.width = pixmap.width;
        }
    }

    public void dispose() {
        free(this.basePtr);
    }

    public void clear(int color) {
        clear(this.basePtr, color);
    }

    public void setPixel(int x, int y, int color) {
        setPixel(this.basePtr, x, y, color);
    }

    public int getPixel(int x, int y) {
        return getPixel(this.basePtr, x, y);
    }

    public void fillRect(int x, int y, int width, int height, int color) {
        fillRect(this.basePtr, x, y, width, height, color);
    }

    public void drawPixmap(Gdx2DPixmap src, int srcX, int srcY, int dstX, int dstY, int width, int height) {
        // Passes width and height as both the source and the destination size.
        drawPixmap(src.basePtr, this.basePtr, srcX, srcY, width, height, dstX, dstY, width, height);
    }

    public void drawPixmap(Gdx2DPixmap src, int srcX, int srcY, int srcWidth, int srcHeight, int dstX, int dstY, int dstWidth, int dstHeight) {
        // Unlike the seven-argument overload, the source and destination sizes are passed
        // separately.
        drawPixmap(src.basePtr, this.basePtr, srcX, srcY, srcWidth, srcHeight, dstX, dstY, dstWidth, dstHeight);
    }

    /** 0 turns blending off, 1 blends source over destination. */
    public void setBlend(int blend) {
        setBlend(this.basePtr, blend);
    }

    public ByteBuffer getPixels() {
        return this.pixelPtr;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public int getFormat() {
        return this.format;
    }

    private static native ByteBuffer load(long[] nativeData, byte[] buffer, int offset, int len);

    private static native ByteBuffer loadByteBuffer(long[] nativeData, ByteBuffer buffer, int offset, int len);

    private static native ByteBuffer newPixmap(long[] nativeData, int width, int height, int format);

    private static native void free(long pixmap);

    private static native void clear(long pixmap, int color);

    private static native void setPixel(long pixmap, int x, int y, int color);

    private static native int getPixel(long pixmap, int x, int y);

    private static native void fillRect(long pixmap, int x, int y, int width, int height, int color);

    private static native void drawPixmap(long src, long dst, int srcX, int srcY, int srcWidth, int srcHeight, int dstX, int dstY, int dstWidth, int dstHeight);

    private static native void setBlend(long src, int blend);

    /**
     * Used to build the messages of the loading exceptions above.
     */
    public static native String getFailureReason();
}
