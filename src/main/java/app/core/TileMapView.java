/*
 * Builds a tile map view from ROM data. The constructor looks up the map's GridCell and sprite set
 * by mapId, and initMapLayers picks the geometry from fileTable and allocates the cell grids. Tile
 * queries run createTile or getTileAt into getCandidateAt, then loadCell, which calls the
 * subclass's loadCellData once per cell. getSize picks a value from the current GridCell by kind,
 * month, day phase and server flags. setCurrentTile swaps the GridCell and passes that value, or a
 * fixed one, to stopMod. initMapLayers must run before any tile query that gets past the tile-size
 * check.
 */
package app.core;

import java.lang.reflect.Array;

public abstract class TileMapView extends BaseAnimationFrames {
    public final NdsRom gameContext;
    public GridCell currentTile = null;
    public Owner2 tileSet = null;
    public short mapIndex;
    public final ShortShortMap eventSink;

    public int tileWidth = 0;
    public int tileHeight = 0;
    public boolean hasMapData = false;
    public ArrayBase actionQueue;

    public int layerCount = 1;
    public GridCell[][] layerTiles = null;
    public ArrayCloneable mapGeometry;

    public DataSource[][] cells = null;
    public boolean[][] cellLoaded = null;

    public boolean hasPendingRedraw = false;
    /** Whether the 3D map draws the shadow cone under the camera in any weather, not only when shadowed. */
    public boolean alwaysShadow;

    public TileMapView(NdsRom gameContext, short mapId, byte metaDesc, short mapIndex, ShortShortMap eventSink) {
        super(gameContext.getRegion(), (byte) (mapId & 0xFF), (byte) ((mapId >> 8) & 0xFF), metaDesc);
        this.gameContext = gameContext;
        this.currentTile = gameContext.getOverlayInfo(mapId);
        this.tileSet = gameContext.getSprite(currentTile.offsetY);
        this.mode = RouteMode.ROUTE;
        this.mapIndex = mapIndex;
        this.eventSink = eventSink;
        // Field initializers have already run at this point, so range and speed both start at 0.
        this.range = this.tileWidth;
        this.speed = this.tileHeight;
    }

    /** The map id the view was made for: dirY its high byte, dirX its low byte. */
    public final short getMapId() {
        return GameDataKt.packShort(this.dirY, this.dirX);
    }

    @Override
    public final boolean canAct() {
        return hasMapData;
    }

    @Override
    public final boolean isBlocked() {
        return this.hasPendingRedraw;
    }

    @Override
    public final ArrayBase getTarget() {
        return actionQueue;
    }
    @Override
    public final TileEntity createTile(int x, int y, int z) {
        return getCandidateAt((byte) z, (short) x, (short) y);
    }

    @Override
    public final MapEntity getTileAt(short x, short y, float elapsedAt) {
        // With one layer, the layer-0 candidate is returned even if it is flying or null.
        if (layerCount == 1)
            return getCandidateAt((byte) 0, x, y);

        MapEntity current = getCandidateAt((byte) 0, x, y);

        // Keeps the non-flying candidate whose opacity is closest to elapsedAt, and a later layer
        // wins only when it is strictly closer. With elapsedAt 1.0, layer 1 at 0.9 replaces layer
        // 0 at 0.5, but layer 1 at 0.903 would not replace layer 0 at 0.900, since they differ by
        // less than 0.005.
        for (byte z = 1; z < layerCount; z++) {
            MapEntity next = getCandidateAt(z, x, y);
            if (next == null || next.isFlying())
                continue;
            if (current == null || current.isFlying() || Math.abs(elapsedAt - current.getOpacity()) > Math.abs(elapsedAt - next.getOpacity())) {
                // A candidate almost equal to the current pick does not replace it.
                if (current != null && Math.abs(current.getOpacity() - next.getOpacity()) < 0.005F)
                    continue;

                current = next;
            }
        }
        return current;
    }

