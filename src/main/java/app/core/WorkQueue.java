package app.core;

/**
 * Work still waiting to be done, in order; TileListener builds no tile while it holds entries.
 */
public final class WorkQueue {
    /** The waiting work, oldest first. */
    public final ArrayBase entries = new ArrayBase();
}
