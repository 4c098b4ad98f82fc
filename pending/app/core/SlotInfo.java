package app.core;

/**
 * timeSpan, slot, owner and flags are fixed at construction; level, kind and attachment may
 * change, and attachment starts null.
 */
public final class SlotInfo {
    public final TimeSpan timeSpan;
    public final short slot;

    public short level;
    public final FlagEnum owner;
    public byte kind;
    public final byte flags;

    public SlotAttachment attachment;

    /** The same key and item id under the names other callers read them by. */
    public final TimeSpan key;
    public final TimeSpan item;
    public final short typeId;
    public final short slotIndex;

    public SlotInfo(TimeSpan timeSpan, short slot, short level, FlagEnum owner, byte kind, byte flags) {
        this.timeSpan = timeSpan;
        this.key = timeSpan;
        this.item = timeSpan;
        this.slot = slot;
        this.typeId = slot;
        this.slotIndex = slot;
        this.level = level;
        this.owner = owner;
        this.kind = kind;
        this.flags = flags;
    }
}
