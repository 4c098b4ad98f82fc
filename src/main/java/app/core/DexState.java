package app.core;

import java.util.BitSet;

/**
 * The player's dex as the server sends it (StateLoader): for each group (the readers ask about
 * groups 0, 1 and 2) a bit set of the species ids marked in it, and a map of counts by species.
 */
public final class DexState {
    /** The number of groups a dex record holds. */
    public static final int GROUPS = 3;

    /** Which of the player's records this is; the server's dex message makes kind 1. */
    public final int kind;

    /** The species ids marked, by group; a group the server sent nothing for is null. */
    public final BitSet[] source = new BitSet[GROUPS];

    /** The counts by species id, by group. */
    public final ShortIntMap[] store = new ShortIntMap[GROUPS];

    public DexState(int kind) {
        this.kind = kind;
    }

    /** Whether the species id is marked in the group given. */
    public boolean isSet(byte group, int id) {
        if (group < 0 || group >= source.length || id < 0) {
            return false;
        }
        BitSet bits = source[group];
        return bits != null && bits.get(id);
    }

    /**
     * Marks the slot for the species id in the group's map: the stored value keeps one bit per
     * slot (BitsetUpdateTask, when the server reports a slot). A group with no map is left alone.
     */
    public void setBit(byte group, byte slot, short id) {
        if (group < 0 || group >= store.length || store[group] == null) {
            return;
        }
        ShortIntMap map = store[group];
        map.putValue(map.getValue(id) | (1 << slot), id);
    }
}
