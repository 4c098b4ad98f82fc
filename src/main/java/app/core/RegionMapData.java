package app.core;

/**
 * The region map the town map shows for one ROM type (PartyState.mapData0 to mapData4): the map
 * picture, the cursor frames, the places on it and, by type, its stations (type 2) or fly points
 * (type 3). A type whose map was not read has none: its PartyState field stays null (type 2's
 * is an empty map, its default here: the town map reads it for every type).
 */
public final class RegionMapData {
    /** The map picture; the plain placeholder until a map is read. */
    public TextureCache mapTexture = TextureCache.EMPTY;
    /** The map's sprite frames (type 2: the cursor at 7, the highlight at 9 to 14); the placeholder at each until read. */
    public TextureCache[] frames = java.util.Collections.nCopies(15, TextureCache.EMPTY).toArray(new TextureCache[0]);
    /** The cursor's frames (types 3 and 4). */
    public TextureCache[] cursorFrames = new TextureCache[0];
    /** The places on the map, by id. */
    public final ArrayBase<Location> locations = new ArrayBase<>(Location.class);
    /** The stations on the map (type 2). */
    public SampleBuffer[] stations = new SampleBuffer[0];
    /** The fly points on the map (type 3); read against spriteCache's layers. */
    public SpriteRecord[] records = new SpriteRecord[0];
    /** The tile sprite image the fly points are read from (type 3). */
    public TileSpriteCache spriteCache;

    /** The fly points' marks by tile id (type 3): row 0 allowed, row 1 not; nothing fills it yet. */
    public TextureCache[][] frameGrid = new TextureCache[2][0];
    /** The tile id (1-based, 0 for none) at each map cell, by x then y (type 3); nothing fills it yet. */
    public int[][] tiles = new int[0][0];

    public SampleBuffer[] getStations() {
        return this.stations;
    }

    /** The fly points' index: this map, whose records are the points. */
    public RegionMapData getIndex() {
        return this;
    }

    /** The place with the id. */
    public Location getLocation(short id) {
        return this.locations.items[id];
    }
}
