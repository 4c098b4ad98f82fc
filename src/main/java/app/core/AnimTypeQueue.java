package app.core;

/**
 * One sprite kind's cells in the FrameCatalog, by sprite id. The data pack sets a cell's level,
 * size and flags through enqueue; the sprite drawers find cells with FrameCatalog.lookup.
 */
public final class AnimTypeQueue {
    public final byte kind;
    /** The cells by sprite id (short to Cell). */
    public final ShortKeyHashMap entries = new ShortKeyHashMap();

    public AnimTypeQueue(byte kind) {
        this.kind = kind;
    }

    /** Files cell under id; an id already filed keeps its cell unless replace is set. */
    public void enqueue(short id, Cell cell, boolean replace) {
        if (replace || entries.get(id) == null) {
            entries.put(id, cell);
        }
    }
}
