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

        private static native void doneFace(long face);

        private static native boolean setPixelSizes(long face, int pixelWidth, int pixelHeight);
    }
}
