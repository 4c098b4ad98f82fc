/*
 * Decodes a map message from a byte buffer and turns it into a loaded map object. readFields must
 * run first: it checks that the needed ROM is present, then reads either a short layout or the
 * full layout (tile indices, optional gzipped attributes, exits and an optional script name) into
 * the public fields. apply then reads those fields: on invalid data it marks the session offline,
 * otherwise it may drop cached textures, calls buildMapState and registers the result with the
 * level info. buildMapState builds one map object per map type, including a grid of linked slots
 * for a set of type-3 map ids; any other type gets a TileChunk placed against an already placed
 * neighbour.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * The fields hold the last message read: readFields fills them and apply and buildMapState consume
 * them. Which fields are set depends on the map type and on whether the ROM check passed.
 */
public final class MapData extends Message2 {
    public short flagValue;
    public WeatherType edgeMode;
    public RouteMode routeType;
    /**
     * Key/value pairs read only in the short layout and passed to the constructors of map types 2,
     * 3 and 4.
     */
    public ShortShortMap context = new ShortShortMap();
    public String scriptName;
    public int tileX;
    public short extraValue;
    public byte entryId;
    /**
     * Either decoded from the gzipped block in readFields or, when no such block is present,
     * loaded from the map header table in buildMapState; passed to initTiles.
     */
    public short[] tileAttrs;
    /**
     * Packed with entryId through packShort into the map id for types 2, 3, 4 and 10, and used to
     * find the map header on the TileChunk path.
     */
    public byte groupId;
    public byte widthCells;
    /**
     * False when the ROM for mapType is missing; apply then only marks the session offline and
     * builds nothing.
     */
    public boolean valid;
    public boolean usesModFile;
    public DisposableUnit tileMap;
    /**
     * Bit 0 makes apply dispose cached textures before building; bit 1 triggers the extra session
     * steps after registering.
     */
    public byte flags;
    public boolean hasScript;
    public byte mapType;
    public byte heightCells;
    public int tileY;
    /**
     * Holds widthCells * heightCells block indices, read in stream order, that seed the chunk's
     * spareTiles.
     */
    public short[] tileIndices;
    public byte layer;
    public int heightTiles;
    public byte tileFlags;
    public Stance terrainType;
    public int widthTiles;
    /**
     * Neighbour links; buildMapState uses the first one whose chunk is already placed to compute
     * this chunk's origin.
     */
    public StyleKey[] exits;

    @Override
    public final void readFields() {
        flags = buffer.get();
        mapType = buffer.get();
        valid = AppState.prefs.hasRom(mapType);
        // Type 1 also needs ROM 0, so both checks must pass for it to count as valid.
        if (mapType == 1 && !AppState.prefs.hasRom((byte) 0)) {
            valid = false;
        }
        if (!valid) {
            return;
        }
        groupId = buffer.get();
        entryId = buffer.get();
        layer = buffer.get();
        // Types for which isStandardType is false use a short layout: an extra short, a counted
        // list of short key/value pairs and three one-byte codes. No tile data, exits or script
        // follow, so tileIndices and exits are not set here.
        if (!isStandardType(mapType)) {
            extraValue = buffer.getShort();
            int layerEntryCount = readCount();
            // Each pair is two shorts, so this loop consumes 4 * layerEntryCount bytes.
            for (int i1 = 0, loopLimit = layerEntryCount; i1 < loopLimit; i1++) {
                final short layerKey = buffer.getShort();
                final short layerValue = buffer.getShort();
                context.put(layerKey, layerValue);
            }
            byte cacheKey = buffer.get();
            terrainType = (Stance) Stance.BY_CODE.byCode(cacheKey);
            edgeMode = WeatherType.fromCode(buffer.get());
            byte zoneKey = buffer.get();
            routeType = (RouteMode) RouteMode.BY_CODE.byCode(zoneKey);
            return;
        }
        // Full layout: four ints of size and tile set position, then the cell counts, flags and
        // three codes; reordering any read shifts every later field.
        widthTiles = buffer.getInt();
        heightTiles = buffer.getInt();
        tileX = buffer.getInt();
        tileY = buffer.getInt();
        widthCells = buffer.get();
        heightCells = buffer.get();
        flagValue = buffer.getShort();
        tileFlags = buffer.get();
        byte terrainKey = buffer.get();
        terrainType = (Stance) Stance.BY_CODE.byCode(terrainKey);
        edgeMode = WeatherType.fromCode(buffer.get());
        byte routeKey = buffer.get();
        routeType = (RouteMode) RouteMode.BY_CODE.byCode(routeKey);
        byte typeKey = buffer.get();
        TypeCode2 typeRecord = (TypeCode2) TypeCode2.BY_CODE.get(typeKey);
        // The cell count is the product of two bytes; e.g. 4 by 3 cells gives 12 shorts read next.
        tileIndices = new short[widthCells * heightCells];
        for (int j1 = 0; j1 < tileIndices.length; ++j1) {
            tileIndices[j1] = buffer.getShort();
        }
        // A count of 1 means a gzipped attribute block follows; any other value means attributes
        // come from the header table in buildMapState.
        usesModFile = (readCount() == 1);
        if (usesModFile) {
            int compressedSize = buffer.getInt();
            byte[] compressed = readBytes(compressedSize);
            byte[] uncompressed;
            try {
                uncompressed = GameDataKt.gunzip(compressed);
            } catch (java.io.IOException e) {
                // Wrapped so the checked exception can leave readFields, which declares none.
                throw new java.io.UncheckedIOException(e);
            }
            // Bytes are paired little-endian: 0x34 then 0x12 gives 0x1234. An odd trailing byte is
            // dropped by the integer division.
            tileAttrs = new short[uncompressed.length / 2];
            for (int k1 = 0; k1 < tileAttrs.length; ++k1) {
                tileAttrs[k1] = (short) ((uncompressed[k1 * 2] & 0xFF) + ((uncompressed[k1 * 2 + 1] & 0xFF) << 8));
            }
        }
        int entityCount = readCount();
        // Each exit takes 7 bytes: a direction code, a span int and two grid bytes.
        exits = new StyleKey[entityCount];
        for (int l1 = 0; l1 < exits.length; ++l1) {
            byte direction = buffer.get();
            Tier2 column = (Tier2) Tier2.BY_CODE.get(direction);
            int span = buffer.getInt();
            // Exits take the current map's type as their kind, so the neighbour lookup in
            // buildMapState searches within the same map type.
            byte levelId = mapType;
            byte gridX = buffer.get();
            byte gridY = buffer.get();
            StyleKey exit = new StyleKey();
            exit.owner = column;
            exit.count = span;
            exit.kind = levelId;
            exit.mode = gridX;
            exit.variant = gridY;
            exits[l1] = exit;
        }
        // A count of 1 means a script name follows; the count before the string is read only to
        // move past it.
        hasScript = (readCount() == 1);
        if (hasScript) {
            readCount();
            scriptName = readString();
        }
    }

