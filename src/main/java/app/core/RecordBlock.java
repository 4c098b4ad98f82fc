/*
 * Plain mutable holder for a RecordEntry array with start, offset, size, count and flags.
 */
package app.core;

public final class RecordBlock {
    public int start;
    public short flags;
    public RecordEntry[] entries;
    public int size;
    public short count;
    public int offset;
}
