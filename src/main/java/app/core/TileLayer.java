/*
 * Tile map view whose cells come from a sprite cache. loadCellData and initMapLayers both read a
 * tile id from mapGeometry.yCoords, remap it through eventSink when eventSink has an entry for it,
 * and fetch the TileMap from tileSet2. initMapLayers also fills layerTiles from xCoords when map
 * data exists, takes tileWidth and tileHeight from the first tile, and raises layerCount to the
 * longest tiles array. tileSet2 must be set before either method runs, or getOverlay is called on
 * null.
 */
package app.core;

public final class TileLayer extends TileMapView {

    public SpriteCache tileSet2;

    public TileLayer(NdsRom wr1, short s, byte b, short s1, ShortShortMap jt) {
        super(wr1, s, b, s1, jt);
    }

    /**
     * Same lookup as getLayerTile, typed as MapObject. A tile that is not a MapObject fails the
     * cast.
     */
    public final MapObject getGridCell(int i, int i1) {
        return (MapObject) super.getLayerTile(i, i1);
    }

    @Override
    public final GridCell getLayerTile(int i, int i1) {
        return (MapObject) super.getLayerTile(i, i1);
    }

    @Override
    public final void loadCellData(short x, short y) {
        int i2 = this.mapGeometry.yCoords[x][y];
        // A negative id leaves the cell unset.
        if (i2 >= 0) {
            short tileId = (short) i2;
            ShortShortMap jt = this.eventSink;
            short mapped = jt.contains(tileId) ? jt.getAt(tileId) : tileId;
            TileMap iu = (TileMap) tileSet2.getOverlay(mapped);
            this.cells[x][y] = new TileGrid3(x, y, this, iu, this.mapGeometry);
        }
    }

    @Override
    public final boolean isDead() {
        // Once tileSet2 (the type 4 ROM it draws from) is set this always reports true. Otherwise the answer comes from the
        // server feature check for this kind.
        if (this.tileSet2 != null)
            return true;
        return AppState.licenseState.serverConfig.checkFlag(this.kind, (short) 1360);
    }

    @Override
    public final void initMapLayers() {
        super.initMapLayers();
        // The outer index runs to minY and the inner index to minX, and the coordinate arrays are
        // indexed as [i][i2].
        for (short i = 0; i < this.mapGeometry.minY; ++i) {
            for (int i2 = 0; i2 < this.mapGeometry.minX; ++i2) {
                int i3;
                if (this.hasMapData && (i3 = this.mapGeometry.xCoords[i][i2]) >= 0) {
                    this.layerTiles[i][i2] = this.gameContext.getOverlayInfo(i3);
                }
                if ((i3 = this.mapGeometry.yCoords[i][i2]) < 0) continue;
                short s = (short) i3;
                ShortShortMap jt = this.eventSink;
                if (jt.contains(s)) {
                    s = jt.getAt(s);
                }
                TileMap iu = (TileMap) tileSet2.getOverlay(s);
                // Both sizes at 0 means no tile has been read yet, so the first tile's cursor and
                // flags set them. Every later tile must match: a first tile of 16 and 16 followed
                // by one of 16 and 8 throws.
                if (this.tileWidth == 0 && this.tileHeight == 0) {
                    this.tileWidth = iu.cursor;
                    this.tileHeight = iu.flags;
                }
                if (this.tileWidth != iu.cursor || this.tileHeight != iu.flags) {
                    throw new RuntimeException("Matrix has mismatching footer sizes");
                }
                // layerCount only ever grows, ending as the longest tiles array seen.
                if (iu.tiles.length <= this.layerCount) continue;
                this.layerCount = iu.tiles.length;
            }
        }
    }
}
