package app.core;

/**
 * A map's header as its loader gives it: the map id and the tile attributes, one short per tile.
 */
public final class MapAttributes {
    public final short mapId;
    public final short[] attributes;

    public MapAttributes(short mapId, short[] attributes) {
        this.mapId = mapId;
        this.attributes = attributes;
    }
}
