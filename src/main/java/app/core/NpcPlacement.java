package app.core;

/** One NPC placed on a map chunk, as read from the data pack: its id and its appearance. */
public final class NpcPlacement {

    public short id;
    public short appearance;
}
