package app.core;

/**
 * One NPC preset of the event editor: its ids, name, sprite, facing, range, speed, behaviour,
 * script, flags and the event records it starts with (kinds and amounts, in the same order).
 */
public class EventSelector {
    public short baseId;
    public short currentId;
    public String name;
    public short spriteId;
    public Object direction;
    public byte range;
    public byte speed;
    public Object behavior;
    public int scriptId;
    public int flags;
    public byte[] itemKinds;
    public byte[] itemAmounts;
}
