package app.core;

/**
 * The movement extra a map marker may carry (RecordReader2 reads it when flag 0x10 is set): steps
 * to skip, the facing to take next, and a count.
 */
public class SlotAttachment {
    public final byte skipNext;
    public final byte setNextFacing;
    public final int count;

    public SlotAttachment(byte skipNext, byte setNextFacing, int count) {
        this.skipNext = skipNext;
        this.setNextFacing = setNextFacing;
        this.count = count;
    }
}
