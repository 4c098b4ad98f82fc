package app.core;

/**
 * What an NPC the client makes itself (NpcPatrolScene's walkers) starts with in place of the
 * server's path data: no offsets and no data bytes.
 */
public final class EntityDefaults {
    public static final short[] initialState = new short[0];
    public static final byte[] initialFlags = new byte[0];
}
