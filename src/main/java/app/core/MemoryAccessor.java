/*
 * Wraps a sun.misc.Unsafe instance for raw field and array access by offset. Callers first obtain
 * offsets through objectFieldOffset, arrayBaseOffset and arrayIndexScale, then read or write
 * through the get and put methods. checkUnsafeSupport decides up front whether the needed Unsafe
 * methods exist. Int, long and object access is implemented here; float, double, boolean and byte
 * access is left to subclasses.
 */
package app.core;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

public abstract class MemoryAccessor {
    public final Unsafe unsafe;

    public MemoryAccessor(Unsafe unsafe) {
        this.unsafe = unsafe;
    }

    public abstract boolean isAligned();

    /**
     * Looks up by reflection each Unsafe method the final accessors below rely on. This lets a
     * caller refuse this accessor on a runtime that lacks them, instead of failing on first use.
     */
    public boolean checkUnsafeSupport() {
        if (unsafe == null) {
            return false;
        }
        // Catching Throwable also turns linkage and security errors into a plain false after
        // logging.
        try {
            Class<?> clazz = unsafe.getClass();
            clazz.getMethod("objectFieldOffset", Field.class);
            clazz.getMethod("arrayBaseOffset", Class.class);
            clazz.getMethod("arrayIndexScale", Class.class);
            clazz.getMethod("getInt", Object.class, Long.TYPE);
            clazz.getMethod("putInt", Object.class, Long.TYPE, Integer.TYPE);
            clazz.getMethod("getLong", Object.class, Long.TYPE);
            clazz.getMethod("putLong", Object.class, Long.TYPE, Long.TYPE);
            clazz.getMethod("getObject", Object.class, Long.TYPE);
            clazz.getMethod("putObject", Object.class, Long.TYPE, Object.class);
            return true;
        } catch (Throwable throwable) {
            UnsafeAccess.logMissingMethod(throwable);
            return false;
        }
    }

    /**
     * Offsets from here and from arrayBaseOffset are only meaningful for the same class passed
     * back to the accessors.
     */
    public final long objectFieldOffset(Field field) {
        return unsafe.objectFieldOffset(field);
    }

    public final int arrayBaseOffset(Class<?> array) {
        return unsafe.arrayBaseOffset(array);
    }

    /**
     * Element i of an int[] lives at arrayBaseOffset(int[].class) + i *
     * arrayIndexScale(int[].class).
     */
    public final int arrayIndexScale(Class<?> array) {
        return unsafe.arrayIndexScale(array);
    }

    /**
     * The getters take the offset before the object, the reverse of Unsafe's own order, so
     * argument order must be checked at each call site.
     */
    public final long getLongAt(long offset, Object object) {
        return unsafe.getLong(object, offset);
    }

    public final void putObjectAt(long offset, Object object, Object value) {
        unsafe.putObject(object, offset, value);
    }

    public abstract float getFloat(long offset, Object object);

    public abstract boolean getBoolean(long offset, Object object);

    public final void putLongAt(long offset, long value, Object object) {
        unsafe.putLong(object, offset, value);
    }

    /**
     * Unlike putLongAt, the value comes first here, then the offset, then the object.
     */
    public final void putIntAt(int value, long offset, Object object) {
        unsafe.putInt(object, offset, value);
    }

    public final Object getObjectAt(long offset, Object object) {
        return unsafe.getObject(object, offset);
    }

    public abstract void putDouble(Object object, long offset, double value);

    public abstract void putFloat(Object object, long offset, float value);

    public abstract void putBoolean(Object object, long offset, boolean value);

    public abstract double getDouble(long offset, Object object);

    public abstract void putByte(Object object, long offset, byte value);

    public final int getIntAt(long offset, Object object) {
        return unsafe.getInt(object, offset);
    }
}
