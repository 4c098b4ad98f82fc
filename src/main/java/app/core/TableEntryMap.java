package app.core;

import java.util.HashMap;

/**
 * The table of entries DispatchTask24's kind 1 walks, processing each in turn. Not the data-pack
 * EntryTable record, which shares the name in the code. Nothing fills it yet.
 */
public final class TableEntryMap {
    /** The entries by key. */
    public final HashMap<Object, TableEntry> entries = new HashMap<>();

    /**
     * Processes one entry. TableEntry carries no data yet, and the code shows nothing more that
     * processing does, so there is nothing to act on.
     */
    public static void processEntry(TableEntry entry) {
    }
}
