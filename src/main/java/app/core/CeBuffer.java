package app.core;

/** Collation elements waiting to be returned, in order. */
public class CeBuffer {

    public long[] buffer = new long[40];
    public int length;

    public void append(long ce) {
        if (length == buffer.length) buffer = java.util.Arrays.copyOf(buffer, length * 2);
        buffer[length++] = ce;
    }
}
