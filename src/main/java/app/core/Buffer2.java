/*
 * Holds one byte array and twelve public int fields and has no methods, so callers set and read
 * each field directly.
 */
package app.core;

public final class Buffer2 {
    public byte[] chunk;
    public int offset;
    public int length;
    public int limit;
    public int size;
    public int capacity;
    public int position;
    public int writeIndex;
    public int readIndex;
    public int flags;
    public int mark;
    public int version;
    public int checksum;
}
