package app.core;

public class GameObject {
    public PlayerStats parent;

    public Byte phase;

    public TimeSpan motion;

    public PlayerStatusFlags reference;

    public String target;

    public Object brush;

    public short[] indices;

    public Object state;

    /** The segment the item sits in (SegmentFlagReset, MailParser). */
    public Level3 anchor;

    public Object startTime;

    public Object speed;

    public Object slot;

    public int timer;

    public int level;

    public byte mode;
}
