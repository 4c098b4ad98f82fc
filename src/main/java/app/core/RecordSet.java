package app.core;

/**
 * A joint's rotations over the animation: one record shared by every frame, or a table at
 * tableOffset giving each frame's record (compact or full).
 */
public final class RecordSet {
    public ShortRecord sharedShort;
    public LongRecord sharedLong;
    public long header;
    public int tableOffset;
    public ShortRecord[] shortRecords;
    public LongRecord[] longRecords;
}
