package app.core;

import java.lang.ref.Cleaner;
import java.lang.reflect.Field;

/**
 * A block of native memory, either allocated here (zeroed, freed when this object is collected if
 * freeOnGC) or an address owned elsewhere.
 */
public abstract class Pointer {
    public static final sun.misc.Unsafe UNSAFE;
    public static final Cleaner CLEANER = Cleaner.create();

    static {
        try {
            Field field = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            UNSAFE = (sun.misc.Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public final long pointer;
    /** The block's size in bytes, -1 when not known. */
    public final long size;
    public final boolean freeOnGC;

    /** Allocates size zeroed bytes; guard is accepted for the callers' form and adds nothing. */
    public Pointer(long size, boolean freeOnGC, boolean guard) {
        long address = UNSAFE.allocateMemory(Math.max(1L, size));
        UNSAFE.setMemory(address, Math.max(1L, size), (byte) 0);
        this.pointer = address;
        this.size = size;
        this.freeOnGC = freeOnGC;
        if (freeOnGC) {
            CLEANER.register(this, () -> UNSAFE.freeMemory(address));
        }
    }

    /** Wraps an address held elsewhere. */
    public Pointer(long pointer, boolean freeOnGC) {
        this.pointer = pointer;
        this.size = -1L;
        this.freeOnGC = freeOnGC;
    }

    /** Throws when the byte at index lies outside a block of known size, or the pointer is null. */
    public final void checkBounds(int index) {
        if (this.pointer == 0L) {
            throw new NullPointerException("Pointer is null");
        }
        if (index < 0 || (this.size >= 0L && index >= this.size)) {
            throw new IndexOutOfBoundsException("Index " + index + " outside " + this.size + " bytes");
        }
    }
}
