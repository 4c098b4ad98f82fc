package app.core;

/**
 * A map object placed by position, such as a grass patch: its map, its index there, its facing,
 * its tile position (advance across, cellWidth down) and its height (spacing). With type 1 the
 * position and height are kept in sixteenths of a tile (Owner2 converts them back).
 */
public final class TileState extends Tile2 {
    public final short mapId;
    public final short index;
    public final byte facing;
    public short advance;
    public short spacing;
    public byte type;

    public TileState(short mapId, short index, byte facing, short x, short y, short spacing) {
        super(null);
        this.mapId = mapId;
        this.index = index;
        this.facing = facing;
        this.advance = x;
        this.cellWidth = y;
        this.spacing = spacing;
    }
}
