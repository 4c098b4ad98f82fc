package app.core;

public class GameObject {
    public PlayerStats parent;

    public Byte phase;

    public TimeSpan motion;

    public PlayerStatusFlags reference;

    public SlotInfo target;

    public Object brush;

    public short[] indices;

    /** The item's state: FIRST (code 0) while it can be taken; DISABLED once the server says it was taken. */
    public Object state;

    /** The segment the item sits in (SegmentFlagReset, MailParser). */
    public Level3 anchor;

    public Object startTime;

    public Object speed;

    public Object slot;

    public int timer;

    public int level;

    public byte mode;

    /**
     * Whether the item was taken already: its state is no longer the first one (code 0, or the
     * DEFAULT a mail read in the short form starts with).
     */
    public boolean isClaimed() {
        return this.state != ColorMode.FIRST && this.state != ColorMode.DEFAULT;
    }
}
