package app.core;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Immutable bytes of a file path, compared and searched byte by byte; utf8 gives the text.
 */
public class PathBytes implements Comparable {
    public static final PathBytes EMPTY = new PathBytes(new byte[0]);

    public final byte[] data;
    public transient String utf8;

    public PathBytes(byte[] data) {
        this.data = data;
    }

    public int size() {
        return data.length;
    }

    public byte byteAt(int index) {
        return data[index];
    }

    public String utf8() {
        String text = utf8;
        if (text == null) {
            text = new String(data, StandardCharsets.UTF_8);
            utf8 = text;
        }
        return text;
    }

    /**
     * Returns the bytes from beginIndex up to endIndex; the whole range gives this object.
     */
    public PathBytes substring(int beginIndex, int endIndex) {
        if (beginIndex < 0 || endIndex > data.length || endIndex < beginIndex) {
            throw new IllegalArgumentException("beginIndex=" + beginIndex + " endIndex=" + endIndex + " size=" + data.length);
        }
        if (beginIndex == 0 && endIndex == data.length) {
            return this;
        }
        return new PathBytes(Arrays.copyOfRange(data, beginIndex, endIndex));
    }

    /**
     * substring with defaults: bit 1 of mask takes beginIndex as 0, bit 2 takes endIndex as the size.
     */
    public static PathBytes slice(PathBytes bytes, int beginIndex, int endIndex, int mask) {
        if ((mask & 1) != 0) {
            beginIndex = 0;
        }
        if ((mask & 2) != 0) {
            endIndex = bytes.size();
        }
        return bytes.substring(beginIndex, endIndex);
    }

    /**
     * True if byteCount bytes of other match the bytes of this starting at offset.
     */
    public boolean regionMatches(int offset, PathBytes other, int byteCount) {
        if (offset < 0 || byteCount < 0 || offset > data.length - byteCount || byteCount > other.data.length) {
            return false;
        }
        for (int i = 0; i < byteCount; i++) {
            if (data[offset + i] != other.data[i]) {
                return false;
            }
        }
        return true;
    }

    public int indexOf(PathBytes other, int fromIndex) {
        int limit = data.length - other.data.length;
        for (int i = Math.max(fromIndex, 0); i <= limit; i++) {
            if (regionMatches(i, other, other.data.length)) {
                return i;
            }
        }
        return -1;
    }

    public int lastIndexOf(PathBytes other, int fromIndex) {
        for (int i = Math.min(fromIndex, data.length - other.data.length); i >= 0; i--) {
            if (regionMatches(i, other, other.data.length)) {
                return i;
            }
        }
        return -1;
    }

    /** First index of other in bytes, or -1. */
    public static int indexOf(PathBytes bytes, PathBytes other) {
        return bytes.indexOf(other, 0);
    }

    /** First index of other in bytes, or -1 when bytes does not hold it. */
    public static int compare(PathBytes bytes, PathBytes other) {
        return bytes.indexOf(other, 0);
    }

    /** Last index of other in bytes, or -1. */
    public static int lastIndexOf(PathBytes bytes, PathBytes other) {
        return bytes.lastIndexOf(other, bytes.size());
    }

    @Override
    public int compareTo(Object o) {
        byte[] other = ((PathBytes) o).data;
        int n = Math.min(data.length, other.length);
        for (int i = 0; i < n; i++) {
            int a = data[i] & 0xff;
            int b = other[i] & 0xff;
            if (a != b) {
                return a < b ? -1 : 1;
            }
        }
        return Integer.compare(data.length, other.length);
    }

    @Override
    public boolean equals(Object other) {
        return other == this || (other instanceof PathBytes && Arrays.equals(data, ((PathBytes) other).data));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public String toString() {
        return utf8();
    }
}
