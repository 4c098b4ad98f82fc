package app.core;

import java.util.ArrayList;

/**
 * A map built from flat grids of tiles placed in 3D (floors, walls and ramps), as MapData builds
 * it for map kind 3. Its tiles are the grids' slots, found by grid and cell or by a point in
 * space; it loads no ROM cells.
 */
public final class TileGridMap extends TileMapView {
    public NdsRom romSource;
    /** Every slot of every grid, in the order they were made. */
    public ArrayList slots;
    /** The grids, by grid index. */
    public TileGrid[] terrainLayer;

    public TileGridMap(NdsRom gameContext, short mapId, byte metaDesc, short mapIndex, ShortShortMap eventSink) {
        super(gameContext, mapId, metaDesc, mapIndex, eventSink);
    }

    /**
     * The slot whose cell holds the point: within half a tile of its centre on each axis. A
     * non-null filter must match the slot too. Null when no slot holds the point.
     */
    public final TileEntity resolveTile(float x, float y, float z, ObjectMatcher filter) {
        if (this.slots == null) {
            return null;
        }
        for (Object o : this.slots) {
            ArrayBasedSlot slot = (ArrayBasedSlot) o;
            Vector32 centre = slot.shape;
            if (centre != null && x >= centre.x - 0.5f && x < centre.x + 0.5f && y >= centre.y - 0.5f && y < centre.y + 0.5f
                    && z >= centre.z - 0.5f && z < centre.z + 0.5f && (filter == null || filter.matches(slot))) {
                return slot;
            }
        }
        return null;
    }

    /** The slot at cell (x, y) of grid {@code grid}; null for a grid or cell outside the map. */
    @Override
    public final TileEntity findTile(byte grid, short x, short y) {
        if (this.terrainLayer == null || grid < 0 || grid >= this.terrainLayer.length) {
            return null;
        }
        return this.terrainLayer[grid].getCell(x, y);
    }

    /** The grids hold every tile of this map, so no ROM cell is loaded. */
    @Override
    public final void loadCellData(short cellX, short cellY) {
    }
}
