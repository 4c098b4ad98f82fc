/*
 * Plain holder of a byte array with an offset and a length.
 */
package app.core;

public final class ByteSlice {
    public int length;
    public byte[] data;
    public int offset;
}
