/*
 * Carries each typed read and write straight through to the Unsafe instance handed to the
 * constructor and kept by MemoryAccessor, with no checks or conversions of its own. Calls can come
 * in any order, since nothing here holds state beyond that instance. The writes pass object,
 * offset and value on unchanged.
 */
package app.core;

import sun.misc.Unsafe;

/**
 * The memory accessor used off Android: every access goes straight to Unsafe's own method for the
 * type; unaligned access is allowed.
 */
public final class UnsafeAccessorFallback extends MemoryAccessor {

    public UnsafeAccessorFallback(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public boolean isAligned() {
        return false;
    }

    @Override
    public float getFloat(long offset, Object object) {
        // The getters here take the offset before the object, and Unsafe wants the object first,
        // so each getter swaps the two.
        return this.unsafe.getFloat(object, offset);
    }

    @Override
    public boolean getBoolean(long offset, Object object) {
        return this.unsafe.getBoolean(object, offset);
    }

    @Override
    public double getDouble(long offset, Object object) {
        return this.unsafe.getDouble(object, offset);
    }

    @Override
    public void putDouble(Object object, long offset, double value) {
        this.unsafe.putDouble(object, offset, value);
    }

    @Override
    public void putFloat(Object object, long offset, float value) {
        this.unsafe.putFloat(object, offset, value);
    }

    @Override
    public void putBoolean(Object object, long offset, boolean value) {
        this.unsafe.putBoolean(object, offset, value);
    }

    @Override
    public void putByte(Object object, long offset, byte value) {
        this.unsafe.putByte(object, offset, value);
    }
}
