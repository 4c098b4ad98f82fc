/*
 * Registry of ItemEntry wrappers keyed by each SlotInfo's timeSpan, filled from the slots given at
 * construction. Every read and write locks the entries map, so lookups, sums and capacity checks
 * see a consistent set across threads. Registering a second source with an equal timeSpan replaces
 * the earlier entry.
 */
package app.core;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public final class SlotTable2 {
    public static final SlotInfo[] EMPTY = new SlotInfo[0];

    public final HashMap entries = new HashMap();
    public final short[] counts = new short[3];

    public SlotTable2(SlotInfo[] slots) {
        for (SlotInfo slot : slots) {
            register(slot);
        }
    }

    public final ItemEntry[] snapshot() {
        synchronized (this.entries) {
            ItemEntry[] result = new ItemEntry[this.entries.size()];
            // Array order follows HashMap iteration, not registration order.
            return (ItemEntry[]) this.entries.values().toArray(result);
        }
    }

    public final ItemEntry find(TimeSpan key) {
        synchronized (this.entries) {
            return (ItemEntry) this.entries.get(key);
        }
    }

    public final boolean hasCapacity(byte flags, short slot, short level) {
        short needed = level;
        synchronized (this.entries) {
            for (ItemEntry entry : (Collection<ItemEntry>) this.entries.values()) {
                if (entry == null) continue;
                SlotInfo info = entry.source;
                if (info.slot != slot) continue;
                // A flags value of -1 on either side matches any flags.
                if (info.flags == flags || info.flags == -1 || flags == -1) {
                    // Example: level 5 with matching levels 2 and 3 goes 5, 3, 0 and returns true;
                    // with no matching entry, even level 0 returns false.
                    needed -= info.level;
                    if (needed <= 0) return true;
                }
            }
            return false;
        }
    }

    public final void register(SlotInfo source) {
        synchronized (this.entries) {
            this.entries.put(source.timeSpan, new ItemEntry(source));
        }
    }

    public final int sumOf(short slot) {
        int total = 0;
        synchronized (this.entries) {
            for (ItemEntry entry : (Collection<ItemEntry>) this.entries.values()) {
                if (entry == null) continue;
                SlotInfo info = entry.source;
                if (info.slot == slot) {
                    total += info.level;
                }
            }
        }
        return total;
    }

    public final ItemEntry findByKind(short slot) {
        synchronized (this.entries) {
            Iterator<ItemEntry> it = this.entries.values().iterator();
            while (it.hasNext()) {
                ItemEntry entry = it.next();
                // The first match in HashMap iteration order wins, so when several entries share a
                // slot, which one is returned is not fixed.
                if (entry == null || entry.source.slot != slot) continue;
                return entry;
            }
            return null;
        }
    }
}
