package app.core;

import java.util.ArrayList;

/** Labels by number, in the order they were first read (RowProcessor fills it from a bundle). */
public class LabelTable {
    public final ArrayList<LabelCount> entries = new ArrayList<>();

    /** The entry numbered index, or null. */
    public LabelCount findEntry(int index) {
        for (LabelCount entry : this.entries) {
            if (entry.count == index) {
                return entry;
            }
        }
        return null;
    }
}
