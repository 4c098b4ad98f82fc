package app.core;

import java.util.ArrayList;
import java.util.List;

/** Holds a list of item entries in the order they were added. */
public class EntryOwner {
    public final ArrayList<ItemEntry> entries = new ArrayList<>();

    /** The entries as a list. */
    public List<ItemEntry> getValues() {
        return this.entries;
    }

    /** A copy of the entries as an array, to stream over. */
    public ItemEntry[] getEntries() {
        return this.entries.toArray(new ItemEntry[0]);
    }
}
