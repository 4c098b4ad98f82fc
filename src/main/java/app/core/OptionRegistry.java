package app.core;

import java.util.ArrayList;

/**
 * A named registry of format options (FormatRegistry's "NumberFormat"): the options in the order
 * added, and the count its holder records once they are all in.
 */
public final class OptionRegistry {
    public final String name;
    public final ArrayList<FormatOption> entries = new ArrayList<>();
    public int entryCount;

    public OptionRegistry(String name) {
        this.name = name;
    }

    /** Adds an option at the end. */
    public void addEntry(FormatOption option) {
        this.entries.add(option);
    }
}
