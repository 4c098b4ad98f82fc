package com.badlogic.gdx.utils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.ArrayList;

/**
 * Direct-buffer helpers for the GL uploads. Unsafe buffers are allocated and freed by the engine's
 * native library (libgdx) and counted in allocatedUnsafe; copies into buffers run there too.
 */
public final class BufferUtils {
    /** The unsafe buffers allocated and not yet freed. */
    public static final ArrayList<ByteBuffer> unsafeBuffers = new ArrayList<>();
    /** Bytes held by unsafe buffers. */
    public static int allocatedUnsafe;

    private BufferUtils() {
    }

    /** Copies numFloats floats from src into dst at byte offset 0; dst's position is left as it was. */
    public static void copy(float[] src, Buffer dst, int numFloats, int offset) {
        if (dst instanceof ByteBuffer) {
            dst.limit(numFloats << 2);
        }
        copyJni(src, dst, numFloats, offset);
        dst.position(0);
    }

    /** A direct int buffer in native order. */
    public static IntBuffer newIntBuffer(int numInts) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(numInts * 4);
        buffer.order(ByteOrder.nativeOrder());
        return buffer.asIntBuffer();
    }

    /** Allocates a native byte buffer that must be freed with disposeUnsafeByteBuffer. */
    public static ByteBuffer newUnsafeByteBuffer(int numBytes) {
        ByteBuffer buffer = newDisposableByteBuffer(numBytes);
        buffer.order(ByteOrder.nativeOrder());
        allocatedUnsafe += numBytes;
        synchronized (unsafeBuffers) {
            unsafeBuffers.add(buffer);
        }
        return buffer;
    }

    /** Frees a buffer made by newUnsafeByteBuffer. */
    public static void disposeUnsafeByteBuffer(ByteBuffer buffer) {
        int size = buffer.capacity();
        synchronized (unsafeBuffers) {
            if (!unsafeBuffers.remove(buffer)) {
                throw new IllegalArgumentException("buffer not allocated with newUnsafeByteBuffer or already disposed");
            }
        }
        allocatedUnsafe -= size;
        freeMemory(buffer);
    }

    private static native void copyJni(float[] src, Buffer dst, int numFloats, int offset);

    private static native void freeMemory(ByteBuffer buffer);

    private static native ByteBuffer newDisposableByteBuffer(int numBytes);
}
