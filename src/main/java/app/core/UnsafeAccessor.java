/*
 * MemoryAccessor over sun.misc.Unsafe that reads and writes booleans, bytes, floats and doubles at
 * an offset within a resource object. Every method switches on variant, but case 0 and default
 * share one body, so the variant does not change these methods. Byte writes pick the big- or
 * little-endian UnsafeAccess helper from BIG_ENDIAN_NATIVE. Floats and doubles go through their
 * raw int or long bits.
 */
package app.core;

import sun.misc.Unsafe;

public final class UnsafeAccessor extends MemoryAccessor {

    public final int variant;

    public UnsafeAccessor(Unsafe unsafe, int variant) {
        super(unsafe);
        this.variant = variant;
    }

    @Override
    public boolean getBoolean(long offset, Object resource) {
        switch(this.variant) {
            case 0:
            default:
                return UnsafeAccess.BIG_ENDIAN_NATIVE ? UnsafeAccess.getBooleanBig(offset, resource) : UnsafeAccess.getBooleanLittle(offset, resource);
        }
    }

    @Override
    public void putBoolean(Object resource, long offset, boolean value) {
        switch(this.variant) {
            case 0:
            default:
                if (UnsafeAccess.BIG_ENDIAN_NATIVE) {
                    // Booleans are stored as a single byte: 1 for true, 0 for false.
                    UnsafeAccess.putByteBig(resource, offset, (byte)(value ? 1 : 0));
                } else {
                    UnsafeAccess.putByteLittle(resource, offset, (byte)(value ? 1 : 0));
                }

        }
    }

    @Override
    public void putFloat(Object resource, long offset, float value) {
        switch(this.variant) {
            case 0:
            default:
                // putIntAt takes the value first, while putLongAt takes the offset first.
                // floatToIntBits maps every NaN to one pattern, and 1.0f becomes 0x3F800000.
                this.putIntAt(Float.floatToIntBits(value), offset, resource);
        }
    }

    @Override
    public void putDouble(Object resource, long offset, double value) {
        switch(this.variant) {
            case 0:
            default:
                this.putLongAt(offset, Double.doubleToLongBits(value), resource);
        }
    }

    @Override
    public boolean isAligned() {
        return false;
    }

    @Override
    public void putByte(Object resource, long offset, byte value) {
        switch(this.variant) {
            case 0:
            default:
                if (UnsafeAccess.BIG_ENDIAN_NATIVE) {
                    UnsafeAccess.putByteBig(resource, offset, value);
                } else {
                    UnsafeAccess.putByteLittle(resource, offset, value);
                }

        }
    }

    @Override
    public float getFloat(long offset, Object resource) {
        switch(this.variant) {
            case 0:
            default:
                return Float.intBitsToFloat(this.getIntAt(offset, resource));
        }
    }

    @Override
    public double getDouble(long offset, Object resource) {
        switch(this.variant) {
            case 0:
            default:
                return Double.longBitsToDouble(this.getLongAt(offset, resource));
        }
    }

}
