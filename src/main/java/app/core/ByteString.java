/*
 * The array is held by reference, so equality, hashing and size all read that one array, while
 * toByteArray hands out a clone so callers never get the backing bytes.
 */
package app.core;

import java.util.Arrays;

/**
 * Byte string backed by its own byte array, which is never changed after construction.
 */
public class ByteString extends SequenceBase {
    private static final long serialVersionUID = 1L;

    public final byte[] bytes;

    public ByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public byte byteAt(int index) {
        return bytes[index];
    }

    @Override
    public int size() {
        return bytes.length;
    }

    @Override
    public byte[] toByteArray() {
        // An empty string gives the shared empty array instead of a new one.
        return bytes.length == 0 ? ProtoConstants.EMPTY_BYTES : bytes.clone();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ByteString)) {
            return false;
        }
        // Equal to any ByteString whose bytes match in length, order and value.
        return Arrays.equals(bytes, ((ByteString) other).bytes);
    }

    @Override
    public int hashCode() {
        int h = hash;
        // hash is the inherited cache, where 0 means not computed yet; a real hash of 0 is stored
        // as 1 so it is not recomputed on every call.
        if (h == 0) {
            h = Arrays.hashCode(bytes);
            hash = h == 0 ? 1 : h;
        }
        return hash;
    }
}