    @Override
    public final void apply() {
        if (!valid) {
            // Invalid data skips building entirely; the session is switched to the timeout camera
            // mode and flagged offline.
            getSession().cameraMode = ErrorCode.TIMEOUT;
            getSession().offline = true;
            return;
        }
        GameSession world = getSession();
        // (flags | 1) == flags holds exactly when bit 0 is set; e.g. flags 3 gives true, flags 2
        // gives false.
        boolean disposeTextures = (flags | 1) == flags;
        if (disposeTextures) {
            // The session is marked busy and the timer reset if present, then every texture of
            // every cached sheet is disposed and each sheet map cleared, so nothing keeps a
            // disposed texture.
            world.busy = true;
            MapTimer timer = AppState.timer;
            if (timer != null) {
                timer.reset();
            }
            SpriteTable spriteTable = SpriteTable.INSTANCE;
            for (int k2 = 0, animLimit = spriteTable.entries.length; k2 < animLimit; k2++) {
                AnimationSegment animationSegment = spriteTable.entries[k2];
                HashMap cachedSheets = animationSegment.entries;
                for (TileSheet sheetLoader : (Collection<TileSheet>) cachedSheets.values()) {
                    Bitmap2[][] textureGrid = sheetLoader.tiles;
                    for (int row = 0, rowLimit = textureGrid.length; row < rowLimit; row++) {
                        for (int col = 0, colLimit = textureGrid[row].length; col < colLimit; col++) {
                            Bitmap2 texSlot = textureGrid[row][col];
                            texSlot.dispose();
                        }
                    }
                }
                // Cleared after the inner loops so the map is not modified while its values are
                // being iterated.
                cachedSheets.clear();
            }
        }
        try {
            BaseAnimationFrames renderer = buildMapState();
            // Registration only happens if building succeeded; an exception skips it together with
            // the bit-1 steps below.
            AppState.levelInfo.register(renderer, disposeTextures);
            // With bit 1 set, e.g. flags 2 or 3, the controller is paused if present, a new
            // BufferHandler packet is sent, the side panel confirmation is closed and one session
            // tick runs.
            boolean multiplayer = (flags | 2) == flags;
            if (multiplayer) {
                BaseGameController gameController = AppState.gameLoop.controller;
                if (gameController != null) {
                    gameController.onPause();
                }
                world.connection.sendPacket(new BufferHandler());
                MainHud sidePanel = ((GameSession) world).session.hud;
                if (sidePanel != null) {
                    sidePanel.toggleConfirm(false, null);
                }
                world.onTick();
            }
        } catch (Exception ex) {
            String errorMessage = Strings2.get(MessageKeys.MAP_LOAD_FAILED);
            GameSession handler = (GameSession) world;
            // The localized failure message is posted with code 2 as a SessionNoticeTask through
            // ServiceRegistry2.soundPool.
            ServiceRegistry2.soundPool.post(new SessionNoticeTask(handler, errorMessage, 2));
            GameSession.LOG.error("Error loading map data, possible corrupt rom", ex);
        }
    }