    /**
     * Returns null outside the grid, and requires initMapLayers to have allocated cells. A cell is
     * marked loaded after one loadCellData call, so whatever that call left in cells, null
     * included, is returned from then on. If loadCellData throws, the flag stays false and the
     * next call tries again.
     */
    public final DataSource loadCell(int cellX, int cellY) {
        if (cellX < 0 || cellY < 0 || cellX >= cells.length || cellY >= cells[cellX].length)
            return null;
        if (!cellLoaded[cellX][cellY]) {
            loadCellData((short) cellX, (short) cellY);
            cellLoaded[cellX][cellY] = true;
        }

        return cells[cellX][cellY];
    }



    public final TileEntity getCandidateAt(byte z, short x, short y) {
        // Every query returns null until tileWidth and tileHeight are both at least 1, which also
        // keeps the divisions below from dividing by zero.
        if (tileWidth < 1 || tileHeight < 1)
            return null;

        TileEntity entity;

        if (z < 0) {
            z = 0;
        }

        // Map-local coordinates, then split into the cell index and the offset inside that cell.
        x -= mapGeometry.scale;
        y -= mapGeometry.pad;

        // Example: with scale 4 and tileWidth 32, x = 100 becomes 96, which is cell column 3 at
        // offset 0.
        DataSource cell = loadCell(x / tileWidth, y / tileHeight);
        if (cell == null)
            return null;

        entity = cell.createKey(z, (short) (x % tileWidth), (short) (y % tileHeight));

        return entity;
    }

    @Override
    public final short getSize() {
        short result = 0;
        // Kinds other than 2, 3 and 4 return 0.
        switch (this.kind) {
            case 2:
                // Months 0 to 3 select tileIndex, parentIndex, leftIndex and rightIndex; any other
                // month leaves 0.
                switch (TimeOfDayTracker.INSTANCE.getMonth()) {
                    case 3:
                        result = this.currentTile.rightIndex;
                        break;
                    case 2:
                        result = this.currentTile.leftIndex;
                        break;
                    case 1:
                        result = this.currentTile.parentIndex;
                        break;
                    case 0:
                        result = this.currentTile.tileIndex;
                        break;
                }
                if (result == 1033)
                    result = 1034;
                break;
            case 3:
            case 4:
                // Phase 0 is day (getDayPhase's TIER_ONE), 1 night.
                switch (TimeOfDayTracker.INSTANCE.getDayPhase() == Tier3.TIER_ONE ? 0 : 1) {
                    case 1:
                        result = this.currentTile.bottomIndex;
                        break;
                    case 0:
                        result = this.currentTile.topIndex;
                        break;
                }
                GameSession session = AppState.licenseState;
                // These overrides apply only to kind 4 with a session. When the checked flag is
                // unset, the day-phase value stays.
                if (this.kind == 4 && session != null) {
                    switch (this.currentTile.typeCode) {
                        case 96:
                            if (session.serverConfig.checkFlag((byte) 4, (short) 2451))
                                result = 1091;
                            break;
                        case 102:
                        case 104:
                            if (session.serverConfig.checkFlag((byte) 4, (short) 2451))
                                result = 1090;
                            break;
                        case 112:
                        case 186:
                        case 187:
                        case 188:
                        case 189:
                        case 190:
                            if (session.serverConfig.checkFlag((byte) 4, (short) 2459))
                                result = 1094;
                            break;
                    }
                }
                break;
        }

        return result;
    }

    @Override
    public final String getDisplayName() {
        return this.currentTile.toDisplayName();
    }

