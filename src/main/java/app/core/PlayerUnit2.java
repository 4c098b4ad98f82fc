package app.core;

import java.util.ArrayList;

/**
 * A map of kind 2, read from the asset archive, as MapData builds it: its header (map), its
 * structure table (world), the entities placed on it and the slots the server's action messages
 * fill with tiles. The scenes made for such maps (WorldScene's kinds) read it.
 */
public final class PlayerUnit2 extends TileMapView {
    public AssetContext assetContext;
    /** The entities placed on the map, in the order they were added. */
    public ArrayList entities;
    public ByteBufferTree[] nodes;
    public Object attrWrapper;
    /** The map's header: its id and tile attributes. */
    public MapAttributes map;
    /** The map's structure table. */
    public MapWorld world;
    /** The tiles the server's action messages put in each slot; a slot may stay empty. */
    public final MapEntity[] slots = new MapEntity[SLOT_COUNT];

    /** The slot indices an action message may name (a byte's non-negative values). */
    public static final int SLOT_COUNT = 128;

    public PlayerUnit2(AssetContext gameContext, short mapId, byte metaDesc, short mapIndex, ShortShortMap eventSink) {
        super(gameContext, mapId, metaDesc, mapIndex, eventSink);
    }

    /**
     * Sets the map's header and structure table up before its layers are made. The archive's
     * header and structure formats are not read in this build, so both stand empty: the header
     * has this map's id and no attributes, the table no entries.
     */
    public final void init() {
        this.map = new MapAttributes(getMapId(), new short[0]);
        this.world = new MapWorld();
    }

    /** The value the map was made with (MapData's extra value): which variant of the map it is. */
    public final int getTypeId() {
        return this.mapIndex;
    }

    /** The map entity at (x, y) on layer z, or null. */
    public final MapEntity getEntity(int x, int y, int z) {
        return getCandidateAt((byte) z, (short) x, (short) y);
    }

    /** No cell data is read for these maps; their cells stay empty. */
    @Override
    public final void loadCellData(short cellX, short cellY) {
    }
}
