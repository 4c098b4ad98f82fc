/*
 * Holds one slot's record: a fixed time span, slot number, owner and flags, plus a level, kind and
 * attachment that can change after construction.
 */
package app.core;

public final class SlotInfo {
    public final TimeSpan timeSpan;
    public final short slot;

    public short level;
    public final FlagEnum owner;
    public byte kind;
    public final byte flags;

    public SlotAttachment attachment;

    public SlotInfo(TimeSpan timeSpan, short slot, short level, FlagEnum owner, byte kind, byte flags) {
        this.timeSpan = timeSpan;
        this.slot = slot;
        this.level = level;
        this.owner = owner;
        this.kind = kind;
        this.flags = flags;
    }
}