    public void initMapLayers() {
        short index = this.mapIndex;
        // A mapIndex below 1 falls back to the current GridCell's heightUnits to choose the
        // fileTable entry.
        if (index < 1) {
            index = this.currentTile.heightUnits;
        }

        ArrayCloneable[] mapFormats = gameContext.fileTable;
        ArrayCloneable info = index >= mapFormats.length ? null : mapFormats[index];
        this.mapGeometry = info;
        // Map data counts as present only when the entry exists and has xCoords. Only then is
        // layerTiles allocated, and getLayerTile checks this flag before touching it.
        this.hasMapData = info != null && info.xCoords != null;
        if (this.hasMapData) {
            int width = info.minY;
            int height = info.minX;
            this.layerTiles = (GridCell[][]) Array.newInstance(GridCell.class, new int[]{width, height});
        }

        // cells and cellLoaded are sized minY by minX, so loadCell's first index runs over minY.
        // These lines read mapGeometry directly, so they need a fileTable entry at index.
        this.cells = (DataSource[][]) Array.newInstance(DataSource.class, new int[]{this.mapGeometry.minY, this.mapGeometry.minX});
        this.cellLoaded = (boolean[][]) Array.newInstance(Boolean.TYPE, new int[]{this.mapGeometry.minY, this.mapGeometry.minX});
    }


    public void setCurrentTile(GridCell newTile) {
        // Passing the same instance again does nothing, so stopMod is not sent again.
        if (this.currentTile == newTile)
            return;

        newTile.release();
        this.currentTile = newTile;

        // The low byte of typeCode goes to dirX and the high byte to dirY, so getMapId now returns
        // the new tile's typeCode.
        this.dirX = (byte) (this.currentTile.typeCode & 0xFF);
        this.dirY = (byte) ((this.currentTile.typeCode >> 8) & 0xFF);

        BaseEntity2 activePlayer = null;
        if (AppState.levelInfo != null) {
            for (BaseEntity2 member : AppState.levelInfo)
                if (member != null)
                    member.stateData.reset();

            activePlayer = AppState.levelInfo.primary;
        }

        short offsetY = this.currentTile.offsetY;
        this.tileSet = this.gameContext.getSprite(offsetY);

        // With a session present, the tile and sprite set still change, but no stopMod is sent.
        if (AppState.hasSession())
            return;

        // Without a selected, unpinned primary entity, the value comes from getSize for this
        // view's kind. Otherwise the entity's state kind picks a fixed value, and state kinds
        // other than 2, 3 and 4 send nothing.
        if (activePlayer == null || !activePlayer.isSelected() || activePlayer.isPinned()) {
            byte kind = this.kind;
            short size = getSize();
            AppState.accountStore.stopMod(kind, size);
        } else {
            switch (activePlayer.stateData.kind) {
                case 2:
                    AppState.accountStore.stopMod((byte) 2, (short) 1013);
                    break;
                case 3:
                    AppState.accountStore.stopMod((byte) 3, (short) 1151);
                    break;
                case 4:
                    AppState.accountStore.stopMod((byte) 4, (short) 1014);
                    break;
            }
        }

    }

    @Override
    public final Owner2 getPath() {
        return this.tileSet;
    }

    @Override
    public final void onHit(MapEntity entry) {
        // The queue is created on the first hit, and an entry that is already queued is not added
        // twice.
        if (this.actionQueue == null)
            this.actionQueue = new ArrayBase(false, 32);

        if (!this.actionQueue.contains(entry, true))
            this.actionQueue.add(entry);
    }

    public GridCell getLayerTile(int x, int y) {
        if (!this.hasMapData)
            return this.currentTile;

        // Coordinates outside layerTiles, and empty entries, fall back to the current GridCell.
        if (x >= 0 && y >= 0 && x < this.layerTiles.length && y < this.layerTiles[x].length) {
            GridCell tile = this.layerTiles[x][y];
            return tile == null ? this.currentTile : tile;
        } else {
            return this.currentTile;
        }
    }

    /**
     * loadCell calls this for a cell that is not yet loaded and then reads cells[cellX][cellY], so
     * an implementation delivers its result by storing it there.
     */
    public abstract void loadCellData(short cellX, short cellY);
}
