package app.core;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.HashMap;

/**
 * A cache from int keys to palettes held through references, so the collector may drop values;
 * subclasses say which kind of reference and how collected ones leave entries.
 */
public abstract class ReferenceMap {
    public final Logger2 logger;
    public final ReferenceQueue referenceQueue = new ReferenceQueue();
    public final HashMap entries = new HashMap();

    public ReferenceMap(Logger2 logger) {
        this.logger = logger;
    }

    public abstract Reference createReference(Integer key, Palette value, ReferenceQueue queue);

    /** Removes the entries whose values were collected. */
    public abstract void expungeStale();

    public synchronized void put(Integer key, Palette value) {
        this.expungeStale();
        this.entries.put(key, this.createReference(key, value, this.referenceQueue));
    }

    /** Drops every entry. */
    public synchronized void reset() {
        this.entries.clear();
    }

    /** Drops the entries whose values were collected. */
    public synchronized void flush() {
        this.expungeStale();
    }
}
