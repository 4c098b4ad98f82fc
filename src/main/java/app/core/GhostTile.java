/*
 * A TileType with no behavior of its own, built either empty or from bytes.
 */
package app.core;

public final class GhostTile extends TileType {

    public GhostTile() {
        super();
    }

    public GhostTile(byte[] data) {
        super(data);
    }

}
