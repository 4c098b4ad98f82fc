/*
 * Walks the slots of an open-addressed hash map with int or long keys, chosen by which constructor
 * ran, and can remove the entry last handed out. A zero key marks an empty slot, so a map's
 * null-key entry lives outside the arrays and is reported before any slot is scanned. advance
 * moves index to the next occupied slot and sets hasNext. current holds the slot being handed out:
 * -1 stands for the null-key entry and -2 for nothing. remove needs current set to one of these
 * before it is called.
 */
package app.core;

public abstract class HashIterator {
    public final Iterable source;
    /**
     * -2 means nothing to remove, -1 the null-key entry, and any other value is a slot index.
     */
    public int current;
    /**
     * Scan position; it starts at -1 so the first advance tests slot 0.
     */
    public int index;
    public boolean hasNext;
    public final int kind; // 0 = IntObjectMap, 1 = LongMap
    public boolean ready;

    public HashIterator(IntObjectMap map) {
        super();
        this.kind = 0;
        this.ready = true;
        this.source = map;
        this.init();
    }

    public HashIterator(LongMap map) {
        super();
        this.kind = 1;
        this.ready = true;
        this.source = map;
        this.init();
    }

    public final void init() {
        this.current = -2;
        this.index = -1;
        // With a null key present, hasNext is true without scanning, and index stays -1 so the
        // following advance still starts at slot 0.
        if (this.kind == 0) {
            if (((IntObjectMap) this.source).hasNullKey) {
                this.hasNext = true;
                return;
            }
        } else if (((LongMap) this.source).hasNullKey) {
            this.hasNext = true;
            return;
        }
        this.advance();
    }

    public final void advance() {
        if (this.kind == 0) {
            int[] keys = ((IntObjectMap) this.source).keys;
            int len = keys.length;
            // index is written before each test, so after a hit it names the occupied slot; when
            // the scan runs off the end it is left equal to len.
            int i = this.index + 1;
            this.index = i;
            while (i < len) {
                if (keys[i] != 0) {
                    this.hasNext = true;
                    return;
                }
                i = this.index + 1;
                this.index = i;
            }
            this.hasNext = false;
        } else {
            long[] keys = ((LongMap) this.source).keys;
            int len = keys.length;
            int i = this.index + 1;
            this.index = i;
            while (i < len) {
                if (keys[i] != 0) {
                    this.hasNext = true;
                    return;
                }
                i = this.index + 1;
                this.index = i;
            }
            this.hasNext = false;
        }
    }

    public final void remove() {
        if (this.kind == 0) {
            IntObjectMap map = (IntObjectMap) this.source;
            int slot = this.current;
            // The null-key entry is removed by clearing its flag and value. A current of -1 with
            // no null key falls through and throws below.
            if (slot == -1 && map.hasNullKey) {
                map.hasNullKey = false;
                map.nullValue = null;
            } else {
                if (slot < 0) {
                    throw new IllegalStateException("next must be called before remove.");
                }
                int[] keys = map.keys;
                Object[] values = map.values;
                int mask = map.mask;
                // The scan stops at the first empty slot, which ends the probe run that could hold
                // displaced entries.
                int next = slot + 1;
                // Backward-shift deletion: move following entries into the freed slot
                // while that brings them closer to their home slot.
                while (true) {
                    next &= mask;
                    int key = keys[next];
                    if (key == 0) {
                        break;
                    }
                    // Home slot comes from a multiplicative hash of the key, keeping the high bits
                    // via the map's shift.
                    int home = (int) (key * -7046029254386353131L >>> map.shift);
                    // An entry moves into the gap only if its probe distance from home exceeds the
                    // gap's. With mask 7, gap 4, next 5 and home 3, the distances are 2 and 1, so
                    // it moves and 5 becomes the gap. With home 5 they are 0 and 7, so it stays.
                    if ((next - home & mask) > (slot - home & mask)) {
                        keys[slot] = key;
                        values[slot] = values[next];
                        slot = next;
                    }
                    next++;
                }
                // Clears whichever slot ended up as the final gap.
                keys[slot] = 0;
                values[slot] = null;
                // Entries were shifted back, so index steps back one and a later advance
                // re-examines a slot that may now hold a moved entry instead of skipping it.
                if (slot != this.current) {
                    --this.index;
                }
            }

            // Resetting to -2 makes a repeated remove throw until current is set again.
            this.current = -2;
            IntObjectMap map2 = (IntObjectMap) this.source;
            map2.size--;
        } else {
            LongMap map = (LongMap) this.source;
            int slot = this.current;
            if (slot == -1 && map.hasNullKey) {
                map.hasNullKey = false;
                map.nullValue = null;
            } else {
                if (slot < 0) {
                    throw new IllegalStateException("next must be called before remove.");
                }
                long[] keys = map.keys;
                Object[] values = map.values;
                int mask = map.mask;
                int next = slot + 1;
                // Backward-shift deletion, as above.
                while (true) {
                    next &= mask;
                    long l = keys[next];
                    if (l == 0L) {
                        break;
                    }
                    // Same backward shift as the int branch, with the home slot taken from the
                    // map's hashSlot.
                    int home = map.hashSlot(l);
                    if ((next - home & mask) > (slot - home & mask)) {
                        keys[slot] = l;
                        values[slot] = values[next];
                        slot = next;
                    }
                    next++;
                }
                keys[slot] = 0L;
                values[slot] = null;
                if (slot != this.current) {
                    --this.index;
                }
            }

            this.current = -2;
            ((LongMap) this.source).size -= 1;
        }
    }
}
