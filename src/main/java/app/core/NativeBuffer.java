package app.core;

/**
 * A native array of one C type (count elements), such as a char string or a single size_t.
 * setLength records how many elements are in use.
 */
public final class NativeBuffer extends Pointer {
    public final long address;
    public final PointerInfo info;
    public final int capacity;
    public long length;

    public NativeBuffer(String cType, int count, boolean freeOnGC, boolean guard) {
        this(new PointerInfo(cType), count, freeOnGC, guard);
    }

    /** One element of the type. */
    public NativeBuffer(String cType) {
        this(cType, 1, true, true);
    }

    private NativeBuffer(PointerInfo info, int count, boolean freeOnGC, boolean guard) {
        super((long) info.count * count, freeOnGC, guard);
        this.address = this.pointer;
        this.info = info;
        this.capacity = count;
        this.length = count;
    }

    public final void setLength(long length) {
        if (length < 0L || length > this.capacity) {
            throw new IndexOutOfBoundsException("Length " + length + " outside " + this.capacity);
        }
        this.length = length;
    }
}
