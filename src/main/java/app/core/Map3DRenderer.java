/*
 * Renders a tile map in 3D for a frame loop. Each frame, onStart refreshes the cameras and may
 * draw a rotating sprite overlay as the background. It then calls loadMap, which rebuilds the
 * map-specific scene when needed and creates cell actors around the player, and finally draws
 * models, particle effects and an optional cone. loadMap keys its rebuilds on the map object and
 * on whether the scene's status code matches the tile's typeCode; onAction re-posts itself until
 * the two agree. Weather flows through addWeather, which swaps particle effects, and computeView,
 * which shortens the far plane by weather ordinal. Field-of-view changes go through
 * setElapsedTime, which stops computeView from resetting the value until resetTimers runs.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.particles.ParticleController;
import com.badlogic.gdx.graphics.g3d.particles.ParticleEffect;
import com.badlogic.gdx.graphics.g3d.particles.ParticleEffectExt;
import com.badlogic.gdx.graphics.g3d.particles.emitters.RegularEmitter;
import com.badlogic.gdx.math.Matrix4;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Claims only renderer type 3 through canUse. It owns the current scene, the optional overlay and
 * a grid of cell actors, which are also listed in messageQueue.
 */
public final class Map3DRenderer
extends AbstractWorldRenderer {
    public static final Logger2 LOG3 = LoggerFactory.getLogger(Map3DRenderer.class);
    /**
     * Cell actors indexed [x][y] by cell coordinate, sized from the map geometry's minY by minX. A
     * fresh, empty grid is made in loadMap on every map change, and slots are filled lazily for
     * the cells around the focus.
     */
    public MapCellActor[][] tileGrid;
    /**
     * Built only in loadMap's World branch (typeCodes 573 to 583, without 578). When non-null,
     * onStart draws it, onResize resizes its viewport and onResume tweens its tint.
     */
    public MapOverlayEffect overlayEffect;
    /**
     * Set by setElapsedTime and cleared by resetTimers; while it is true, computeView does not
     * write the camera field of view.
     */
    public boolean fovOverridden;
    /** The scene pieces kept for the map shown; cleared on a map change and on dispose. */
    public final MapSceneCache sceneCache = new MapSceneCache();

    @Override
    public final boolean canUse(byte type) {
        return type == 3;
    }

    /**
     * True when the tile is ready and the geometry maxX is not 7, or when maxX is 0; otherwise
     * true only for region 56. For example, maxX 0 gives true even for an unready tile, and maxX 7
     * outside region 56 gives false. loadMap and computeTargetEnv both branch on this result.
     */
    public static boolean usesOutdoorLight(TileMapView map) {
        if (map.currentTile.isReady() && map.mapGeometry.maxX != 7 || map.mapGeometry.maxX == 0) {
            return true;
        }
        return map.currentTile.region == 56;
    }

    /**
     * Copies the active camera's position and target into the shared lock vector, then handles a
     * pending teleport when the renderer is not connected. While a camera tween runs, the view is
     * not recomputed, so the tweened camera is what gets copied.
     */
    public final void updateCameras() {
        Job2 player = AppState.levelInfo.primary;
        Vector32 lock = BaseGameController.sharedLock;
        if (this.cameraTween != null) {
            lock.set(this.camera.position);
            lock.setDirection(this.camera.basePosition);
        } else {
            if (player != null) {
                // Both are advanced before computeView, which reads the timer's signed offset and
                // the scroller's smooth positions.
                TimerState.INSTANCE.tick();
                SmoothScroller.INSTANCE.dispatchNext();
                this.computeView(player, this.camera, true);
                lock.set(this.camera.position);
                lock.setDirection(this.camera.basePosition);
                // The main camera is copied first and then overwritten by whichever camera is
                // active, so the lock ends up holding the alternate camera when useAltCamera is
                // set.
                if (this.useAltCamera) {
                    lock.set(this.altCamera.position);
                    lock.setDirection(this.altCamera.basePosition);
                } else {
                    lock.set(this.camera.position);
                    lock.setDirection(this.camera.basePosition);
                }
            }
        }
        if (!this.isConnected) {
            boolean teleport;
            // The teleport flag is consumed exactly once. It is cleared here, so the next
            // disconnected frame takes the enterSafeState branch instead.
            if (AppState.licenseState.teleportPending) {
                AppState.licenseState.teleportPending = false;
                teleport = true;
            } else {
                teleport = false;
            }
            // On a teleport, the player's movement flag is cleared and a single TYPE_299 move is
            // queued in its place.
            if (teleport) {
                Job2 current = AppState.levelInfo.primary;
                current.listenerSet.moving = false;
                AnimationType[] codes = {AnimationType.TYPE_299};
                current.listenerSet.queueMoves(codes);
            } else {
                AppState.licenseState.enterSafeState();
            }
            BarDrawables.getInstance().animateVisibility(false);
        }
    }

    /**
     * Brings renderer state in line with the given map and focus in three stages. Map-level state
     * resets only on a map change or a forced redraw, the typed scene rebuilds only when its
     * status code differs from the tile typeCode, and cell actors are created for empty grid slots
     * around the focus. onStart calls it every frame, so the common path only runs the cheap
     * checks.
     */
    public final void loadMap(TileMapView map, Vector32 focus) {
        NdsRom rom = this.gameContext;
        // Rebuilds when the map object differs (which includes the first call, when currentMap is
        // null), or when the current map has a pending redraw and the bar drawables' max break is
        // at least 255.
        if (this.currentMap != map || this.currentMap.hasPendingRedraw && BarDrawables.getInstance().getMaxBreak() >= 255) {
            Diagnostics.instance.stats.cacheTime = 0L;
            // The outgoing map's pending redraw is cleared and its layers re-initialised before
            // currentMap is replaced.
            if (this.currentMap != null && this.currentMap.hasPendingRedraw) {
                this.currentMap.hasPendingRedraw = false;
                this.currentMap.initMapLayers();
            }
            this.currentMap = map;
            // The new grid starts empty. Every old actor is then disposed through messageQueue,
            // which holds every actor the cell loop below creates, and the queue is emptied.
            this.tileGrid = new MapCellActor[map.mapGeometry.minY][map.mapGeometry.minX];
            TextureCache2.INSTANCE.disposeAll();
            ArrayBaseIterator actorIterator = this.messageQueue.iterator();
            while (actorIterator.hasNext()) {
                ((MapCellActor)actorIterator.next()).dispose();
            }
            this.messageQueue.clear();
            rom.saveData.reset();
            // Setting both to -1 guarantees the cell comparison further down sees a change on the
            // first call after a map switch.
            this.frameCounter = this.unusedCounter = -1;
            // The account store's mod is stopped for the new map kind and size only when there is
            // no session and no active game-loop scene.
            if (!AppState.hasSession() && AppState.gameLoop.activeScene == null) {
                BaseConfig player = AppState.accountStore;
                short size = map.getSize();
                player.stopMod(map.kind, size);
            }
            BaseGameController.isDebugEnabled = Map3DRenderer.usesOutdoorLight(map);
            rom.saveData.flush();
            // Scene pieces cached for the previous map are dropped so they cannot be reused on the
            // new one.
            this.sceneCache.clearAll();
            AppState.licenseState.setMap(map);
        }
        // The scene's status code is 0 when no scene exists. For example, no scene and typeCode 35
        // differ, so a BattleScene is built. With license level 1, pressing key 129 together with
        // a fresh press of key 92 forces a rebuild even when the codes match.
        if ((short)(this.mapScene == null ? 0 : this.mapScene.getStatusCode()) != map.currentTile.typeCode || AppState.hasLicenseLevel(1) && ServiceRegistry2.dataStore.isKeyPressed(129) && ServiceRegistry2.dataStore.isKeyJustPressed(92)) {
            // The old scene and overlay are disposed before the switch. Only the World branch
            // makes a new overlay, so every other scene runs without one.
            if (this.mapScene != null) {
                this.mapScene.dispose();
                this.mapScene = null;
            }
            if (this.overlayEffect != null) {
                this.overlayEffect.dispose();
                this.overlayEffect = null;
            }
            // Picks the scene class by the tile's typeCode; any code not listed gets a plain
            // WorldScene.
            switch (map.currentTile.typeCode) {
                case 35: {
                    this.mapScene = new BattleScene(map);
                    break;
                }
                case 67: {
                    this.mapScene = new ClockWidget(map);
                    break;
                }
                case 122: {
                    IconTable table = new IconTable(map);
                    table.offsetY = -10;
                    table.locked = false;
                    table.markers = new ArrayBase();
                    table.pendingMarkers = new ArrayBase();
                    table.triggeredMarkers = new ArrayBase();
                    // The extra model starts hidden and is lifted by half of offsetY, so -10 gives
                    // a y translation of -5.
                    BaseModel model = ConversionUtils.createValueKey((byte)3, 242, true);
                    model.visible = false;
                    model.transform.translate(4.0f, (float)table.offsetY * 0.5f, 4.0f);
                    table.registerChild(model);
                    table.holder = new StateHolder(table, model, 13);
                    model.playAnimation("r04_w", true, null);
                    table.setState((byte)1, true);
                    TriggerBehavior trigger = new TriggerBehavior(table, 1);
                    // Walks every tile in a tileWidth·minY by tileHeight·minX range. Each tile
                    // whose facing is 89 gets the single shared TriggerBehavior as its listener.
                    for (short tileX = 0; tileX < map.tileWidth * map.mapGeometry.minY; tileX = (short)(tileX + 1)) {
                        for (short tileY = 0; tileY < map.tileHeight * map.mapGeometry.minX; tileY = (short)(tileY + 1)) {
                            TileEntity tile = map.getCandidateAt((byte)0, tileX, tileY);
                            if (tile.getFacing() != 89) continue;
                            tile.listener = trigger;
                        }
                    }
                    // Two looping models are added, each gated by its own FlagCheck (17 and 18),
                    // at fixed positions along one edge.
                    AnimModel firstModel = ConversionUtils.createValueKey((byte)3, 487, true);
                    firstModel.transform.setTranslation(2.875f, 1.0f, 10.125f);
                    firstModel.check = new FlagCheck(17);
                    firstModel.animate(0, true, null);
                    table.registerChild(firstModel);
                    AnimModel secondModel = AnimLoader.getInstance().createModel((byte)3, 486, true);
                    secondModel.transform.setTranslation(2.875f, 1.0f, 0.875f);
                    secondModel.check = new FlagCheck(18);
                    secondModel.animate(0, true, null);
                    table.registerChild(secondModel);
                    this.mapScene = table;
                    break;
                }
                case 133: {
                    this.mapScene = new GymMap(map);
                    break;
                }
                case 167: {
                    this.mapScene = new ModelHolder(map, 2);
                    break;
                }
                case 89: 
                case 90: {
                    this.mapScene = new GhostBoardView(map, this.shaderConfig);
                    break;
                }
                case 154: 
                case 155: 
                case 156: {
                    this.mapScene = new RotatingPlatformScreen(map);
                    break;
                }
                case 504: 
                case 505: 
                case 506: 
                case 507: 
                case 508: 
                case 509: {
                    // The view model's z comes from targetY: 107 × 0.25 + 0.125 gives 26.875. It
                    // starts hidden.
                    SequenceController follower = new SequenceController(map);
                    follower.side = 5;
                    follower.prevSide = follower.lastCode = (byte)5;
                    follower.state = 0;
                    follower.targetY = 107.0f;
                    follower.lastPos = follower.targetY;
                    follower.sentCode = 0;
                    AnimModel view = ConversionUtils.createValueKey((byte)3, 475, true);
                    follower.view = view;
                    view.transform.setTranslation(16.5f, 0.125f, follower.targetY * 0.25f + 0.125f);
                    view.visible = false;
                    follower.registerChild(view);
                    this.mapScene = follower;
                    break;
                }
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
                    // Builds the World scene from archive and image data: track cells, path
                    // models, extra per-map models, event sweepers and group visibility. All of it
                    // depends on the map's packed position.
                    World scene = new World(map);
                    scene.tiles = new TrackNode[0];
                    scene.groups = new HashMap<>();
                    scene.bodies = new ArrayBase();
                    scene.positions = new ArrayBase();
                    scene.labelSprites = new ArrayBase();
                    scene.overlayBody = null;
                    NdsRom sourceRom = map.gameContext;
                    Archive archive = new Archive(sourceRom.fileSystem.open("/fielddata/tornworld/tw_arc.narc"));
                    // Archive entry 0 is parsed as an index of ShortPair values. The pair whose
                    // first value equals the packed position selects the level data at entry
                    // second + 1; for example, a pair (576, 3) loads entry 4.
                    EditorHolder index = new EditorHolder(archive.getEntry(0).buildBuffer(false), 5);
                    short packedPosition = map.getPackedPosition();
                    ShortPair entry = null;
                    for (ShortPair candidate : (ShortPair[])index.value) {
                        if (candidate.first != packedPosition) continue;
                        entry = candidate;
                        break;
                    }
                    scene.context = new LevelDataReader(archive.getEntry(entry.second + 1));
                    ShortKeyHashMap layouts = new ShortKeyHashMap();
                    // Offsets stored in image 9 are absolute, so each is turned into a buffer
                    // position by subtracting headerSize. applyKey is called with fixed arguments
                    // before the first int is read as the group table offset.
                    FileHeader header = sourceRom.header.images[9];
                    ByteBuffer byteBuffer = header.getBuffer();
                    AddressUtil.applyKey(byteBuffer, 705180424, 536927222, 1187006320);
                    int tableOffset = byteBuffer.getInt();
                    int headerSize = header.headerSize;
                    ((Buffer)byteBuffer).position(tableOffset - headerSize);
                    // The table holds exactly eight (key, offset) pairs. Each group lists at most
                    // 20 cell offsets, and a zero offset ends its list early.
                    for (int i = 0; i < 8; ++i) {
                        short key = (short)byteBuffer.getInt();
                        int groupOffset = byteBuffer.getInt();
                        CellGroup group = new CellGroup();
                        group.cells = new ArrayList<>();
                        ByteBuffer groupBuffer = header.getBuffer();
                        ((Buffer)groupBuffer).position(groupOffset - headerSize);
                        for (int j = 0; j < 20; ++j) {
                            int cellOffset = groupBuffer.getInt();
                            if (cellOffset == 0) break;
                            // A separate buffer per cell keeps the group buffer's read position
                            // intact for the next offset.
                            CellData cell = new CellData();
                            ByteBuffer cellBuffer = header.getBuffer();
                            ((Buffer)cellBuffer).position(cellOffset - headerSize);
                            // Each cell record is 24 bytes: six shorts and three ints, of which
                            // the short after y and the first and last int are skipped.
                            cell.index = cellBuffer.getShort();
                            cell.x = cellBuffer.getShort();
                            cell.z = cellBuffer.getShort();
                            cell.y = cellBuffer.getShort();
                            cellBuffer.getShort();
                            cell.kind = cellBuffer.getShort();
                            cellBuffer.getInt();
                            cell.tileId = cellBuffer.getInt();
                            cellBuffer.getInt();
                            group.cells.add(cell);
                        }
                        layouts.put(key, group);
                    }
                    // Only the group keyed by the packed position is kept. When no group matches,
                    // viewState is null and the track-building block below is skipped.
                    scene.viewState = (CellGroup)layouts.get(map.getPackedPosition());
                    // One model is created per path record. Values 24 and 21 loop; every other
                    // value plays once with its duration set to 1.0E8.
                    for (PackedRecord record : scene.context.paths) {
                        AnimModel model = ModelCache2.getInstance().create(record.health);
                        World.applyPoseOffset(record.health, model, record.xOffset, record.flags, record.yOffset);
                        short health = record.health;
                        if (health != 24 && health != 21) {
                            model.duration = 1.0E8f;
                            model.animate(0, false, null);
                        } else {
                            model.animate(0, true, null);
                        }
                        // Records with value 0 or 1 are appended to bodies, positions and
                        // labelSprites at the same time, so the three lists stay index-aligned.
                        // Value 1 gets a null label to keep that alignment. Each offset takes y
                        // from the model's translation, and z from nextBelow(99) divided by 100.
                        if (health == 1 || health == 0) {
                            scene.bodies.add(model);
                            Vector32 offset = new Vector32();
                            scene.positions.add(offset);
                            offset.y = model.transform.val[13];
                            offset.z = (float)RandomUtil.nextBelow(99) / 100.0f;
                            if (health == 0) {
                                TileEntity label = map.createTile(record.xOffset, record.yOffset, 0);
                                scene.labelSprites.add(label);
                                // For value 0, the offset's x comes from the opacity of the tile
                                // created at the record's position.
                                offset.x = label.getOpacity();
                            } else {
                                scene.labelSprites.add(null);
                            }
                        }
                        scene.registerChild(model);
                        // Models are grouped by score into FadeGroups, which are created on first
                        // use with both alphas at 1, so every group starts fully visible.
                        int score = record.score;
                        FadeGroup modelGroup = (FadeGroup)scene.groups.get(score);
                        if (modelGroup == null) {
                            modelGroup = new FadeGroup();
                            modelGroup.items = new ArrayList<>();
                            modelGroup.displayAlpha = 1.0f;
                            modelGroup.targetAlpha = 1.0f;
                            scene.groups.put(score, modelGroup);
                        }
                        modelGroup.items.add(model);
                    }
                    // Sized after the loop, so there is one flag per body.
                    scene.flipped = new boolean[scene.bodies.size];
                    FileHeader extraHeader = sourceRom.header.images[9];
                    ByteBuffer listBuffer = extraHeader.getBuffer();
                    ByteBuffer entryBuffer = extraHeader.getBuffer();
                    // A second list in image 9 holds (mapId, offset) pairs. It ends at mapId 593
                    // or at an offset below 1, and only pairs matching the scene's status code (or
                    // the shared case) are read.
                    AddressUtil.applyKey(listBuffer, 1117022236, -1122971147, 573);
                    int listOffset = listBuffer.getInt();
                    int extraHeaderSize = extraHeader.headerSize;
                    ((Buffer)listBuffer).position(listOffset - extraHeaderSize);
                    while (true) {
                        int mapId = listBuffer.getInt();
                        int entryOffset = listBuffer.getInt();
                        if (593 == mapId || entryOffset < 1) {
                            break;
                        }
                        // the list of map 579 is shared with map 577
                        boolean sharedList = mapId == 579 && scene.getStatusCode() == 577;
                        if (mapId != scene.getStatusCode() && !sharedList) {
                            continue;
                        }
                        ((Buffer)entryBuffer).position(entryOffset - extraHeaderSize);
                        // Each entry is an int followed by six shorts, 16 bytes in all, and
                        // modelId 25 ends the list. An entry tagged 5 with subTag 14 becomes
                        // overlayBody; if several match, the last one wins.
                        while (true) {
                            entryBuffer.getInt();
                            short modelId = entryBuffer.getShort();
                            short posX = entryBuffer.getShort();
                            short posZ = entryBuffer.getShort();
                            short posY = entryBuffer.getShort();
                            short tag = entryBuffer.getShort();
                            short subTag = entryBuffer.getShort();
                            if (modelId == 25) break;
                            AnimModel model = ModelCache2.getInstance().create(modelId);
                            World.applyPoseOffset(modelId, model, posX, posY, posZ);
                            model.animate(0, true, null);
                            scene.registerChild(model);
                            if (tag == 5 && subTag == 14) {
                                scene.overlayBody = model;
                            }
                        }
                    }
                    CellGroup layout = scene.viewState;
                    if (layout != null) {
                        // The array is sized by the cell count and filled by cell.index, so every
                        // index must be below that count.
                        scene.tiles = new TrackNode[layout.cells.size()];
                        for (CellData cell : (ArrayList<CellData>)scene.viewState.cells) {
                            AnimModel model = ModelCache2.getInstance().create(cell.tileId);
                            World.applyPoseOffset(cell.tileId, model, cell.x, cell.y, cell.z);
                            scene.registerChild(model);
                            scene.tiles[cell.index] = new TrackNode(scene, cell, model);
                        }
                        // Only cells of kind 2 get a connection: a fixed direction byte and target
                        // slot per index. For example, index 1 connects to tiles[2] with direction
                        // 1. Indices not listed stay unconnected.
                        for (TrackNode node : scene.tiles) {
                            CellData cell = node.cell;
                            if (cell.kind != 2) continue;
                            switch (cell.index) {
                                case 1: {
                                    node.connect((byte)1, scene.tiles[2]);
                                    break;
                                }
                                case 2: {
                                    node.connect((byte)1, scene.tiles[3]);
                                    break;
                                }
                                case 4: {
                                    node.connect((byte)3, scene.tiles[4]);
                                    break;
                                }
                                case 5: {
                                    node.connect((byte)0, scene.tiles[8]);
                                    break;
                                }
                                case 6: {
                                    node.connect((byte)3, scene.tiles[7]);
                                    break;
                                }
                                case 9: {
                                    node.connect((byte)3, scene.tiles[10]);
                                    break;
                                }
                                case 10: {
                                    node.connect((byte)3, scene.tiles[11]);
                                    break;
                                }
                                case 11: {
                                    node.connect((byte)0, scene.tiles[12]);
                                    break;
                                }
                                case 12: {
                                    node.connect((byte)2, scene.tiles[15]);
                                    break;
                                }
                                case 13: {
                                    node.connect((byte)2, scene.tiles[14]);
                                    break;
                                }
                                case 16: {
                                    node.connect((byte)3, scene.tiles[1]);
                                    break;
                                }
                                case 17: {
                                    node.connect((byte)1, scene.tiles[6]);
                                }
                            }
                        }
                    }
                    // Each event covers an inclusive rectangle of (widthCells + 1) by (heightCells
                    // + 1) tiles; width 2 and height 0 covers 3 × 1 tiles. A tile that still has
                    // the default behaviour gets a new sweeper, so a tile covered by several
                    // events gathers them all in one sweeper. Any other behaviour throws.
                    for (PackedCell event : scene.context.events) {
                        for (int dx = 0; dx < event.widthCells + 1; ++dx) {
                            for (int dy = 0; dy < event.heightCells + 1; ++dy) {
                                MapEntity entity = map.createTile(event.originX + dx, event.originY + dy, 0);
                                if (entity == null) continue;
                                if (entity.getRules() == ProtocolRegistry.DEFAULT_BEHAVIOR) {
                                    ((TileEntity)entity).listener = new EffectSweeper(scene);
                                }
                                if (!(entity.getRules() instanceof EffectSweeper)) {
                                    throw new RuntimeException();
                                }
                                ((EffectSweeper)entity.getRules()).entries.add(event);
                            }
                        }
                    }
                    // On scene 580, nine fixed tiles start with elapsed set to 113.
                    if (scene.getStatusCode() == 580) {
                        ((TileEntity)map.createTile(96, 69, 0)).elapsed = 113.0f;
                        ((TileEntity)map.createTile(100, 69, 0)).elapsed = 113.0f;
                        ((TileEntity)map.createTile(105, 69, 0)).elapsed = 113.0f;
                        ((TileEntity)map.createTile(84, 60, 0)).elapsed = 113.0f;
                        ((TileEntity)map.createTile(84, 56, 0)).elapsed = 113.0f;
                        ((TileEntity)map.createTile(84, 52, 0)).elapsed = 113.0f;
                        ((TileEntity)map.createTile(68, 66, 0)).elapsed = 113.0f;
                        ((TileEntity)map.createTile(75, 66, 0)).elapsed = 113.0f;
                        ((TileEntity)map.createTile(79, 66, 0)).elapsed = 113.0f;
                    }
                    // With a player present, scenes 576 and 577 choose each group's initial
                    // visibility from the player's tile and facing. For example, on 576 group 9 is
                    // active unless the player stands at (80, 29). Groups not listed keep their
                    // state.
                    BaseEntity2 player = AppState.levelInfo.primary;
                    if (player != null) {
                        GlyphAttributes attributes = player.stateData;
                        short tileX = attributes.tileX;
                        short tileY = attributes.tileY;
                        byte facing = attributes.facing;
                        boolean flagged = attributes.inTown;
                        if (scene.getStatusCode() == 576) {
                            scene.setGroupActive(0, tileX >= 63 && tileX <= 67 && tileY >= 32 && tileY <= 42);
                            scene.setGroupActive(1, tileX >= 72 && tileX <= 78 && tileY >= 33 && tileY <= 35 || tileX == 72 && tileY >= 36 && tileY <= 37);
                            scene.setGroupActive(2, tileX >= 70 && tileX <= 74 && tileY >= 55 && tileY <= 61);
                            scene.setGroupActive(3, tileX >= 70 && tileX <= 72 && tileY >= 63 && tileY <= 72);
                            scene.setGroupActive(4, tileX >= 76 && tileX <= 85 && tileY >= 71 && tileY <= 73);
                            scene.setGroupActive(5, tileX == 85 && tileY >= 57 && tileY <= 67);
                            scene.setGroupActive(6, (tileX != 87 || tileY != 46) && (tileX != 82 || tileY != 49));
                            scene.setGroupActive(7, tileX < 58 || facing == 0 && flagged);
                            scene.setGroupActive(8, (tileX != 72 || tileY != 49) && (tileX != 77 || tileY != 46));
                            scene.setGroupActive(9, tileX != 80 || tileY != 29);
                            scene.setGroupActive(10, tileX >= 82 && tileX <= 87 && tileY >= 39 && tileY <= 43);
                            scene.setGroupActive(11, tileX != 99 || tileY != 30);
                            scene.setGroupActive(12, (tileX != 66 || tileY != 64) && (tileX != 66 || tileY != 72));
                            scene.setGroupActive(13, (tileX != 60 || tileY != 67) && (tileX != 63 || tileY != 72));
                            scene.setGroupActive(14, tileX != 100 || tileY != 58);
                            scene.setGroupActive(15, tileX != 95 || tileY != 60);
                            scene.setGroupActive(16, (tileX != 71 || tileY != 55) && (tileX != 74 || tileY != 55));
                            scene.setGroupActive(17, tileX != 62 || tileY != 56);
                        } else if (scene.getStatusCode() == 577) {
                            scene.setGroupActive(1, tileX >= 73 && tileX <= 82 && tileY >= 48 && tileY <= 56);
                            scene.setGroupActive(2, tileX < 79 || tileX > 83 || tileY < 47 || tileY > 56);
                            scene.setGroupActive(4, (tileX < 82 || tileX > 86 || tileY < 42 || tileY > 48) && (tileX < 73 || tileX > 81 || tileY < 42 || tileY > 45));
                            scene.setGroupActive(5, tileX >= 72 && tileX <= 79 && tileY >= 42 && tileY <= 49);
                            scene.setGroupActive(7, (tileX < 79 || tileX > 86 || tileY < 42 || tileY > 53) && (tileX < 77 || tileX > 82 || tileY < 56 || tileY > 68));
                            scene.setGroupActive(8, tileX < 69 || tileX > 74 || tileY < 64 || tileY > 69);
                            scene.setGroupActive(10, (tileX < 65 || tileX > 74 || tileY < 42 || tileY > 53) && (tileX < 69 || tileX > 72 || tileY < 54 || tileY > 58));
                            scene.setGroupActive(11, tileX < 65 || tileX > 69 || tileY < 59 || tileY > 67);
                            scene.setGroupActive(12, tileX >= 65 && tileX <= 74 && tileY >= 63 && tileY <= 68);
                            scene.setGroupActive(13, tileX >= 71 && tileX <= 80 && tileY >= 75 && tileY <= 80 || tileX >= 70 && tileX <= 72 && tileY >= 81 && tileY <= 82);
                        }
                    }
                    this.mapScene = scene;
                    // Slots 0 to 3 share texture 0 and slots 4 to 10 use textures 1 to 7, leaving
                    // slot 11 empty. The skin colour comes from a packed RGBA8888 integer.
                    MapOverlayEffect overlay = new MapOverlayEffect();
                    overlay.tint = new Color(1.0f, 1.0f, 1.0f, 1.0f);
                    overlay.time = 0.0f;
                    overlay.skin = new Color(270521855);
                    overlay.frames = new OverlaySprite[12];
                    for (int i = 0; i < 4; ++i) {
                        overlay.frames[i] = new OverlaySprite(ModelCache2.getInstance().getTexture(0));
                    }
                    for (int i = 0; i < 7; ++i) {
                        overlay.frames[i + 4] = new OverlaySprite(ModelCache2.getInstance().getTexture(i + 1));
                    }
                    overlay.batch = new ViewportCamera(ServiceRegistry2.networkClient.width, ServiceRegistry2.networkClient.height);
                    overlay.atlas = new SpriteBatch(30);
                    overlay.viewport = new ScaledScene(overlay.batch);
                    overlay.viewport.onResize(ServiceRegistry2.networkClient.width, ServiceRegistry2.networkClient.height);
                    // Frame 10 is given bounds and a size ten times its texture width. With the
                    // Repeat wrap set in onStart, it then tiles horizontally across the screen.
                    overlay.frames[10].setBounds(0, 0, (int)overlay.frames[10].getWidth() * 10, (int)overlay.frames[10].getHeight());
                    overlay.frames[10].setSize(overlay.frames[10].getWidth() * 10.0f, overlay.frames[10].getHeight());
                    this.overlayEffect = overlay;
                    break;
                }
                case 176: 
                case 178: 
                case 180: 
                case 182: 
                case 291: 
                case 184: 
                case 185: 
                case 293: 
                case 294: {
                    // The lift starts uninitialised with no platform or entity, and two heights: 0
                    // and 5.
                    LiftController ride = new LiftController(map);
                    ride.initialized = false;
                    ride.activePlatform = null;
                    ride.startPos = new Vector32();
                    ride.targetPos = new Vector32();
                    ride.tileX = 0;
                    ride.tileY = 0;
                    ride.heights = new float[]{0.0f, 5.0f};
                    ride.liftEntity = null;
                    this.mapScene = ride;
                    break;
                }
                default: {
                    this.mapScene = new WorldScene(map);
                }
            }
        }
        int cellX;
        int cellY;
        // Converts the focus to a cell by subtracting the geometry origin and dividing by the tile
        // size, then truncating. For example, scale 0, tileWidth 32 and focus.x 70 give cellX 2. A
        // zero tile size maps to cell (0, 0) instead of dividing by zero.
        if (map.tileWidth > 0 && map.tileHeight > 0) {
            cellX = (int)((focus.x - map.mapGeometry.scale) / (float)map.tileWidth);
            cellY = (int)((focus.y - map.mapGeometry.pad) / (float)map.tileHeight);
        } else {
            cellY = 0;
            cellX = 0;
        }
        // Only records the last focus cell; nothing else here branches on whether it changed.
        if (this.frameCounter != cellX || this.unusedCounter != cellY) {
            this.frameCounter = cellX;
            this.unusedCounter = cellY;
        }
        System.nanoTime();
        boolean tilesCreated = false;
        boolean logNeeded = false;
        // Visits the 3 × 3 block around the focus cell, clamped at 0 below. The upper side is not
        // clamped here, and only cells for which loadCell returns a source are built.
        for (int x = Math.max(0, cellX - 1); x <= cellX + 1; ++x) {
            for (int y = Math.max(0, cellY - 1); y <= cellY + 1; ++y) {
                if (x < 0 || y < 0) continue;
                DataSource source = map.loadCell(x, y);
                if (source == null) continue;
                // Existing actors are kept, so the grid fills in as the player moves and is
                // emptied only on a map change.
                if (this.tileGrid[x][y] == null) {
                    MapObject object = (MapObject)map.getLayerTile(x, y);
                    MapCellActor actor = new MapCellActor(object, (TileMap)source.getOptions());
                    actor.attachTo(this.targetEnv);
                    actor.cellId = map.getPackedPosition();
                    float height;
                    // Base height is chosen by the map's packed position, with 0 for others. It is
                    // replaced by the geometry weight when that geometry is enabled.
                    switch (map.getPackedPosition()) {
                        case 573: {
                            height = 72.0f;
                            break;
                        }
                        case 574: {
                            height = 64.0f;
                            break;
                        }
                        case 575: {
                            height = 56.0f;
                            break;
                        }
                        case 576: {
                            height = 48.0f;
                            break;
                        }
                        case 577: {
                            height = 40.0f;
                            break;
                        }
                        case 579: {
                            height = 32.0f;
                            break;
                        }
                        case 580: {
                            height = 28.5f;
                            break;
                        }
                        case 581: 
                        case 583: {
                            height = 16.0f;
                            break;
                        }
                        default: {
                            height = 0.0f;
                        }
                    }
                    // The geometry index is range-checked against fileTable. Without geometry, the
                    // actor's position is left as attachTo set it and the chosen height goes
                    // unused.
                    ArrayCloneable geometry = object.heightUnits >= rom.fileTable.length ? null : rom.fileTable[object.heightUnits];
                    if (geometry != null) {
                        if (geometry.isEnabled()) {
                            height = geometry.getWeight(x, y);
                        }
                        // Places the actor at the cell centre plus the geometry origin in quarter
                        // units. For example, x = 2 gives 20 + scale × 0.25 along x.
                        actor.position.add((float)geometry.scale * 0.25f + (float)(x * 8 + 4), height, (float)geometry.pad * 0.25f + (float)(y * 8 + 4));
                    }
                    actor.spawn();
                    this.tileGrid[x][y] = actor;
                    // Listing the actor in messageQueue is what lets loadMap dispose it and lets
                    // onFocusChanged and onAction search its models.
                    this.messageQueue.add(actor);
                    actor.scale.x = 1.0f;
                    actor.scale.y = 1.0f;
                    actor.scale.z = 1.0f;
                    tilesCreated = true;
                    logNeeded = true;
                }
            }
        }
        // Any newly built actor dismisses the map screen's popup, when that screen exists.
        if (tilesCreated && MapScreen.hasInstance()) {
            MapScreen.instance.dismissPopup();
        }
        if (logNeeded && AppState.hasLicenseLevel(1)) {
            int detailLevel = DateFormats.forceBattleHud;
            System.nanoTime();
        }
    }

    public Map3DRenderer(FrameLoop frameLoop, NdsRom rom) {
        super(frameLoop, rom);
        // The loop draws the world through this view from now on.
        frameLoop.controller = this;
    }

    /**
     * Draws one frame in this order: cameras, icon pre-pass, optional overlay background, map and
     * actor update, model passes, particle effects, then an optional cone.
     */
    @Override
    public final void onStart() {
        // Nothing is drawn until a level, player and ready license state exist and the primary
        // resource is a TileMapView.
        if (AppState.levelInfo == null || AppState.levelInfo.primary == null || !AppState.licenseState.isReady() || !(AppState.levelInfo.findPrimaryResource() instanceof TileMapView)) {
            return;
        }
        super.onStart();
        // Cameras are updated before loadMap and the passes, so everything this frame uses the
        // freshly computed view.
        this.updateCameras();
        TileMapView map = (TileMapView)AppState.levelInfo.findPrimaryResource();
        BaseEntity2 player = AppState.levelInfo.primary;
        // The icon atlas first evicts expired entries, then records a render of the scene inside
        // the pre-pass scope.
        GlScope prePass = GlScope.PRE_PASS;
        prePass.open();
        SpriteAtlas atlas = AppState.downloader.iconRenderer;
        atlas.evictExpired();
        atlas.beginPrimary(this.renderEnv);
        this.renderScene();
        atlas.end();
        prePass.close();
        GlScope mainPass = GlScope.MAIN_PASS;
        mainPass.open();
        DrawState.reset();
        // Clears with tintColor by default. When an overlay exists, the clear is repeated with
        // skin × tint, keeping the skin's alpha.
        ServiceRegistry2.primaryTheme.setClearColorF(this.tintColor.r, this.tintColor.g, this.tintColor.b, this.tintColor.a);
        ServiceRegistry2.primaryTheme.enableBlend(16640);
        if (this.overlayEffect != null) {
            ServiceRegistry2.primaryTheme.setClearColorF(this.overlayEffect.skin.r * this.overlayEffect.tint.r, this.overlayEffect.skin.g * this.overlayEffect.tint.g, this.overlayEffect.skin.b * this.overlayEffect.tint.b, this.overlayEffect.skin.a);
            ServiceRegistry2.primaryTheme.enableBlend(16640);
            this.overlayEffect.viewport.applyViewport(true);
            this.overlayEffect.batch.updateMatrices(true);
            this.overlayEffect.atlas.setProjectionMatrix(this.overlayEffect.batch.projectionView);
            this.overlayEffect.atlas.begin();
            // The ring centre is half the view size shifted by (-30, -140); an 800 × 480 view
            // gives (370, 100).
            int centerX = (int)this.overlayEffect.viewport.viewWidth / 2;
            int centerY = (int)this.overlayEffect.viewport.viewHeight / 2;
            centerX -= 30;
            centerY -= 140;
            this.overlayEffect.frames[10].texture.setWrap(TextureWrap.Repeat, TextureWrap.Repeat);
            this.overlayEffect.frames[10].setScale(3.0f);
            this.overlayEffect.frames[10].setPosition(0.0f, 60.0f);
            this.overlayEffect.frames[10].setColor(this.overlayEffect.tint.r, this.overlayEffect.tint.g, this.overlayEffect.tint.b);
            this.overlayEffect.frames[10].draw(this.overlayEffect.atlas);
            // Time advances at four times the frame delta and drives every ring's angle below.
            this.overlayEffect.time += ServiceRegistry2.networkClient.deltaTime * 4.0f;
            int i = 0;
            // Frames 0 to 3 sit 90° apart on a 550-pixel radius, turning backward 10° per time
            // unit; each is rotated by its angle minus 90. The factor 0.017453292 converts degrees
            // to radians. At time 0, frame 1 is at angle 90, so it sits 550 pixels above the
            // centre.
            while (i < 4) {
                float angle = (float)i * 90.0f + -this.overlayEffect.time * 10.0f % 360.0f;
                this.overlayEffect.frames[i].setScale(4.0f);
                this.overlayEffect.frames[i].setRotation(angle - 90.0f);
                float radians = angle * 0.017453292f;
                float offsetX = MathUtils.cosLookup(radians) * 550.0f;
                float offsetY = MathUtils.sinTable(radians) * 550.0f;
                this.overlayEffect.frames[i].setPosition((float)centerX + offsetX, (float)centerY + offsetY);
                this.overlayEffect.frames[i].setColor(this.overlayEffect.tint.r, this.overlayEffect.tint.g, this.overlayEffect.tint.b);
                this.overlayEffect.frames[i].draw(this.overlayEffect.atlas);
                ++i;
            }
            i = 4;
            while (i < 6) {
                // Frames 4 and 5 use multiples of 180°, so they sit opposite each other on a
                // 300-pixel radius at half the outer ring's speed.
                float angle = (float)i * 180.0f + -this.overlayEffect.time * 5.0f % 360.0f;
                this.overlayEffect.frames[i].setScale(4.0f);
                this.overlayEffect.frames[i].setRotation(angle - 90.0f);
                float radians = angle * 0.017453292f;
                float offsetX = MathUtils.cosLookup(radians) * 300.0f;
                float offsetY = MathUtils.sinTable(radians) * 300.0f;
                this.overlayEffect.frames[i].setPosition((float)centerX + offsetX, (float)centerY + offsetY);
                this.overlayEffect.frames[i].setColor(this.overlayEffect.tint.r, this.overlayEffect.tint.g, this.overlayEffect.tint.b);
                this.overlayEffect.frames[i].draw(this.overlayEffect.atlas);
                ++i;
            }
            for (i = 6; i < 8; ++i) {
                // Frames 6 and 7 form the innermost pair on a 150-pixel radius, turning at 2.5°
                // per time unit.
                float angle = (float)i * 180.0f + -this.overlayEffect.time * 2.5f % 360.0f;
                this.overlayEffect.frames[i].setScale(4.0f);
                this.overlayEffect.frames[i].setRotation(angle - 90.0f);
                float radians = angle * 0.017453292f;
                float offsetX = MathUtils.cosLookup(radians) * 150.0f;
                float offsetY = MathUtils.sinTable(radians) * 150.0f;
                this.overlayEffect.frames[i].setPosition((float)centerX + offsetX, (float)centerY + offsetY);
                this.overlayEffect.frames[i].setColor(this.overlayEffect.tint.r, this.overlayEffect.tint.g, this.overlayEffect.tint.b);
                this.overlayEffect.frames[i].draw(this.overlayEffect.atlas);
            }
            // Frame 8 spins in place at the centre at the innermost ring's speed.
            float centerAngle = -this.overlayEffect.time * 2.5f % 360.0f;
            this.overlayEffect.frames[8].setScale(4.0f);
            this.overlayEffect.frames[8].setRotation(centerAngle);
            this.overlayEffect.frames[8].setPosition((float)centerX, (float)centerY);
            this.overlayEffect.frames[8].setColor(this.overlayEffect.tint.r, this.overlayEffect.tint.g, this.overlayEffect.tint.b);
            this.overlayEffect.frames[8].draw(this.overlayEffect.atlas);
            this.overlayEffect.atlas.end();
            ServiceRegistry2.primaryTheme.setColorMaskRegion(0, 0, ServiceRegistry2.networkClient.width, ServiceRegistry2.networkClient.height);
            this.overlayEffect.getClass();
        }
        // Called every frame with the player's current position; it stays cheap because both
        // rebuild checks fail and only empty grid slots get actors.
        this.loadMap(map, player.listenerSet.currentPos);
        this.modelBatch.begin(this.createHud());
        this.renderPasses();
        GlScope effectPass = GlScope.EFFECT_PASS;
        effectPass.open();
        // Particle effects loaded by addWeather are updated and drawn inside their own scope
        // before the batch is handed to the model batch.
        this.mapBatch.begin();
        this.mapBatch.update();
        this.mapBatch.draw();
        this.mapBatch.end();
        effectPass.close();
        this.modelBatch.assignShaders(this.mapBatch);
        // The cone is drawn on shadowed maps unless retryCount is 7. It sits 0.25 above the camera
        // target, is oriented from the target toward the camera and tilted 90° about X. Its scale
        // is 1.25 × cooldownTimer clamped to [1, 5], so a timer of 3 gives 3.75.
        if ((map.owner == WeatherType.SHADOWED || map.alwaysShadow) && AppState.licenseState.retryCount != 7) {
            Vector32 target = this.camera.basePosition;
            this.targetVector.set(target);
            this.targetVector.y += 0.25f;
            this.cooldownTimer = Math.min(5.0f, Math.max(1.0f, this.cooldownTimer));
            this.coneInstance.transform.idt();
            this.coneInstance.transform.setToLookAt(this.camera.basePosition, this.camera.position, this.camera.up);
            this.coneInstance.transform.setTranslation(this.targetVector);
            this.coneInstance.transform.rotate(Vector32.X, 90.0f);
            Matrix4 transform = this.coneInstance.transform;
            float scale = this.cooldownTimer * 1.25f;
            transform.scale(scale, scale, scale);
            this.modelBatch.flushRenders();
            this.modelBatch.assignShaders(this.coneInstance);
        }
        this.modelBatch.end();
        mainPass.close();
        AppState.dataManager.getClass();
    }

    @Override
    public final float getElapsedTime() {
        return 67.0f;
    }

    @Override
    public final void setElapsedTime(float fieldOfView) {
        this.camera.fieldOfView = fieldOfView;
        this.fovOverridden = true;
    }

    @Override
    public final void resetTimers() {
        this.camera.fieldOfView = 67.0f;
        this.fovOverridden = false;
    }

    @Override
    public final void disposeEntities() {
        super.disposeEntities();
        if (AppState.levelInfo == null) {
            return;
        }
        this.updateCameras();
    }

    @Override
    public final void onResume() {
        if (this.overlayEffect != null) {
            SceneBuilder21 builder = SceneBuilder21.obtain();
            builder.addElapsed(0.5f);
            ListenerFactory node = ListenerFactory.to(1.0f, 0, this.overlayEffect.tint);
            node.setTarget(0.5f, 0.5f, 0.5f, 1.0f);
            builder.add(node);
            builder.start(AppState.gameLoop.tweens);
        }
    }

    @Override
    public final void applyMapState(BaseAnimationFrames entity) {
        TileMapView map = (TileMapView)entity;
        if (!this.isConnected) {
            this.computeTargetEnv(map);
            this.refreshLighting();
        }
        if (this.isEnabled) {
            // When not connected, immediate is true, so addWeather records the weather and clears
            // effects but starts no particle effect.
            this.addWeather(map.owner, !this.isConnected);
        }
        // The first matching case sets the light colours; later cases are skipped, and when none
        // match updateTransition runs. Integer colours are packed RGBA8888 values.
        if (map.currentTile.region == 62 && this.weather == WeatherType.GEN4_HEAVY_FOG) {
            this.ambientLight.color.set(Color.WHITE);
            this.sunLight.color.set(Color.WHITE);
            this.tintColor.set(Color.WHITE);
        } else if (map.currentTile.region == 53) {
            this.ambientLight.color.set(0.03f, 0.05f, 0.3f, 0.0f);
            this.sunLight.color.set(1.0f, 1.0f, 1.0f, 1.0f);
            this.tintColor.set(Color.BLACK);
        } else if (map.currentTile.region == 50 && this.weather == WeatherType.GEN4_HEAVY_FOG) {
            this.ambientLight.color.set(Color.WHITE);
            this.sunLight.color.set(Color.WHITE);
            this.tintColor.set(Color.WHITE);
        } else if (map.currentTile.region == 70 && this.weather == WeatherType.REGION_GLOW) {
            this.ambientLight.color.set(1114367);
        } else if (map.currentTile.typeCode == 89 || map.currentTile.typeCode == 90) {
            this.sunLight.color.set(-1);
            this.ambientLight.color.set(255);
        } else if (this.weather == WeatherType.GEN4_SANDSTORM) {
            this.ambientLight.color.set(1546913279);
        } else if (this.weather == WeatherType.GREY_HAZE) {
            this.ambientLight.color.set(-1717986817);
            this.tintColor.set(-1717986817);
        } else if (map.mapGeometry.maxX == 7 && this.weather == WeatherType.MATRIX_GLOW) {
            this.ambientLight.color.set(1114367);
        } else {
            this.updateTransition(entity);
        }
        if (!this.isConnected) {
            this.refreshLighting();
        }
    }

    @Override
    public final void reloadShaders() {
    }

    @Override
    public final String getName() {
        String string;
        if (this.currentMap != null) {
            string = "\n\nMapHeader:\nID: " + (int)this.currentMap.currentTile.typeCode + "\nMatrix: " + this.currentMap.mapGeometry.maxX + "\nTilesetID: " + this.currentMap.currentTile.offsetY + "\nLight ID: " + this.currentMap.currentTile.meta.extra;
            if (this.targetEnv != null) {
                string = string + "\nClearColor: " + this.targetEnv.specularColor;
            }
        } else {
            string = "\n\nMapHeader:";
        }
        if (this.currentMap != null) {
            string = string + "\n\nCameras:\nPosition: " + this.camera.localOffset + "\nTarget: " + this.camera.basePosition + "\nDIST: " + this.camera.heightOffset + "\nYAW: " + this.camera.turnAngle + "\nPITCH: " + this.camera.spin;
        }
        return string;
    }

    @Override
    public final void dispose() {
        super.dispose();
        this.gameContext.saveData.reset();
        this.gameContext.saveData.flush();
        this.sceneCache.clearAll();
        if (this.mapScene != null) {
            this.mapScene.dispose();
        }
        if (this.overlayEffect != null) {
            this.overlayEffect.dispose();
        }
    }

    @Override
    public final void addWeather(WeatherType type, boolean immediate) {
        // The type is forced to IN_HOUSE_WEATHER when the renderer is disabled, or when weather is
        // not forced and cheats or license level 8 apply.
        if (!ConfigLoader.forceWeather && (ConfigLoader.cheatsEnabled || AppState.hasLicenseLevel(8)) || !this.isEnabled) {
            type = WeatherType.IN_HOUSE_WEATHER;
        }
        ParticleEffect current = this.ambientEffect;
        // The old effect is retired only when one exists and immediate is set, the type is null or
        // the type changed. Re-requesting the same type leaves a running effect alone.
        if ((current != null && immediate || type == null || this.weather != type) && current != null) {
            if (immediate) {
                this.mapBatch.clearEffects();
                this.ambientEffect = null;
            } else if (!current.isComplete()) {
                ArrayBaseIterator controllers = this.ambientEffect.getControllers().iterator();
                while (controllers.hasNext()) {
                    ((RegularEmitter)((ParticleController)controllers.next()).emitter).setEmissionMode(RegularEmitter.EmissionMode.EnabledUntilCycleEnd);
                }
            }
        }
        // With cheats on, a fresh press of key 93 removes the ambient effect.
        if (ConfigLoader.cheatsEnabled && ServiceRegistry2.dataStore.isKeyJustPressed(93) && this.ambientEffect != null) {
            this.mapBatch.clearEffects();
            this.ambientEffect = null;
        }
        this.mapBatch.update();
        this.weather = type;
        // A completed effect is dropped here, which is what finally lets the new type load. For
        // example, going from rain to snow, the first call winds the rain down, and the snow
        // effect loads only on the first later call after the rain reports complete.
        if (this.ambientEffect != null && this.ambientEffect.isComplete()) {
            this.ambientEffect = null;
        }
        // Immediate calls only clear and record the weather; they never start a new effect.
        if (immediate) {
            return;
        }
        if (this.ambientEffect == null && type != null) {
            // Chooses an effect by the weather ordinal. Ordinal 22 also loads thunder into
            // periodicEffect and returns after starting the rain itself. Ordinals not listed
            // return with no effect.
            switch (type.ordinal()) {
                case 27: {
                    this.ambientEffect = this.mapBatch.loadEffect("weather/ash");
                    break;
                }
                case 7: 
                case 17: 
                case 23: 
                case 45: {
                    this.ambientEffect = this.mapBatch.loadEffect("weather/snow");
                    break;
                }
                case 25: {
                    this.ambientEffect = this.mapBatch.loadEffect("weather/hail");
                    break;
                }
                case 22: {
                    this.ambientEffect = this.mapBatch.loadEffect("weather/heavy_rain");
                    this.ambientEffect.start();
                    this.mapBatch.addEffect(this.ambientEffect);
                    ParticleEffectExt thunder = this.periodicEffect = this.mapBatch.loadEffect("weather/thunder");
                    this.mapBatch.addEffect(thunder);
                    return;
                }
                case 21: {
                    this.ambientEffect = this.mapBatch.loadEffect("weather/heavy_rain");
                    break;
                }
                case 24: 
                case 43: 
                case 44: {
                    this.ambientEffect = this.mapBatch.loadEffect("weather/heavy_snow");
                    break;
                }
                case 28: {
                    this.ambientEffect = this.mapBatch.loadEffect("weather/sandstorm");
                    break;
                }
                case 20: 
                case 41: {
                    this.ambientEffect = this.mapBatch.loadEffect("weather/rain");
                    break;
                }
                default: {
                    return;
                }
            }
            this.ambientEffect.start();
            this.mapBatch.addEffect(this.ambientEffect);
        }
    }

    @Override
    public final void onResize(int width, int height) {
        super.onResize(width, height);
        // The overlay keeps its own viewport, so it must be resized alongside the base renderer.
        if (this.overlayEffect != null) {
            this.overlayEffect.viewport.onResize(width, height);
        }
    }

    @Override
    public final void processTimeout() {
        this.setElapsedTime(this.camera.fieldOfView + 1.0f);
    }

    @Override
    public final void computeView(BaseEntity2 entry, PoseNode pose, boolean animate) {
        Vector32 position = entry.listenerSet.currentPos;
        // While overrideActive is set, the first call latches the entity's position vector itself,
        // and later calls keep using it.
        if (this.overrideActive) {
            if (this.overrideVector == null) {
                this.overrideVector = position;
            }
            position = this.overrideVector;
        }
        // Map x becomes world x, map z becomes height and map y becomes depth, all × 0.25, with
        // 0.1 added to height and depth. For example, (40, 20, 8) gives (10, 2.1, 5.1).
        float x = position.x * 0.25f;
        float y = position.z * 0.25f + 0.1f;
        float z = position.y * 0.25f + 0.1f;
        this.scratchVector.set(x, y, z);
        // The timer's signed offset × 0.02 is subtracted from x and z, and the scroller's smooth
        // offsets are added afterward.
        float shake = TimerState.INSTANCE.getSignedOffset() * 0.02f;
        this.scratchVector.sub(shake, 0.0f, shake);
        this.scratchVector.add(SmoothScroller.INSTANCE.getSmoothPosition(), 0.0f, SmoothScroller.INSTANCE.getSmoothPositionFloat());
        pose.near = 0.5f;
        // The default far plane is 100; listed weather ordinals shorten it to heightOffset plus a
        // margin. With heightOffset 12.5, ordinal 25 gives 15.
        float far = 100.0f;
        switch (this.weather.ordinal()) {
            case 21: {
                far = pose.heightOffset + 6.0f;
                break;
            }
            case 32: {
                far = pose.heightOffset + 2.5f;
                break;
            }
            case 24: 
            case 44: {
                far = pose.heightOffset + 6.0f;
                break;
            }
            case 25: {
                far = pose.heightOffset + 2.5f;
                break;
            }
            case 27: {
                far = pose.heightOffset + 5.0f;
                break;
            }
            case 28: {
                far = pose.heightOffset + 3.0f;
                break;
            }
            case 43: {
                far = pose.heightOffset + 6.0f;
                break;
            }
            case 35: {
                far = pose.heightOffset + 4.5f;
                break;
            }
            case 37: {
                far = pose.heightOffset + 5.0f;
            }
        }
        TileMapView current = this.currentMap;
        // Disconnected or map-less calls snap far to the target. Otherwise far moves toward the
        // target by 15 units per second: 100 toward 15 at a delta of 1/60 gives 99.75. Region 53
        // resets far to 19 before that step, so it stays within one step of 19.
        if (!this.isConnected || current == null) {
            pose.far = far;
        } else if (current.currentTile.region == 53) {
            pose.far = 19.0f;
        }
        if (pose.far != far) {
            pose.far = pose.far > far ? Math.max(pose.far - ServiceRegistry2.networkClient.deltaTime * 15.0f, far) : Math.min(ServiceRegistry2.networkClient.deltaTime * 15.0f + pose.far, far);
        }
        TileMapView activeMap = (TileMapView)AppState.levelInfo.findPrimaryResource();
        // Unless overridden, a field of view of exactly 15 becomes 10.5 when reducedFov is on, and
        // any value other than 15 becomes 15 when it is off.
        if (!this.fovOverridden) {
            if (DateFormats.reducedFov && MathUtils.isEqualFloat(pose.fieldOfView, 15.0f)) {
                pose.fieldOfView = 10.5f;
            } else if (!DateFormats.reducedFov && !MathUtils.isEqualFloat(pose.fieldOfView, 15.0f)) {
                pose.fieldOfView = 15.0f;
            }
        }
        // While disconnected, the camera uses fixed height and angles. In town, the current tile's
        // speed picks the angles: above 90 and below 270 gives turn 10 and spin -25; above 0 up to
        // 90 gives spin -45 and turn -15; 270 or more gives spin 45 and turn -25. A null tile
        // returns before setPose, leaving the pose unapplied this call.
        if (!this.isConnected) {
            if (!this.fovOverridden) {
                pose.fieldOfView = 15.0f;
            }
            pose.heightOffset = 12.5f;
            pose.turnAngle = -56.0f;
            pose.spin = 0.0f;
            if (activeMap != null && entry.stateData.inTown) {
                MapEntity target = entry.stateData.getCurrentTile();
                if (target == null) {
                    return;
                }
                if (target.getSpeed() > 90.0f && target.getSpeed() < 270.0f) {
                    pose.turnAngle = 10.0f;
                    pose.spin = -25.0f;
                } else if (target.getSpeed() > 0.0f && target.getSpeed() <= 90.0f) {
                    pose.spin = -45.0f;
                    pose.turnAngle = -15.0f;
                } else if (target.getSpeed() >= 270.0f) {
                    pose.spin = 45.0f;
                    pose.turnAngle = -25.0f;
                }
            }
        }
        pose.setPose(this.scratchVector.x, this.scratchVector.y, this.scratchVector.z, 0.0f, 0.0f, 0.0f);
        pose.updateProjection(true);
        // The alternate camera shares the field of view but uses a near plane of 0.1 and a far
        // plane of 1000.
        if (this.useAltCamera) {
            this.altCamera.far = 1000.0f;
            this.altCamera.near = 0.1f;
            this.altCamera.fieldOfView = pose.fieldOfView;
        }
    }

    @Override
    public final void initRenderer() {
        super.initRenderer();
        this.weather = WeatherType.GEN4_NONE;
        this.shaderConfig = new Theme2();
        NamedEntry3 config = new NamedEntry3(RenderPipeline.defaultConfig(), RenderPipeline.defaultRoot(), this.shaderConfig);
        config.retries = 1;
        config.delay = 5;
        config.timeoutSeconds = 32;
        this.modelBatch = new ModelBatch(new RenderPipeline(config, this.shaderConfig), new RenderSorter());
        AppState.gameLoop.worldRenderer = this.modelBatch;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Zeroes the scroller offsets that computeView adds to the camera.
        SmoothScroller.INSTANCE.reset((short)0, (short)0);
    }

    @Override
    public final void setScale(double delta) {
        this.setElapsedTime((float)((double)this.camera.fieldOfView + delta));
    }

    @Override
    public final void processShortTimeout() {
        this.setElapsedTime(this.camera.fieldOfView - 1.0f);
    }

    @Override
    public final void onFocusChanged(boolean on) {
        if (AppState.levelInfo == null) {
            return;
        }
        Job2 player = AppState.levelInfo.primary;
        if (player == null) {
            return;
        }
        Vector32 target = player.listenerSet.targetPos;
        Vector32 focus = this.focusPoint;
        focus.set(target);
        ArrayBaseIterator actorIterator = this.messageQueue.iterator();
        while (actorIterator.hasNext()) {
            ArrayBaseIterator modelIterator = ((MapCellActor)actorIterator.next()).models.iterator();
            while (modelIterator.hasNext()) {
                AnimModel model = (AnimModel)modelIterator.next();
                this.bounds.min.set(focus);
                this.bounds.min.scale(0.125f);
                this.bounds.max.set(focus);
                this.bounds.max.scl(0.125f);
                this.bounds.updateBounds(this.bounds.min, this.bounds.max);
                if (!model.name.equalsIgnoreCase("pc01") || !model.bounds.intersects(this.bounds)) continue;
                model.playAnimation(on ? "pc_moni_on" : "pc_moni_off", false, null);
            }
        }
    }

    @Override
    public final void computeTargetEnv(BaseAnimationFrames entity) {
        int index = Map3DRenderer.usesOutdoorLight((TileMapView)entity) ? 39 : 28;
        this.targetEnv = ((DialogBuilder[])AppState.prefs.archive.table.value)[index].pickSlotForNow();
    }

    @Override
    public final boolean onAction(byte action, Vector32 point, int state, boolean doorMode, boolean strict, boolean withCamera) {
        // The call is deferred while disconnected, without a level, or while the scene's status
        // code does not yet match the tile typeCode. It re-posts itself with the same arguments on
        // the sound pool and returns true, retrying until loadMap has built the matching scene.
        boolean deferred = !this.isConnected;
        if (AppState.levelInfo == null) {
            deferred = true;
        }
        TileMapView map;
        if (!deferred) {
            BaseAnimationFrames resource = AppState.levelInfo.findPrimaryResource();
            if (!(resource instanceof TileMapView)) {
                // A primary resource that is not a TileMapView ends the call with true and no
                // action.
                return true;
            }
            map = (TileMapView)resource;
            if ((short)(this.mapScene == null ? 0 : this.mapScene.getStatusCode()) != map.currentTile.typeCode) {
                deferred = true;
            }
        } else {
            map = null;
        }
        if (deferred) {
            ServiceRegistry2.soundPool.post(() -> this.onAction(action, point, state, doorMode, strict, withCamera));
            return true;
        }
        // For every action except 4, the state must be a valid animation index of the model, that
        // is, below its animation count.
        boolean limitFrames = action != 4;
        AnimModel nearest = null;
        float closest = Float.MAX_VALUE;
        ArrayBaseIterator actorIterator = this.messageQueue.iterator();
        while (actorIterator.hasNext()) {
            ArrayBaseIterator modelIterator = ((MapCellActor)actorIterator.next()).models.iterator();
            while (modelIterator.hasNext()) {
                AnimModel model = (AnimModel)modelIterator.next();
                // In door mode, only models named door pass; badgegate and elevator also pass
                // unless strict. With a camera and not strict, badgegate is excluded again. Packed
                // position 143 always skips warp0 and _sta models.
                if (doorMode && !model.name.contains("door") && (strict || !model.name.contains("badgegate") && !model.name.contains("elevator"))) continue;
                if (withCamera && !strict && doorMode && model.name.contains("badgegate")) continue;
                if (map.getPackedPosition() == 143 && (model.name.contains("warp0") || model.name.contains("_sta"))) continue;
                BoundingBox bounds = model.bounds;
                // The caller's point is changed in place: its y takes each model's floor height,
                // so the box and distance use that model's height.
                point.y = bounds.min.y;
                // ele_door1 is checked against a copy of its box grown by 0.125 on each side along
                // z, leaving the model's own bounds untouched.
                if (model.name.equals("ele_door1")) {
                    bounds = new BoundingBox(bounds);
                    Vector32 min = bounds.min;
                    min.sub(0.0f, 0.0f, 0.125f);
                    Vector32 max = bounds.max;
                    max.add(0.0f, 0.0f, 0.125f);
                    bounds.updateBounds(min, max);
                }
                this.bounds.min.set(point.x, point.y, point.z);
                this.bounds.min.scale(0.125f);
                this.bounds.max.set(point.x, point.y, point.z);
                this.bounds.max.scl(0.125f);
                this.bounds.updateBounds(this.bounds.min, this.bounds.max);
                // A model qualifies when its box meets the point box, when the point is zero, or
                // outside door mode. Among qualifying models, the one whose bounds centre is
                // closest to the point wins.
                if ((bounds.intersects(this.bounds) || point.isZero() || !doorMode) && (!limitFrames || state < model.animations.size)) {
                    Vector32 center = model.bounds.center;
                    float distance = point.dst(center.x, center.y, center.z);
                    if (distance < closest) {
                        closest = distance;
                        nearest = model;
                    }
                }
            }
        }
        if (nearest != null) {
            float hiddenSortKey = 1.0E8f;
            int soundBank = 3;
            switch (action) {
                // Actions 0 and 1 play the state, looping only for 1. The duration is 1.0E8 for a
                // strict door opened with state 0, and 1 otherwise.
                case 0: 
                case 1: {
                    nearest.duration = strict && doorMode && state == 0 ? hiddenSortKey : 1.0f;
                    nearest.animate(state, action == 1, null);
                    // Opening a door with the camera starts a 1.5 tween that halves the camera
                    // height and adds 10 to its turn. Storing it as cameraTween makes
                    // updateCameras copy the tweened camera instead of recomputing it.
                    if (state == 0 && doorMode && withCamera) {
                        SceneBuilder21 builder = SceneBuilder21.obtain();
                        builder.endGroup();
                        PoseNode camera = this.camera;
                        ListenerFactory zoom = ListenerFactory.to(1.5f, 7, camera);
                        zoom.targetValues[0] = camera.heightOffset / 2.0f;
                        builder.add(zoom);
                        ListenerFactory turn = ListenerFactory.to(1.5f, 6, camera);
                        turn.targetValues[0] = camera.turnAngle + 10.0f;
                        builder.add(turn);
                        builder.endGroup();
                        builder.callback = this.tweenCallback;
                        builder.start(AppState.gameLoop.tweens);
                        this.cameraTween = builder;
                    }
                    if (!doorMode) break;
                    boolean opening = state == 0;
                    int modelId = nearest.modelId;
                    int soundId;
                    // Model ids 70, 75, 298 and 427 play sound 1671 from bank 2, and 442 plays
                    // 1544 from bank 3. Ids 456 and 484 play 1671 from bank 2, and all others play
                    // 1669 when opening or 1670 when closing, from bank 2.
                    if (modelId == 70 || modelId == 75 || modelId == 298 || modelId == 427) {
                        soundId = 1671;
                        soundBank = 2;
                    } else if (modelId == 442) {
                        soundId = 1544;
                    } else {
                        if (modelId == 456 || modelId == 484) {
                            soundId = 1671;
                        } else {
                            soundId = opening ? 1669 : 1670;
                        }
                        soundBank = 2;
                    }
                    // A strict open has already started its animation but returns false without
                    // queuing a sound.
                    if (strict && opening) {
                        return false;
                    }
                    AppState.accountStore.queueVolume((byte)soundBank, (short)soundId, true);
                    break;
                }
                case 2: {
                    // Action 2 plays the state once with its duration set to 1.0E8.
                    nearest.duration = 1.0E8f;
                    nearest.animate(state, false, null);
                    break;
                }
                case 3: {
                    nearest.reset();
                    break;
                }
                case 4: {
                    // Shifts y by 100000 only when needed, using -90000 as the threshold, so
                    // repeated calls have no further effect. For example, y 2 becomes -99998 when
                    // hiding, and state 1 brings it back to 2.
                    Vector32 translation = new Vector32();
                    Matrix4 transform = nearest.transform;
                    transform.getTranslation(translation);
                    // models are hidden by moving them far below the map
                    if (state == 1) {
                        if (translation.y <= -90000.0f) {
                            translation.y += 100000.0f;
                        }
                    } else if (translation.y > -90000.0f) {
                        translation.y -= 100000.0f;
                    }
                    transform.setTranslation(translation);
                }
            }
            // Returns true whenever a model was found, even for an action value that matches no
            // case.
            return true;
        }
        return false;
    }
}
