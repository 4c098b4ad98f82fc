package app.core;

import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * Immutable sequence of bytes as carried by message fields of type bytes. EMPTY is the shared
 * empty value; copyFrom copies, so later changes to the source do not show.
 */
public abstract class ByteStringUtil implements Iterable, Serializable {
    private static final long serialVersionUID = 1L;

    public static final ByteString EMPTY = new ByteString(ProtoConstants.EMPTY_BYTES);

    /** Cached hash; 0 means not yet computed. */
    public int hash;

    public static ByteString copyFrom(byte[] bytes, int offset, int size) {
        return new ByteString(Arrays.copyOfRange(bytes, offset, offset + size));
    }

    public static ByteString copyFrom(byte[] bytes) {
        return copyFrom(bytes, 0, bytes.length);
    }

    /** Returns the byte at index. */
    public abstract byte byteAt(int index);

    /** Returns the number of bytes. */
    public abstract int size();

    /** Returns the byte at index, boxed, for iteration. */
    public final Object get(int index) {
        return byteAt(index);
    }

    public final boolean isEmpty() {
        return size() == 0;
    }

    /** Returns a copy of the bytes. */
    public abstract byte[] toByteArray();

    public final String toString(Charset charset) {
        return size() == 0 ? "" : new String(toByteArray(), charset);
    }

    public final String toStringUtf8() {
        return toString(ProtoConstants.UTF_8);
    }

    @Override
    public String toString() {
        return "<ByteString size=" + size() + ">";
    }
}