    public final BaseAnimationFrames buildMapState() {
        // Types 2, 3, 4 and 10 each return their own object from this switch; any other type falls
        // through to the TileChunk path below, which needs tileIndices and exits from the full
        // layout.
        switch (mapType) {
            case 2 -> {
                AssetContext assetContext = AppState.prefs.archive;
                // The map id packs groupId and entryId; layer, extraValue and context come from
                // the short layout read in readFields.
                PlayerUnit2 playerUnit = new PlayerUnit2(assetContext, GameDataKt.packShort(groupId, entryId), layer, extraValue, context);
                playerUnit.entities = new ArrayList<>();
                playerUnit.nodes = new ByteBufferTree[0];
                playerUnit.attrWrapper = null;
                playerUnit.assetContext = assetContext;
                playerUnit.init();
                playerUnit.initMapLayers();
                playerUnit.mode = routeType;
                playerUnit.owner = edgeMode;
                playerUnit.stance = terrainType;
                return playerUnit;
            }
            case 3 -> {
                NdsRom romSource = AppState.prefs.tileSprites;
                TileGridMap factory = new TileGridMap(romSource, GameDataKt.packShort(groupId, entryId), layer, extraValue, context);
                ArrayList slots = new ArrayList<>();
                factory.slots = slots;
                factory.terrainLayer = new TileGrid[0];
                factory.romSource = romSource;
                // A provisional mode is set from the current tile's zone flag before
                // initMapLayers; it is replaced with routeType at the end of this case.
                factory.mode = (factory.currentTile.zoneFlag != 0) ? RouteMode.INSIDE : RouteMode.ROUTE;
                factory.initMapLayers();
                short packedResource = factory.getMapId();
                // Only ids 573 to 583, except 578, get a slot grid built from the attribute
                // archive; every other id clears the slot list and keeps the empty terrain layer.
                switch (packedResource) {
                    case 573:
                    case 574:
                    case 575:
                    case 576:
                    case 577:
                    case 579:
                    case 580:
                    case 581:
                    case 582:
                    case 583: {
                        NdsRom rom = AppState.prefs.tileSprites;
                        BufferSlice levelPack = rom.fileSystem.open("/fielddata/tornworld/tw_arc.narc");
                        Archive levelFiles = new Archive(levelPack);

                        String levelAttrPath = "/fielddata/tornworld/tw_arc_attr.narc";
                        BufferSlice levelAttrs = rom.fileSystem.open(levelAttrPath);
                        KeyFactory.createLists();
                        String attrFilePath = levelAttrs.name;
                        NdsRom attrRom = levelAttrs.source;
                        ByteBuffer hData = attrRom.newLittleEndianBuffer();
                        int versionAttr = KeyFactory.readTableOffset(hData, levelAttrs.offset);
                        // The attribute archive must start with the NARC header magic
                        if (versionAttr != 1129464142) {
                            throw new RuntimeException(KeyFactory.concatWithInt("Header magic mismatch = ", versionAttr, " vs expected 1129464142"));
                        }
                        int attrBasePosition = KeyFactory.skipHeaderPosition(hData);
                        // attrCursorStart is the buffer position after the pointer table; every
                        // collision offset read below is added to it.
                        int pointerCount = KeyFactory.readIntAtStride(hData.getInt(), 8, hData.position(), hData);
                        int attrCursorStart = (hData.position() + pointerCount);

                        // Entry 0 of the level archive holds ShortPair entries; the first whose
                        // first value equals the map id selects the level file.
                        ByteBuffer fileData = levelFiles.getEntry(0).buildBuffer(false);
                        EditorHolder fileEditor = new EditorHolder(fileData, 5);
                        short entryMapId = factory.getMapId();
                        ShortPair levelEntry = null;
                        for (ShortPair locator : (ShortPair[]) fileEditor.value) {
                            if (locator.first == entryMapId) {
                                levelEntry = locator;
                                break;
                            }
                        }

                        // Entry 0 is the lookup table, so file indices are shifted by one; e.g.
                        // second = 4 opens entry 5.
                        BufferSlice levelFile = levelFiles.getEntry(levelEntry.second + 1);
                        LevelDataReader levelDataReader = new LevelDataReader(levelFile);
                        // One terrain grid per frame; the frame index is passed to each slot, and
                        // the sprite pass indexes terrainLayer by a resolved tile's kind.
                        factory.terrainLayer = new TileGrid[levelDataReader.frames.length];
                        RawRect[] hitboxes = levelDataReader.hitboxes;

                        // Grid size, different depending on the level geometry
                        for (byte i = 0; i < levelDataReader.frames.length; i++) {
                            TileBounds frame = levelDataReader.frames[i];
                            // frame.x2 selects the orientation: 0 and 3 take the width from
                            // frame.width, 1 and 2 from frame.originX; any other value leaves 0.
                            int gWidth = 0;
                            switch (frame.x2) {
                                case 0:
                                    gWidth = frame.width;
                                    break;
                                case 1:
                                case 2:
                                    gWidth = frame.originX;
                                    break;
                                case 3:
                                    gWidth = frame.width;
                                    break;
                            }
                            int gHeight = 0;

                            switch (frame.x2) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                    gHeight = frame.x1;
                                    break;
                            }
                            // One is added to both sizes, except the width of frame 0 when the
                            // matched entry's second value is 4. Example: x2 = 0, width 9, x1 5
                            // gives a 10 by 6 grid, or 9 by 6 for that exception.
                            gHeight = gHeight + 1;
                            if (levelEntry.second != 4 || i != 0) {
                                gWidth = gWidth + 1;
                            }

                            // Allocate tile blocks for this ramp
                            TileGrid group = factory.terrainLayer[i] = new TileGrid();
                            // Depth starts at -1 so the linking pass uses its default direction
                            // mapping unless the sprite pass below assigns a depth.
                            group.depth = -1;
                            group.height = gWidth;
                            group.width = gHeight;
                            // cells is indexed [gWidth][gHeight]: the grid's height field holds
                            // gWidth and its width field holds gHeight.
                            group.cells = new ArrayBasedSlot[group.height][group.width];
                            Vector32 position = new Vector32(frame.y2, frame.height, frame.originY);
                            // Base offset per orientation: 0 shifts by half a cell on x and z, 1
                            // lifts by height - 1, 3 shifts x by height - 0.5; orientation 2 gets
                            // no offset.
                            switch (frame.x2) {
                                case 0:
                                    position.add(0.5f, 0, 0.5f);
                                    break;
                                case 1:
                                    position.add(0, group.height - 1, 0);
                                    break;
                                case 3:
                                    position.add(group.height - 0.5f, 0, 0.5f);
                                    break;
                            }
                            short attrIndex = frame.y1;
                            // Each attribute table entry spans 8 bytes; the start is read at base
                            // + 12 within it and the end through readIntAtOffset with 16. Example:
                            // attrIndex 3 gives entryOffset 24, so the start is read at base + 36.
                            int entryOffset = attrIndex * 8;
                            int collisionIndex = attrBasePosition + 12 + entryOffset;
                            int collisionStart = hData.getInt(collisionIndex);
                            int collisionEnd = KeyFactory.readIntAtOffset(attrBasePosition, 16, entryOffset, hData);
                            int dataStart = collisionStart + attrCursorStart;
                            int dataLength = collisionEnd - collisionStart;
                            if (attrIndex < 400) {
                                String attrName = AttrNames.NAMES[attrIndex];
                            } else {
                                String[] names = AttrNames.NAMES;
                                Integer.toString(attrIndex);
                            }
                            ByteBuffer attrBuffer = attrRom.newLittleEndianBuffer();
                            ((Buffer) attrBuffer).position(dataStart);
                            if (dataLength > 0) {
                                BufferChecks.checkRange(dataStart, dataLength, attrBuffer.limit(), attrBuffer);
                            }
                            ByteBuffer attrSlice = attrBuffer.slice().order(ByteOrder.LITTLE_ENDIAN);
                            // A fixed 2048 bytes are read, a 32 by 32 grid of two-byte cells; get
                            // throws BufferUnderflowException if fewer remain in the slice.
                            byte[] attributes = new byte[2048];
                            attrSlice.get(attributes);
                            // Create tiles for this ramp
                            for (short x = 0; x < group.height; x++) {
                                for (short y = 0; y < group.width; y++) {
                                    // The row stride is 32 cells of 2 bytes; e.g. x 3, y 2 gives
                                    // (64 + 3) * 2 = 134, so bytes 134 and 135 become type and
                                    // priority.
                                    int cellIndex = (y * 32 + x) * 2;
                                    // Casting a byte keeps its sign, so bytes above 0x7F become
                                    // negative values.
                                    short type = (short) attributes[cellIndex];
                                    short value = (short) attributes[cellIndex + 1];
                                    ArrayBasedSlot slot = new ArrayBasedSlot(factory, null, x, y, i);
                                    slot.entries = new TileEntity[4];
                                    Vector32 slotPosition = new Vector32();
                                    slot.shape = slotPosition;
                                    slot.type = type;
                                    slot.priority = value;
                                    factory.terrainLayer[i].cells[x][y] = slot;
                                    slots.add(slot);
                                    slotPosition.set(position.x, position.y, position.z);
                                    // Each orientation lays cells out in a different plane from
                                    // the base position and stores an angle in pixelScale: 0 along
                                    // x and z at 0, 1 down along y at 270, 2 up along y at 90, 3
                                    // back along x at 180.
                                    switch (frame.x2) {
                                        case 0:
                                            slotPosition.add(x, 0.0f, y);
                                            slot.pixelScale = 0.0f;
                                            break;
                                        case 1:
                                            slotPosition.add(0.0f, -x, y);
                                            slot.pixelScale = 270.0f;
                                            break;
                                        case 2:
                                            slotPosition.add(0.0f, x, y);
                                            slot.pixelScale = 90.0f;
                                            break;
                                        case 3:
                                            slotPosition.add(-x, 0.0f, y);
                                            slot.pixelScale = 180.0f;
                                            break;
                                    }
                                }
                            }
                        }
                        // Each sprite entry covers top + 1 steps along y; each step resolves a
                        // start tile and an end tile offset from it by bottom, descent and
                        // advance.
                        for (SpriteMetrics entry : levelDataReader.sprites) {
                            for (int i = 0; i <= entry.top; i++) {
                                short floorX = entry.ascent;
                                int floorY = entry.rightBearing + i;
                                short floorZ = entry.leftBearing;
                                TileEntity start = factory.resolveTile(floorX, floorY, floorZ, new MultiTypeFactory(11));
                                TileEntity end = factory.resolveTile(floorX + entry.bottom, floorY + entry.descent, floorZ + entry.advance, new MultiTypeFactory(12));
                                if (end instanceof ArrayBasedSlot) {
                                    // This must run before the linking pass, which reads depth to
                                    // choose its direction mapping for the whole grid.
                                    factory.terrainLayer[end.kind].depth = entry.width;
                                }
                                // Only a start slot with no neighbour in direction entry.flags is
                                // changed; that direction is then linked to the slot itself.
                                if (start.isTownObject() && start.findNeighbor(entry.flags) == null) {
                                    start.applyEffect(entry.flags, start);
                                }
                            }
                        }

                        // Link each cell to its neighbours within its grid
                        for (byte k = 0; k < levelDataReader.frames.length; k++) {
                            TileBounds frame = levelDataReader.frames[k];
                            TileGrid group = factory.terrainLayer[k];
                            int gridSize = group.height;
                            Vector32 gridPosition = new Vector32();
                            // Grid offsets for orientations 1 to 3; under orientation 1 the map
                            // ids 574, 575 and 576 each use their own offset, and orientation 0
                            // keeps a zero offset.
                            switch (frame.x2) {
                                case 1:
                                    if (packedResource == 574) {
                                        gridPosition.add(0, 1, 1.5f);
                                    } else if (packedResource == 575) {
                                        gridPosition.add(0, .875f, 1);
                                    } else if (packedResource == 576) {
                                        gridPosition.add(0, 1, .5f);
                                    } else {
                                        gridPosition.add(0, 1, 0);
                                    }
                                    break;
                                case 2:
                                    gridPosition.add(1, 1, 1.5f);
                                    break;
                                case 3:
                                    gridPosition.add(0, 0, 0);
                                    break;
                            }
                            for (short gi = 0; gi < gridSize; gi++) {
                                for (short gj = 0; gj < factory.terrainLayer[k].width; gj++) {
                                    ArrayBasedSlot slot = factory.terrainLayer[k].getCell(gi, gj);
                                    // The depth picks which direction code goes to each of the
                                    // four neighbours (gj - 1, gj + 1, gi + 1, gi - 1); depths 1
                                    // to 3 use other mappings, and the default also covers the
                                    // initial depth of -1.
                                    switch (factory.terrainLayer[k].depth) {
                                        case 1:
                                            slot.applyEffect((byte) 3, factory.terrainLayer[k].getCell(gi, (short) (gj - 1)));
                                            slot.applyEffect((byte) 2, factory.terrainLayer[k].getCell(gi, (short) (gj + 1)));
                                            slot.applyEffect((byte) 0, factory.terrainLayer[k].getCell((short) (gi + 1), gj));
                                            slot.applyEffect((byte) 1, factory.terrainLayer[k].getCell((short) (gi - 1), gj));
                                            break;
                                        case 2:
                                            slot.applyEffect((byte) 2, factory.terrainLayer[k].getCell(gi, (short) (gj - 1)));
                                            slot.applyEffect((byte) 3, factory.terrainLayer[k].getCell(gi, (short) (gj + 1)));
                                            slot.applyEffect((byte) 1, factory.terrainLayer[k].getCell((short) (gi + 1), gj));
                                            slot.applyEffect((byte) 0, factory.terrainLayer[k].getCell((short) (gi - 1), gj));
                                            break;
                                        case 3:
                                            slot.applyEffect((byte) 0, factory.terrainLayer[k].getCell(gi, (short) (gj - 1)));
                                            slot.applyEffect((byte) 1, factory.terrainLayer[k].getCell(gi, (short) (gj + 1)));
                                            slot.applyEffect((byte) 2, factory.terrainLayer[k].getCell((short) (gi + 1), gj));
                                            slot.applyEffect((byte) 3, factory.terrainLayer[k].getCell((short) (gi - 1), gj));
                                            break;
                                        default:
                                            slot.applyEffect((byte) 1, factory.terrainLayer[k].getCell(gi, (short) (gj - 1)));
                                            slot.applyEffect((byte) 0, factory.terrainLayer[k].getCell(gi, (short) (gj + 1)));
                                            slot.applyEffect((byte) 3, factory.terrainLayer[k].getCell((short) (gi + 1), gj));
                                            slot.applyEffect((byte) 2, factory.terrainLayer[k].getCell((short) (gi - 1), gj));
                                            break;
                                    }

                                    // Added once per cell after linking, so each shape receives
                                    // the grid offset exactly once.
                                    slot.shape.add(gridPosition);
                                }
                            }
                        }
                        // Map 575 uses four 32 by 32 grids: first index 31 of grid 0 joins first
                        // index 0 of grid 1, grid 2 joins grid 3 the same way, and second index 31
                        // of grids 0 and 1 joins second index 0 of grids 2 and 3, each link set
                        // both ways.
                        if (packedResource == 575) {
                            // Connect the edges of the four grids
                            for (short i = 0; i < 32; i++) {
                                ArrayBasedSlot one = factory.terrainLayer[0].getCell((short) 31, i);
                                ArrayBasedSlot two = factory.terrainLayer[1].getCell((short) 0, i);
                                one.applyEffect((byte) 3, two);
                                two.applyEffect((byte) 2, one);
                                one = factory.terrainLayer[2].getCell((short) 31, i);
                                two = factory.terrainLayer[3].getCell((short) 0, i);
                                one.applyEffect((byte) 3, two);
                                two.applyEffect((byte) 2, one);
                                one = factory.terrainLayer[0].getCell(i, (short) 31);
                                two = factory.terrainLayer[2].getCell(i, (short) 0);
                                one.applyEffect((byte) 0, two);
                                two.applyEffect((byte) 1, one);
                                one = factory.terrainLayer[1].getCell(i, (short) 31);
                                two = factory.terrainLayer[3].getCell(i, (short) 0);
                                one.applyEffect((byte) 0, two);
                                two.applyEffect((byte) 1, one);
                            }
                        }
                        // Each hitbox resolves a tile just inside its corner with 0.125 offsets
                        // and walks up to left + 2 tiles along y; the walk stops at the first
                        // missing or opaque tile.
                        if (hitboxes != null) {
                            for (RawRect hitbox : hitboxes) {
                                TileEntity ro = factory.resolveTile(hitbox.padding + 0.125f, hitbox.right, hitbox.top + 0.125f, new MultiTypeFactory(13));
                                if (ro != null) {
                                    for (int i = 0; i <= hitbox.left + 1; i++) {
                                        TileEntity tileO2;
                                        if ((i > 0)) {
                                            // Further tiles come from the same grid for town
                                            // objects, or are created for other tile kinds.
                                            if (ro.isTownObject()) {
                                                TileEntity slotTile = (ArrayBasedSlot) ro;
                                                tileO2 = factory.findTile(slotTile.kind, ro.getX(), (short) (ro.getY() + i));
                                            } else {
                                                tileO2 = factory.createTile(ro.getX(), ro.getY() + i, ro.kind);
                                            }
                                        } else {
                                            tileO2 = ro;
                                        }
                                        if (tileO2 == null || tileO2.isOpaque()) {
                                            break;
                                        }
                                        // A tile with the default rules or rules of another type
                                        // gets a new RotationUpdater holding this hitbox; one that
                                        // already has a RotationUpdater gets it appended, so
                                        // several hitboxes can share a tile.
                                        if (tileO2.getRules() == ProtocolRegistry.DEFAULT_BEHAVIOR || !(tileO2.getRules() instanceof RotationUpdater)) {
                                            RotationUpdater om = new RotationUpdater();
                                            (om.entries = new ArrayBase()).add(hitbox);
                                            ((TileEntity) tileO2).listener = om;
                                        } else {
                                            ((RotationUpdater) tileO2.getRules()).entries.add(hitbox);
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    }
                    default:
                        slots.clear();
                        break;
                }
                // Mode, owner and stance come from the message, replacing the provisional mode set
                // earlier.
                factory.mode = routeType;
                factory.owner = edgeMode;
                factory.stance = terrainType;
                return factory;
            }
            case 4 -> {
                SpriteCache spriteCache = AppState.prefs.sprites;
                TileLayer tileLayer = new TileLayer(spriteCache, GameDataKt.packShort(groupId, entryId), layer, extraValue, context);
                tileLayer.tileSet2 = spriteCache;
                tileLayer.mode = (tileLayer.currentTile.zoneFlag != 0) ? RouteMode.INSIDE : RouteMode.ROUTE;
                tileLayer.initMapLayers();
                tileLayer.mode = routeType;
                tileLayer.owner = edgeMode;
                tileLayer.stance = terrainType;
                return tileLayer;
            }
            case 10 -> {
                short mapId = GameDataKt.packShort(groupId, entryId);
                // The map id is split into its low and high byte; e.g. 0x0203 gives 3 and 2.
                TileAnimation watertile = new TileAnimation((byte) 10, (byte) (mapId & 0xFF), (byte) (mapId >> 8 & 0xFF), layer);
                SpriteHolder holder = watertile.source = new SpriteHolder(new ModelCache());
                Marker15 files = ServiceRegistry2.renderer;
                // The model path embeds the map id in decimal, e.g. 5 gives data/maps/5.pm3d.
                String modelPath = KeyFactory.concatWithInt("data/maps/", mapId, ".pm3d");
                holder.load(((AndroidFileResolver) files).internalFile(modelPath), watertile);
                ModelRegistry.INSTANCE.register(watertile);
                watertile.looping = true;
                BoundsRect bounds = new BoundsRect();
                // A fixed list of 14 tile states, numbered 0 to 13, forms the bounds of this map
                // type.
                ArrayList<TileState> grasspatches = new ArrayList<>();
                grasspatches.add(new TileState(mapId, (short) 0, (byte) 1, (short) 17, (short) 56, (short) 0));
                grasspatches.add(new TileState(mapId, (short) 1, (byte) 1, (short) 18, (short) 56, (short) 0));
                grasspatches.add(new TileState(mapId, (short) 2, (byte) 0, (short) 18, (short) 40, (short) 6));
                grasspatches.add(new TileState(mapId, (short) 3, (byte) 0, (short) 19, (short) 40, (short) 6));
                grasspatches.add(new TileState(mapId, (short) 4, (byte) 0, (short) 37, (short) 40, (short) 6));
                grasspatches.add(new TileState(mapId, (short) 5, (byte) 0, (short) 38, (short) 40, (short) 6));
                grasspatches.add(new TileState(mapId, (short) 6, (byte) 3, (short) 56, (short) 19, (short) 6));
                grasspatches.add(new TileState(mapId, (short) 7, (byte) 3, (short) 56, (short) 20, (short) 6));
                grasspatches.add(new TileState(mapId, (short) 8, (byte) 2, (short) 0, (short) 19, (short) 6));
                grasspatches.add(new TileState(mapId, (short) 9, (byte) 2, (short) 0, (short) 20, (short) 6));
                grasspatches.add(new TileState(mapId, (short) 10, (byte) 1, (short) 18, (short) 0, (short) 6));
                grasspatches.add(new TileState(mapId, (short) 11, (byte) 1, (short) 19, (short) 0, (short) 6));
                grasspatches.add(new TileState(mapId, (short) 12, (byte) 1, (short) 37, (short) 0, (short) 6));
                grasspatches.add(new TileState(mapId, (short) 13, (byte) 1, (short) 38, (short) 0, (short) 6));
                bounds.tiles = grasspatches.toArray(new Tile2[0]);
                watertile.bounds = bounds;
                watertile.mode = routeType;
                watertile.owner = edgeMode;
                watertile.stance = terrainType;
                return watertile;
            }
        }
        // Without a gzipped block the attributes come from the header table and a mod map may be
        // loaded; with one, tileAttrs is already filled and tileMap is left as it was.
        if (!usesModFile) {
            MapHeaderTable headerTable = MapHeaderTable.INSTANCE;
            byte group = groupId;
            byte entry = entryId;
            // Some group/entry pairs share the header of another map
            if (group == 99) {
                group = 2;
            }
            if (group == 50 && entry == 100) {
                entry = 1;
            }
            if (group == 3 && entry == 100) {
                entry = 5;
            }
            MapHeader[][] headers = headerTable.headers;
            MapHeader[] groupHeaders;
            MapHeader header;
            MapAttributes mapAttributes;
            // Each step checks the group, the group's array and the entry, so an unknown pair
            // yields null and the exception below.
            if (group < headers.length && (groupHeaders = headers[group]) != null && entry < groupHeaders.length && (header = groupHeaders[entry]) != null) {
                mapAttributes = headerTable.sources[mapType].loader.load(header.id);
            } else {
                mapAttributes = null;
            }
            if (mapAttributes == null) {
                // The message reports the type, group and entry as read, not the remapped ones.
                String message = MapAttributes.class.getSimpleName() + " null " + (int) mapType + " " + (int) groupId
                        + " " + (int) entryId;
                throw new RuntimeException(message);
            }
            tileAttrs = mapAttributes.attributes;
            MapModRegistry modRegistry = MapModRegistry.INSTANCE;
            short mapId = mapAttributes.mapId;
            Logger2 log = MapModRegistry.LOG;
            // A mod map is loaded only when both an entry and a file exist for the id; a failed
            // load is logged and leaves tileMap null, so building goes on with the ROM data.
            ModEntry modEntry = (ModEntry) modRegistry.entries.get(mapId);
            DisposableUnit loadedMap;
            if (modEntry != null) {
                ModFile modFile = (ModFile) modRegistry.files.get(mapId);
                if (modFile != null) {
                    try {
                        loadedMap = new TmxLoader(modFile).load(modEntry.getPath());
                        log.info("Loaded {} from mod file.", Short.valueOf(mapId));
                    } catch (Exception e) {
                        log.error("Unable to load tmx for {}", Short.valueOf(mapId), e);
                        loadedMap = null;
                    }
                } else {
                    loadedMap = null;
                }
            } else {
                loadedMap = null;
            }
            tileMap = loadedMap;
        }
        // Created on first use because the tile set cache used below lives on the timer.
        MapTimer timer = AppState.timer;
        if (timer == null) {
            AppState.timer = new MapTimer();
        }
        TileChunk clone = new TileChunk(mapType, groupId, entryId, layer);
        clone.layers = new StyleKey[0];
        clone.ownerPresent = false;
        clone.ownerName = "";
        clone.needsRedraw = false;
        clone.originX = 0;
        clone.originY = 0;
        clone.tileSource = null;
        clone.mapRenderer = null;
        clone.viewport = null;
        clone.cells = null;
        clone.scratchIndices = new int[1];
        clone.spriteQueue = new ArrayBase();
        clone.spritePool = new TypedObjectFactory(5, clone);
        clone.needsRefresh = false;
        clone.range = widthTiles;
        clone.speed = heightTiles;
        clone.tileCountX = widthCells;
        clone.tileCountY = heightCells;
        MapTimer cache = AppState.timer;
        AtlasBuilder tileSet;
        // Lookup and build run under the cache's lock, so two builds for the same key share one
        // AtlasBuilder.
        synchronized (cache.tileSetCache) {
            IntObjectMap tileSets = cache.tileSetCache;
            // The key puts tileY in the high 16 bits: tileX 5 and tileY 7 give 7 * 65536 + 5 =
            // 458757.
            int tileSetKey = tileY * 65536 + tileX;
            tileSet = (AtlasBuilder) tileSets.get(tileSetKey);
            if (tileSet == null) {
                // Values of 100 and up select rom1 with 100 subtracted from both; e.g. 103 and 105
                // open 3 and 5 from rom1.
                if (tileX >= 100) {
                    tileSet = new AtlasBuilder(tileX - 100, tileY - 100, AppState.prefs.rom1);
                } else {
                    tileSet = new AtlasBuilder(tileX, tileY, AppState.prefs.rom0);
                }
                // Attach animation frames to every sub-tile that has them
                for (BlockType region : tileSet.regions) {
                    for (int half = 0; half < 2; half++) {
                        for (int quarter = 0; quarter < 4; quarter++) {
                            int tileIndex = region.blocks[half][quarter].getIndex();
                            int primaryCount = tileSet.firstPageCount;
                            int sourceId;
                            // Indices past firstPageCount belong to the second source: with 512
                            // first-page tiles, index 600 becomes 88 keyed with tileY, while index
                            // 512 stays keyed with tileX.
                            if (tileIndex > primaryCount) {
                                tileIndex -= primaryCount;
                                sourceId = tileY;
                            } else {
                                sourceId = tileX;
                            }
                            AnimationFrames animated = (AnimationFrames) cache.animatedTiles.get(tileIndex * 65536 + sourceId);
                            if (animated != null) {
                                AnimationFrames frames = animated;
                                // Arrays are created lazily, two halves of four quarters, so
                                // regions without animated tiles keep null.
                                if (region.animFrames == null) {
                                    region.animFrames = new AnimationFrames[2][];
                                }
                                AnimationFrames[][] animations = region.animFrames;
                                if (animations[half] == null) {
                                    animations[half] = new AnimationFrames[4];
                                }
                                animations[half][quarter] = frames;
                            }
                        }
                    }
                }
                cache.tileSetCache.put(tileSetKey, tileSet);
            }
        }
        clone.tileSet = tileSet;
        // Type 1 gets mask 16, every other type 32.
        clone.layerMask = (byte) (mapType == 1 ? 16 : 32);
        clone.tileSource = tileMap;
        clone.flags = flagValue;
        int tileValue = tileFlags & 0xFF;
        byte kind = clone.kind;
        // tileValue is masked to 0..255; kind 0 uses tileValue + 139912, others kind * 1000 +
        // 140000 + tileValue, e.g. kind 2 and value 5 give 142005.
        clone.displayName = Strings2.get(kind == 0 ? tileValue + 139912 : kind * 1000 + 140000 + tileValue);
        if (kind == 0 && tileValue == 134) {
            // For kind 0 with value 134 the name gets dirY - 46 followed by F; e.g. dirY 48
            // appends " 2F".
            clone.displayName = clone.displayName + " " + (clone.dirY - 46) + "F";
        }
        clone.stance = terrainType;
        clone.owner = edgeMode;
        clone.mode = routeType;
        boolean uniformFill = true;
        // Every index is compared with the first; when all match, the chunk shrinks to one block
        // built from tileIndices[0].
        for (int i = 1; i < tileIndices.length; i++) {
            if (tileIndices[i] != tileIndices[0]) {
                uniformFill = false;
            }
        }
        if (uniformFill) {
            clone.tileCountY = 1;
            clone.tileCountX = 1;
        }
        clone.spareTiles = new BlockState[clone.tileCountX][clone.tileCountY];
        short index = 0;
        // Filled with x varying fastest, matching the order of tileIndices; each block's type is
        // looked up in the tile set by its blockId.
        for (short y = 0; y < clone.tileCountY; y++) {
            for (short x = 0; x < clone.tileCountX; x++) {
                clone.spareTiles[x][y] = new BlockState(tileIndices[index], clone, x, y);
                clone.spareTiles[x][y].blockType = clone.tileSet.regions[clone.spareTiles[x][y].blockId];
                index++;
            }
        }
        clone.initTiles(tileAttrs);
        clone.layers = exits;
        // Position this chunk relative to the first loaded neighbour
        for (StyleKey layerKey : clone.layers) {
            TileChunk mapLayer2 = (TileChunk) AppState.levelInfo.findResource(layerKey.kind, layerKey.mode, layerKey.variant);
            if (mapLayer2 != null && mapLayer2.needsRedraw) {
                // The link's rank chooses the side: ranks 1 and 2 shift along y by a height, 3 and
                // 4 along x by a width, with count * 16 along the shared edge. Example: rank 4,
                // neighbour origin (0, 0), neighbour range 20 and count 3 give origin (320, -48).
                switch (layerKey.owner.rank) {
                    case 1:
                        clone.originX = mapLayer2.originX - layerKey.count * 16;
                        clone.originY = mapLayer2.originY - clone.speed * 16;
                        break;
                    case 2:
                        clone.originX = mapLayer2.originX - layerKey.count * 16;
                        clone.originY = mapLayer2.speed * 16 + mapLayer2.originY;
                        break;
                    case 3:
                        clone.originX = mapLayer2.originX - clone.range * 16;
                        clone.originY = mapLayer2.originY - layerKey.count * 16;
                        break;
                    case 4:
                        clone.originX = mapLayer2.range * 16 + mapLayer2.originX;
                        clone.originY = mapLayer2.originY - layerKey.count * 16;
                        break;
                }
                // Only the first placed neighbour is used; a chunk with none keeps origin (0, 0).
                break;
            }
        }
        // Set after positioning so chunks built later can use this one as their placed neighbour.
        clone.needsRedraw = true;
        if (hasScript) {
            clone.ownerPresent = true;
            // The script name read in readFields becomes the owner name; without one it stays
            // empty.
            clone.ownerName = scriptName;
        }
        return clone;
    }
}
