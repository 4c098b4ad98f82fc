package com.badlogic.gdx.jnigen.runtime;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

/**
 * Raw native memory access for the C bindings: reads and writes pointer-sized parts and C strings
 * at addresses, and frees blocks. Written in Java over the JVM's Unsafe memory operations.
 */
public final class CHandler {
    private static final sun.misc.Unsafe UNSAFE;
    /** The size of a C pointer in bytes. */
    public static final int POINTER_SIZE;

    static {
        try {
            Field field = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            UNSAFE = (sun.misc.Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
        POINTER_SIZE = UNSAFE.addressSize();
    }

    private CHandler() {
    }

    /** Reads size bytes (1, 2, 4 or 8) at pointer + offset * size as an unsigned value. */
    public static long getPointerPart(long pointer, int size, int offset) {
        long address = pointer + (long) offset * size;
        switch (size) {
            case 1:
                return UNSAFE.getByte(address) & 0xffL;
            case 2:
                return UNSAFE.getShort(address) & 0xffffL;
            case 4:
                return UNSAFE.getInt(address) & 0xffffffffL;
            case 8:
                return UNSAFE.getLong(address);
            default:
                throw new IllegalArgumentException("Unsupported size: " + size);
        }
    }

    /** Writes value as a NUL-terminated UTF-8 string at pointer. */
    public static void setPointerAsString(long pointer, String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) {
            UNSAFE.putByte(pointer + i, bytes[i]);
        }
        UNSAFE.putByte(pointer + bytes.length, (byte) 0);
    }

    /** Reads the NUL-terminated UTF-8 string at pointer; null for a null pointer. */
    public static String getPointerAsString(long pointer) {
        if (pointer == 0) {
            return null;
        }
        int length = 0;
        while (UNSAFE.getByte(pointer + length) != 0) {
            length++;
        }
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = UNSAFE.getByte(pointer + i);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** Frees a block of native memory. */
    public static void free(long pointer) {
        UNSAFE.freeMemory(pointer);
    }
}
