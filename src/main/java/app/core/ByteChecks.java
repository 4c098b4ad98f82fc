package app.core;

/**
 * Range checks for byte copies between buffers.
 */
public final class ByteChecks {
    private ByteChecks() {
    }

    /** Throws unless offset and byteCount are non-negative and offset + byteCount stays within size. */
    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }
}
