package app.core;

/**
 * The tile loading under way: its queue of waiting work, which TileListener checks before it
 * builds a tile. Null while nothing loads; nothing sets it yet.
 */
public final class TileLoading {
    public static WorkQueue queue;

    private TileLoading() {
    }
}
