package app.core;

import java.util.LinkedHashMap;

/**
 * The session's ranked entries as the server sends them (NcEntryGroup), by key, in the order
 * they came; dirty is set on each change so the screen showing them redraws.
 */
public final class RankedEntryList {
    public final LinkedHashMap<TimeSpan, RankedEntry> entryMap = new LinkedHashMap<>();
    public volatile boolean dirty;

    /** Drops every entry. */
    public void reset() {
        synchronized (entryMap) {
            entryMap.clear();
        }
        dirty = true;
    }

    /** Adds an entry, replacing one with the same key. */
    public void addEntry(RankedEntry entry) {
        synchronized (entryMap) {
            entryMap.put(entry.key, entry);
        }
        dirty = true;
    }

    /** The entry with this key, or null. */
    public RankedEntry find(TimeSpan key) {
        synchronized (entryMap) {
            return entryMap.get(key);
        }
    }
}
