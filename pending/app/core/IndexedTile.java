package app.core;

public final class IndexedTile extends TileBase {

    /**
     * Only passes i to TileBase.
     */
    public IndexedTile(int i) {
        super(i);
    }
}
