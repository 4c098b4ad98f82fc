package com.badlogic.gdx.graphics.g2d.freetype;

import app.core.ClientConnector;
import java.nio.ByteBuffer;

/**
 * The binding to the FreeType library in the engine's native font library (gdx-freetype): the
 * library handle and font faces, by native address.
 */
public class FreeType {
    /** Loads the native library and starts FreeType. */
    public static Library initFreeType() {
        new ClientConnector().loadLibrary("gdx-freetype");
        long address = initFreeTypeJni();
        if (address == 0) {
            throw new IllegalStateException("Couldn't initialize FreeType library, FreeType error code: " + getLastErrorCode());
        }
        return new Library(address);
    }

    private static native long initFreeTypeJni();

    public static native int getLastErrorCode();

    /** A FreeType library instance. */
    public static class Library {
        public final long address;

        Library(long address) {
            this.address = address;
        }

        /** A face read from font data in a direct buffer, which must outlive the face. */
        public Face newMemoryFace(ByteBuffer buffer, int faceIndex) {
            long face = newMemoryFace(this.address, buffer, buffer.remaining(), faceIndex);
            if (face == 0) {
                throw new IllegalArgumentException("Couldn't load font, FreeType error code: " + getLastErrorCode());
            }
            return new Face(face);
        }

        public void done() {
            doneFreeType(this.address);
        }

        private static native void doneFreeType(long library);

        private static native long newMemoryFace(long library, ByteBuffer data, int dataSize, int faceIndex);
    }

    /** A font face. */
    public static class Face {
        public final long address;

        Face(long address) {
            this.address = address;
        }

        /** Scales the face to the given pixel size; 0 for one side means the same as the other. */
        public boolean setPixelSizes(int pixelWidth, int pixelHeight) {
            return setPixelSizes(this.address, pixelWidth, pixelHeight);
        }

        public void done() {
            doneFace(this.address);
        }

        /** Loads the glyph of the character into the face's glyph slot; flags FT_LOAD_RENDER (4) also renders it. */
        public boolean loadChar(int charCode, int loadFlags) {
            return loadChar(this.address, charCode, loadFlags);
        }

        /** The face's glyph slot, holding the glyph last loaded. */
        public GlyphSlot getGlyph() {
            return new GlyphSlot(getGlyph(this.address));
        }

        /** The face's metrics at its current pixel size. */
        public SizeMetrics getSizeMetrics() {
            return new SizeMetrics(Size.getMetrics(getSize(this.address)));
        }

        private static native void doneFace(long face);

        private static native boolean setPixelSizes(long face, int pixelWidth, int pixelHeight);

        private static native boolean loadChar(long face, int charCode, int loadFlags);

        private static native long getGlyph(long face);

        private static native long getSize(long face);
    }

    /** A face's size; only its metrics are read. */
    static class Size {
        static native long getMetrics(long size);
    }

    /** A face's metrics at one pixel size, in 26.6 fixed point (64ths of a pixel). */
    public static class SizeMetrics {
        public final long address;

        SizeMetrics(long address) {
            this.address = address;
        }

        public int getAscender() {
            return getAscender(this.address);
        }

        public int getDescender() {
            return getDescender(this.address);
        }

        public int getHeight() {
            return getHeight(this.address);
        }

        private static native int getAscender(long metrics);

        private static native int getDescender(long metrics);

        private static native int getHeight(long metrics);
    }

    /** The glyph last loaded into a face: its bitmap, where the bitmap stands and how far the pen moves. */
    public static class GlyphSlot {
        public final long address;

        GlyphSlot(long address) {
            this.address = address;
        }

        public Bitmap getBitmap() {
            return new Bitmap(getBitmap(this.address));
        }

        /** The bitmap's left edge from the pen, in pixels. */
        public int getBitmapLeft() {
            return getBitmapLeft(this.address);
        }

        /** The bitmap's top edge above the baseline, in pixels. */
        public int getBitmapTop() {
            return getBitmapTop(this.address);
        }

        /** How far the pen moves, in 26.6 fixed point. */
        public int getAdvanceX() {
            return getAdvanceX(this.address);
        }

        private static native long getBitmap(long slot);

        private static native int getBitmapLeft(long slot);

        private static native int getBitmapTop(long slot);

        private static native int getAdvanceX(long slot);
    }

    /** A rendered glyph: rows of one coverage byte a pixel, pitch bytes apart. */
    public static class Bitmap {
        public final long address;

        Bitmap(long address) {
            this.address = address;
        }

        public int getWidth() {
            return getWidth(this.address);
        }

        public int getRows() {
            return getRows(this.address);
        }

        public int getPitch() {
            return getPitch(this.address);
        }

        public ByteBuffer getBuffer() {
            return getBuffer(this.address);
        }

        private static native int getWidth(long bitmap);

        private static native int getRows(long bitmap);

        private static native int getPitch(long bitmap);

        private static native ByteBuffer getBuffer(long bitmap);
    }
}
