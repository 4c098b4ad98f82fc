/*
 * Immutable holder of three ints, two strings and a flag, all set once by the constructor, whose
 * parameters run index, count, priority, name, description, persistent.
 */
package app.core;

public final class FontFileResourceEntry {
    public final int count;

    public final int priority;

    public final int index;

    public final String name;

    public final String description;

    public final boolean persistent;

    public FontFileResourceEntry(int index, int count, int priority, String name, String description, boolean persistent) {
        this.name = name;
        this.index = index;
        this.persistent = persistent;
        this.description = description;
        this.count = count;
        this.priority = priority;
    }
}
