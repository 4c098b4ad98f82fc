/*
 * Plain mutable holder for a count, short flags, an extent and an array of Pool entries.
 */
package app.core;

public final class LayoutTable {
    public int count;
    public short flags;
    public int extent;
    public Pool[] entries;
}
