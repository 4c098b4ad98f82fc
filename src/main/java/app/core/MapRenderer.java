/*
 * Draws the game map every frame: onStart places the camera on the primary entity with shake and
 * scroll offsets, derives the visible bounds, refreshes an offscreen border pattern and then draws
 * entity HUDs, lighting, the border, chunk layers, weather, a focus overlay and a blinking
 * placement preview. The zoom and the camera are shared state. getElapsedTime derives the zoom
 * unless manualZoom is set, and every zoom change goes through onResize, which rebuilds the camera
 * with scale 1/zoom. onResize must run before onStart, because only onResize creates orthoCamera.
 * setWeather swaps the active weather effect and keeps the old one as previousWeather while it
 * fades out, unless the change is immediate.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;

import java.util.ArrayList;
import java.util.HashSet;

public final class MapRenderer extends BaseGameController {
    /**
     * Draws both the map-scope HUD calls and everything in the UI scope. Its projection is
     * replaced in onResize and again each frame once the camera has moved.
     */
    public FlippedSpriteBatch mapBatch;
    /**
     * Null until the first onResize. Each resize replaces it with a new instance, so other code
     * should not hold on to an old reference.
     */
    public ViewportCamera orthoCamera;
    /**
     * Last width passed to onResize; onStart divides it by zoom to size the visible bounds.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * World-space bounds of what is visible, rewritten each frame in onStart and handed out by
     * createRenderer.
     */
    public BoundingBox viewCamera;
    /**
     * Screen pixels per world unit. setElapsedTime, processTimeout and setScale keep it at 1 or
     * more, while processShortTimeout only adds to it.
     */
    public float zoom;
    /**
     * When true, getElapsedTime returns zoom unchanged instead of deriving it. The zoom step
     * methods set it and resetTimers clears it.
     */
    public boolean manualZoom;

    /**
     * Chunk for which the map-change actions in onStart last ran. It is compared by reference.
     */
    public TileChunk lastMap;
    public AbstractCommand weatherEffect;
    /**
     * Outgoing effect, still drawn under the new one until it ends.
     */
    public AbstractCommand previousWeather;
    public BorderCache borderCache = new BorderCache();
    /**
     * Reused each frame for the visibility ranking and emptied after each use.
     */
    public ArrayBase entityList;
    /**
     * Static and shared by every instance. onStart uses it first for the view bounds and later for
     * the focus position, and collectTargets overwrites it too, so nothing in it lasts from one
     * use to the next.
     */
    public static final Vector32 scratchA = new Vector32();
    public static final Vector32 scratchB = new Vector32();

    /**
     * Creates no camera, so onResize has to run before the first frame is drawn.
     */
    public MapRenderer(FrameLoop loop) {
        super(loop);
        this.mapBatch = new FlippedSpriteBatch();
        this.viewCamera = new BoundingBox();
        this.entityList = new ArrayBase();
        // The loop draws the world through this view from now on.
        loop.controller = this;
    }

    @Override
    public final boolean canUse(byte type) {
        // Accepts type 0 or 1 and nothing else.
        return type == 0 || type == 1;
    }

    @Override
    public final void collectTargets(BaseEntity2 entity, RaySegment segment, ArrayList targets) {
        // Entities that are null or have no linked entity never become targets.
        if (entity == null) {
            return;
        }

        if (entity.stateData.getLinkedEntity() == null) {
            return;
        }

        Vector32 position = entity.getCache2().modelPos;
        Vector32 target = scratchA;
        target.set(position);
        // Moves the box half a 16-unit tile to the right of the model position before the overlap
        // test against a 16 by 32 by 100 box.
        target.x += 8.0F;
        if (GeometryUtils.aabbOverlap(segment, target, new Vector32(16.0F, 32.0F, 100.0F))) {
            targets.add(entity);
        }
    }

    @Override
    public final void onStart() {
        EntityRegistry registry = AppState.levelInfo;
        // Without level info nothing is drawn and the controller reports itself disconnected.
        if (registry == null) {
            this.isConnected = false;
            return;
        }

        this.isFinished = false;
        BaseAnimationFrames resource = registry.findPrimaryResource();
        Job2 primary = AppState.levelInfo.primary;
        // Drawing happens only with a primary entity, a paused session and a TileChunk resource.
        // In every other case the final else clears isConnected.
        if (primary != null && AppState.licenseState.paused && resource instanceof TileChunk) {
            Vector32 location = primary.listenerSet.currentPos;
            Vector32 position = this.orthoCamera.position;
            position.set(location);
            // Converts tile units to pixels, so tile (3, 5) becomes (48, 80).
            position.scale(16.0F);
            GlyphAttributes stateData = primary.stateData;
            BaseAnimationFrames linked = stateData.getLinkedEntity();
            // The linked entity's getCooldown and getLevel values are added to the position as
            // pixel offsets.
            this.orthoCamera.position.x += (float) linked.getCooldown();
            this.orthoCamera.position.y += (float) linked.getLevel();
            TimerState timer = TimerState.INSTANCE;
            // The timer is advanced once per frame, before its offset is read.
            timer.tick();
            this.orthoCamera.position.x -= (float) timer.getSignedOffset();
            Vector32 shaken = this.orthoCamera.position;
            float shakenY = shaken.y;
            int parity = timer.count % 2;
            int direction = timer.direction;
            // The vertical shake flips sign with the timer count: on an even count y drops by
            // direction, on an odd count it rises by direction.
            shaken.y = shakenY - (parity != 0 ? -direction : direction);
            SmoothScroller scroller = SmoothScroller.INSTANCE;
            // The scroller has to advance before its two offsets are read. The preview at the end
            // of onStart reads them again without advancing.
            scroller.dispatchNext();
            this.orthoCamera.position.x += (float) scroller.resolveFace();
            this.orthoCamera.position.y += (float) scroller.renderPosition();
            ViewportCamera camera = this.orthoCamera;
            Vector32 cameraPosition = camera.position;
            cameraPosition.x += 8.0F;
            cameraPosition.y += 12.0F;
            // The matrices are recomputed before the projection is copied into the batch.
            // Otherwise the batch would draw with the previous frame's camera.
            camera.updateMatrices(true);
            this.mapBatch.setProjectionMatrix(this.orthoCamera.projectionView);

            // Visible area: camera position minus and plus half the scaled screen, with a one-tile margin
            Vector32 lower = scratchA;
            lower.set(this.orthoCamera.position);
            // With a 1920-pixel screen at zoom 4, the half width is 1920 / 4 / 2 = 240, and the
            // margin makes it 256. So lower.x is the camera x minus 256.
            lower.add(-(this.screenWidth / this.zoom / 2.0F + 16.0F), -(this.screenHeight / this.zoom / 2.0F + 16.0F), 0.0F);
            Vector32 upper = scratchB;
            upper.set(this.orthoCamera.position);
            upper.add(this.screenWidth / this.zoom / 2.0F + 16.0F, this.screenHeight / this.zoom / 2.0F + 16.0F, 0.0F);
            BoundingBox view = this.viewCamera;
            view.updateBounds(lower, upper);
            TileChunk chunk = (TileChunk) resource;
            BorderCache cache = this.borderCache;
            // The border pattern is built and refreshed only while border rendering is switched
            // on.
            if (DateFormats.renderBorder) {
                border:
                {
                    // The texture is reused for the same chunk. Without animated tiles the redraw
                    // is skipped; with them the pattern is redrawn every frame.
                    if (cache.frameBuffer != null && cache.cachedMap == chunk) {
                        if (!cache.hasOverlays) {
                            break border;
                        }
                    } else {
                        // A change of map releases the old buffer before a new one is built.
                        if (cache.frameBuffer != null) {
                            cache.dispose();
                        }

                        cache.cachedMap = chunk;
                        cache.pass = new SpriteBatch();
                        ViewportCamera borderCamera = new ViewportCamera();
                        ResourceHolder source = chunk.tileSource;
                        Matrix4 projection = borderCamera.projectionView;
                        if (source != null) {
                            Object widthValue = chunk.tileSource.resources.properties.getProperty("border_width");
                            // A missing property parses as "0", and a count below 1 stops the
                            // build before any buffer exists. A non-numeric value throws
                            // NumberFormatException.
                            chunk.tileCountX = Integer.parseInt((String) (widthValue == null ? "0" : widthValue));
                            Object heightValue = chunk.tileSource.resources.properties.getProperty("border_height");
                            int tilesY = chunk.tileCountY = Integer.parseInt((String) (heightValue != null ? heightValue : "0"));
                            if (chunk.tileCountX < 1 || tilesY < 1) {
                                // frameBuffer stays null here, so the next frame enters this
                                // branch again and repeats the attempt. The check in the later
                                // drawing step keeps the border undrawn while either count is
                                // zero.
                                break border;
                            }

                            Object bottomValue = chunk.tileSource.resources.properties.getProperty("border_bottom");
                            String bottomTiles = (String) (bottomValue == null ? "" : bottomValue);
                            Object topValue = chunk.tileSource.resources.properties.getProperty("border_top");
                            // Index 0 holds the bottom layer and index 1 the top layer. Both are
                            // drawn per tile in that order.
                            String[] borderLayers = {bottomTiles, (String) (topValue != null ? topValue : "")};
                            chunk.tileOverlays = new RenderSettings2[2][];
                            int maxWidth = 0;
                            int maxHeight = 0;

                            for (int layer = 0; layer < 2; layer++) {
                                String[] ids = borderLayers[layer].split(",");
                                int tilesPerSide = chunk.tileCountY;
                                // Each layer must list exactly tileCountY × tileCountY ids. For
                                // example, border_height 3 needs 9 comma-separated ids. Otherwise
                                // both counts are zeroed and no border is built.
                                if (ids.length != tilesPerSide * tilesPerSide) {
                                    chunk.tileCountX = 0;
                                    chunk.tileCountY = 0;
                                    break border;
                                }

                                chunk.tileOverlays[layer] = new RenderSettings2[ids.length];

                                for (int index = 0; index < ids.length; index++) {
                                    // A non-numeric id throws NumberFormatException instead of
                                    // aborting the build quietly.
                                    int id = Integer.parseInt(ids[index]);
                                    chunk.tileOverlays[layer][index] = chunk.tileSource.pending.findLayer(id);
                                    RenderSettings2 settings = chunk.tileOverlays[layer][index];
                                    // An id with no layer zeroes both counts, so the border is
                                    // skipped from then on.
                                    if (settings == null) {
                                        chunk.tileCountX = 0;
                                        chunk.tileCountY = 0;
                                        break border;
                                    }

                                    // The largest region width and height across both layers size
                                    // the border camera's viewport.
                                    if (settings.getMaterial().regionWidth > maxWidth) {
                                        maxWidth = chunk.tileOverlays[layer][index].getMaterial().regionWidth;
                                    }

                                    if (chunk.tileOverlays[layer][index].getMaterial().regionHeight > maxHeight) {
                                        maxHeight = chunk.tileOverlays[layer][index].getMaterial().regionHeight;
                                    }
                                }
                            }

                            borderCamera.setViewport(chunk.tileCountX * maxWidth, chunk.tileCountY * maxHeight, false);
                            cache.pass.setProjectionMatrix(projection);
                            // The buffer allocates 16 pixels per tile, so a 2 by 2 pattern gives a
                            // 32 by 32 texture.
                            cache.frameBuffer = new OffscreenBuffer(PixelFormat.RGBA8888, chunk.tileCountX * 16, chunk.tileCountY * 16, false);
                            Texture texture = cache.frameBuffer.getColorTexture();
                            cache.texture = texture;
                            TextureFilter filter = TextureFilter.Nearest;
                            // Nearest filtering keeps hard pixel edges when the texture is scaled.
                            texture.setFilter(filter, filter);
                            Texture handle = cache.texture;
                            TextureWrap wrap = TextureWrap.Repeat;
                            // Repeat wrapping lets the later border draw cover an area larger than
                            // the texture, tiling the pattern across it.
                            handle.setWrap(wrap, wrap);
                            // Patterns read from properties are treated as static, so they are
                            // drawn once and reused.
                            cache.hasOverlays = false;
                        } else {
                            // Without a tile source, the counts already on the chunk are used, and
                            // the tiles come from spareTiles.
                            borderCamera.setViewport(chunk.tileCountX * 16, chunk.tileCountY * 16, false);
                            cache.pass.setProjectionMatrix(projection);
                            cache.frameBuffer = new OffscreenBuffer(PixelFormat.RGBA8888, chunk.tileCountX * 16, chunk.tileCountY * 16, false);
                            Texture texture = cache.frameBuffer.getColorTexture();
                            cache.texture = texture;
                            TextureFilter filter = TextureFilter.Nearest;
                            texture.setFilter(filter, filter);
                            Texture handle = cache.texture;
                            TextureWrap wrap = TextureWrap.Repeat;
                            handle.setWrap(wrap, wrap);
                            boolean overlays = false;

                            for (short row = 0; row < chunk.tileCountY; row++) {
                                for (short column = 0; column < chunk.tileCountX; column++) {
                                    for (short layer = 0; layer < 2; layer++) {
                                        // spareTiles is indexed column first, then row.
                                        AnimationFrames[][] values = chunk.spareTiles[column][row].blockType.animFrames;
                                        // A tile counts as an overlay when its block animates in
                                        // layer 0 or 1.
                                        overlays |= values != null && values[layer] != null;
                                    }
                                }
                            }

                            // Any animated spare tile forces a redraw every frame through the
                            // check at the top of this block.
                            cache.hasOverlays = overlays;
                        }
                    }

                    // Drawing goes into the offscreen buffer. It is cleared to transparent first
                    // so tiles left from the previous redraw do not show through.
                    cache.frameBuffer.begin();
                    ServiceRegistry2.primaryTheme.setClearColorF(0.0F, 0.0F, 0.0F, 0.0F);
                    // GL_COLOR_BUFFER_BIT
                    ServiceRegistry2.primaryTheme.clearBufferHandle(16384);
                    // The batch pass is nested inside the buffer's begin and end and must close
                    // before the buffer does.
                    cache.pass.begin();

                    for (short row = 0; row < chunk.tileCountY; row++) {
                        for (short column = 0; column < chunk.tileCountX; column++) {
                            for (short layer = 0; layer < 2; layer++) {
                                RenderSettings2[][] tileOverlays = chunk.tileOverlays;
                                Frame2 region;
                                if (tileOverlays != null) {
                                    // Overlay ids are stored row-major with tileCountY as the row
                                    // length. With tileCountY 3, row 1 and column 2 give index 5.
                                    region = tileOverlays[layer][chunk.tileCountY * row + column].getMaterial();
                                } else {
                                    region = chunk.spareTiles[column][row].blockType.getTexture(layer);
                                }

                                if (region != null) {
                                    cache.pass.drawRegion(region, column * 16, row * 16);
                                }
                            }
                        }
                    }

                    cache.pass.end();
                    cache.frameBuffer.end();
                }
            }

            // The map scope draws linked entities first, then the primary's parent and then the
            // primary's behavior, so later calls appear on top.
            RenderScope mapScope = RenderScope.mapScope;
            mapScope.begin();
            SpriteAtlas atlas = AppState.downloader.iconRenderer;
            // Expired icons are evicted before the primary pass begins.
            atlas.evictExpired();
            atlas.beginPrimary(null);
            for (BaseEntity2 entity : (Iterable<BaseEntity2>) AppState.levelInfo) {
                if (entity.stateData.getLinkedEntity() != null) {
                    entity.getCache2().renderHudHand(this.mapBatch, this.orthoCamera, entity.stateData.getLinkedEntity());
                }
            }

            BaseEntity2 parent = primary.parent;
            if (parent != null) {
                ((BaseSprite) parent.cache2).renderHudHand(this.mapBatch, this.orthoCamera, chunk);
            }

            primary.behavior.renderHudHand(this.mapBatch, this.orthoCamera, chunk);
            atlas.end();
            mapScope.end();
            RenderScope uiScope = RenderScope.uiScope;
            uiScope.begin();
            DrawState.reset();
            // The batch stays open from here until the end of the UI scope. Everything below draws
            // through it in order.
            this.mapBatch.begin();
            GameSession session = AppState.licenseState;
            // The closing flag is consumed: it is read and reset, so it takes effect for a single
            // frame only.
            boolean closing = session.closing;
            if (closing) {
                session.closing = false;
                closing = true;
            }

            // A consumed closing flag marks the controller disconnected, calls enterSafeState and
            // hides the bars.
            if (!(this.isConnected = !closing)) {
                session.enterSafeState();
                BarDrawables.getInstance().animateVisibility(false);
            }

            // Weather follows the chunk's owner, and the switch is immediate while disconnected.
            this.setWeather(chunk.owner, !this.isConnected);
            // lastMap is only updated inside this branch. While a session exists, the map-change
            // actions are retried every frame until it ends.
            if (chunk != this.lastMap && !AppState.hasSession()) {
                if (primary.isSelected() && !primary.isPinned()) {
                    // stateData is still the primary's, taken while the camera was placed. Kinds 0
                    // and 1 have their own stopMod call, and any other kind calls nothing.
                    byte actionType = stateData.kind;
                    if (actionType != 0) {
                        if (actionType == 1) {
                            AppState.accountStore.stopMod((byte) 1, (short) 365);
                        }
                    } else {
                        AppState.accountStore.stopMod((byte) 0, (short) 305);
                    }
                } else {
                    AppState.accountStore.stopMod(chunk.kind, chunk.flags);
                }

                this.lastMap = chunk;
                AppState.licenseState.setMap(chunk);
            }

            MapTimer light = AppState.timer;
            RouteMode routeMode = chunk.mode;
            // Underwater passes true to setLight. Inside, underground and secret-base maps get
            // light 0 without it.
            if (routeMode == RouteMode.UNDERWATER) {
                light.setLight(0, true);
            } else if (routeMode != RouteMode.INSIDE && routeMode != RouteMode.UNDERGROUND && routeMode != RouteMode.SECRET_BASE) {
                TimeOfDayTracker clock = TimeOfDayTracker.INSTANCE;
                // Hour times 100 plus the scaled minutes
                int time = clock.getHour() * 100 + (int) (clock.getMinute() * 1.65);
                // Times from 0700 to 2000 give light 0. From 2001 to 2254 the light is time minus
                // 2000, so 21:30 gives 2100 + 49 = 2149 and light 149. At 0446 to 0699 it falls
                // from 254, so 0600 gives 255 - 155 = 100. All other times give 255.
                if ((time <= 1400 || time > 2000) && (time < 700 || time > 2000)) {
                    if (time > 2000 && time < 2255) {
                        light.setLight(time - 2000, false);
                    } else {
                        light.setLight(time > 445 && time < 700 ? 255 - (time - 445) : 255, false);
                    }
                } else {
                    light.setLight(0, false);
                }
            } else {
                light.setLight(0, false);
            }

            if (DateFormats.renderBorder) {
                FlippedSpriteBatch batch = this.mapBatch;
                if (chunk.tileCountX >= 1 && chunk.tileCountY >= 1) {
                    batch.setBlendMode(BlendMode.DEFAULT);
                    // Bounds come from the loop's controller, which the constructor set to this
                    // renderer.
                    BoundingBox screen = AppState.gameLoop.controller.createRenderer();
                    Vector32 dimensions = screen.dim;
                    int width = (int) dimensions.x;
                    int tilesX = chunk.tileCountX;
                    int height = (int) dimensions.y;
                    int tilesY = chunk.tileCountY;
                    Vector32 min = screen.min;
                    float minX = min.x;
                    float tileWidth = tilesX * 16;
                    float minY = min.y;
                    // The start is snapped to the pattern grid and moved one pattern width back.
                    // With minX 100 and a 32-pixel pattern this gives 100 - 4 - 32 = 64, and a
                    // negative minX such as -10 gives -32 because Java's remainder keeps the sign.
                    // The size adds two pattern widths and heights to the screen size.
                    batch.drawTextureSource(cache.texture, minX - minX % tileWidth - tileWidth, minY - minY % (tilesY * 16) - tilesY * 8, 0, 0, tilesX * 32 + width, tilesY * 32 + height);
                }
            }

            EntityRegistry entities = AppState.levelInfo;
            if (entities != null) {
                BaseEntity2 focus = entities.primary;
                if (focus != null) {
                    int maxVisible = DateFormats.maxVisiblePlayers;
                    // The value -1 triggers initPlatform, and this frame falls back to 20 visible
                    // players.
                    if (maxVisible == -1) {
                        AppState.initPlatform();
                        maxVisible = 20;
                    }

                    ArrayBase list = this.entityList;
                    // With limiting off, every Job2 is shown again, but only on the first such
                    // frame while the pending flag is still set.
                    if (maxVisible < 1) {
                        if (AvatarRenderer.pending) {
                            for (BaseEntity2 entity : (Iterable<BaseEntity2>) AppState.levelInfo) {
                                if (entity instanceof Job2) {
                                    entity.getCache2().applyVisibility(false, false);
                                }
                            }

                            list.clear();
                        }

                        AvatarRenderer.pending = false;
                    } else {
                        AvatarRenderer.pending = true;
                        BaseAnimationFrames focusLinked = focus.stateData.getLinkedEntity();
                        scratchA.set(focus.listenerSet.currentPos);
                        if (focusLinked != null) {
                            // Pixel offsets are divided by 16 to match positions measured in
                            // tiles.
                            scratchA.x += (float) (focusLinked.getCooldown() / 16);
                            scratchA.y += (float) (focusLinked.getLevel() / 16);
                        }

                        for (BaseEntity2 entity : (Iterable<BaseEntity2>) AppState.levelInfo) {
                            if (entity instanceof Job2) {
                                Job2 other = (Job2) entity;
                                BaseAnimationFrames otherLinked = other.stateData.getLinkedEntity();
                                scratchB.set(other.listenerSet.currentPos);
                                if (otherLinked != null) {
                                    scratchB.x += (float) (otherLinked.getCooldown() / 16);
                                    scratchB.y += (float) (otherLinked.getLevel() / 16);
                                }

                                // The distance to the focus is kept in opacity before sorting with
                                // Job2.fallbackTable.
                                other.opacity = scratchA.distanceTo(scratchB);
                                list.add(other);
                            }
                        }

                        // Job2.fallbackTable decides the order, and the loop further down gives
                        // the visibility budget according to it.
                        list.sort(Job2.fallbackTable);
                        SparseIntSet occupied = new SparseIntSet();
                        HashSet<TimeSpan> keys = new HashSet<>();
                        int count = list.size;

                        // In this forward pass the first standing combatant on each tile claims it,
                        // and only its key is recorded.
                        for (int index = 0; index < count; index++) {
                            Job2 other = (Job2) list.get(index);
                            if (!other.listenerSet.moving) {
                                GlyphAttributes attributes = other.stateData;
                                short tileX = attributes.tileX;
                                // Packs tileY into the high 16 bits and tileX into the low ones,
                                // so tile (5, 3) gives 3 << 16 | 5 = 196613.
                                int tileKey = attributes.tileY << 16 | tileX;
                                if (!occupied.hasKey(tileKey)) {
                                    occupied.add(tileKey);
                                    // Only the first standing Job2 on a tile adds its cache, so
                                    // others on the same tile fail the contains check further
                                    // down.
                                    keys.add((TimeSpan) other.cache);
                                }
                            }
                        }

                        int counted = 0;

                        // Walks the sorted list from its end, so the visibility budget goes to the
                        // last entries first. Once counted passes maxVisible, every later counted
                        // entry is suppressed. Moving combatants and tile owners both count.
                        // Standing ones that lost their tile to an earlier entry are suppressed
                        // without counting.
                        for (int index = 0; index < count; index++) {
                            Job2 other = (Job2) list.get(count - index - 1);
                            boolean suppress;
                            boolean limited;
                            if (!other.listenerSet.moving && !keys.contains((TimeSpan) other.cache)) {
                                suppress = true;
                                limited = false;
                            } else {
                                // The pre-increment counts this entry first, so with maxVisible 20
                                // the 21st counted entry and every later one are suppressed.
                                suppress = ++counted > maxVisible;
                                limited = true;
                            }

                            other.behavior.applyVisibility(suppress, limited);
                        }

                        // Emptied so the next frame's ranking starts from nothing.
                        list.clear();
                    }
                }
            }

            // Each of the three passes draws neighbours with light index 1 under the current chunk
            // and those with index 2 to 4 over it. Neighbours with other indexes, or that cannot
            // be found, are not drawn.
            for (int pass = 0; pass < 3; pass++) {
                for (StyleKey layer : chunk.layers) {
                    TileChunk neighbor = (TileChunk) AppState.levelInfo.findResource(layer.kind, layer.mode, layer.variant);
                    if (neighbor != null) {
                        switch (WeatherSwitchMaps.lightIndexMap[layer.owner.rank]) {
                            case 1:
                                neighbor.renderFrame(this.mapBatch, this.orthoCamera, this.viewCamera, pass);
                                break;
                            default:
                                break;
                        }
                    }
                }

                chunk.renderFrame(this.mapBatch, this.orthoCamera, this.viewCamera, pass);

                for (StyleKey layer : chunk.layers) {
                    TileChunk neighbor = (TileChunk) AppState.levelInfo.findResource(layer.kind, layer.mode, layer.variant);
                    if (neighbor != null) {
                        switch (WeatherSwitchMaps.lightIndexMap[layer.owner.rank]) {
                            case 2:
                            case 3:
                            case 4:
                                neighbor.renderFrame(this.mapBatch, this.orthoCamera, this.viewCamera, pass);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }

            // Width used for sprites 200 to 299 in the placement preview; other sprites replace it
            // with their frame width.
            int previewWidth = 24;
            if (AppState.levelInfo != null) {
                AbstractCommand previous = this.previousWeather;
                if (previous != null) {
                    // prepare runs once per effect, guarded by the pending flag. The previous
                    // effect is drawn first, so the current one lies on top.
                    if (!previous.pending) {
                        previous.prepare();
                        previous.pending = true;
                    }

                    previous.apply(this.mapBatch);
                }

                AbstractCommand current = this.weatherEffect;
                if (current != null) {
                    if (!current.pending) {
                        current.prepare();
                        current.pending = true;
                    }

                    current.apply(this.mapBatch);
                }

                BaseAnimationFrames focusResource = AppState.levelInfo.findPrimaryResource();
                if (focusResource != null && AppState.levelInfo.primary != null) {
                    // The cooldown timer is updated before its value sizes the icon.
                    this.updateCooldown(focusResource);
                    if ((focusResource.stance != Stance.DEFAULT || focusResource.active) && AppState.licenseState.retryCount != 7) {
                        // The timer is rounded to one decimal: 0.46 becomes 0.5, which gives 0.5 ×
                        // 24 + 49 = 61.
                        int size = (int) (Math.round(this.cooldownTimer * 10.0F) / 10.0F * 24 + 49);
                        Vector32 dimensions = view.dim;
                        float width = dimensions.x;
                        float height = dimensions.y;
                        Vector32 min = view.min;
                        int left = (int) min.x;
                        int bottom = (int) min.y;
                        int half = size / 2;
                        // The icon is centred in the view, and drawY moves it 10 pixels from that
                        // centre.
                        int iconX = (int) (width / 2.0F) + left - half;
                        int iconY = (int) (height / 2.0F) + bottom - half;
                        int drawY = iconY - 10;
                        this.mapBatch.drawTextureSized(AssetBank.getInstance().iconTextures[0], iconX, drawY, size, size);
                        // Four background strips fill the view around the icon on every side, each
                        // reaching 2 pixels over the icon's edge.
                        this.mapBatch.drawTextureSized(AssetBank.getInstance().bgTexture, left, bottom, width, iconY - 8 + -bottom);
                        int heightPixels = (int) height;
                        this.mapBatch.drawTextureSized(AssetBank.getInstance().bgTexture, left, drawY + size - 2, width, heightPixels + 4);
                        this.mapBatch.drawTextureSized(AssetBank.getInstance().bgTexture, left, bottom, iconX + 2 + -left, heightPixels);
                        this.mapBatch.drawTextureSized(AssetBank.getInstance().bgTexture, iconX + size - 2, bottom, (int) width / 2 + 4, heightPixels);
                    }
                }
            }

            // The preview sits on the primary's tile plus the scroller offsets and draws only
            // while the session mode is above zero.
            if (AppState.levelInfo != null && GameSession.mode > 0) {
                SmoothScroller offsetSource = SmoothScroller.INSTANCE;
                int offsetX = offsetSource.resolveFace();
                int drawX = AppState.levelInfo.primary.stateData.tileX * 16 + offsetX;
                int offsetY = offsetSource.renderPosition();
                int drawY = AppState.levelInfo.primary.stateData.tileY * 16 + offsetY;
                byte previewMode = GameSession.mode;
                if (previewMode == 1) {
                    ItemInfo item = ItemCatalog.INSTANCE.get(GameSession.selectedItem);
                    // Small items outside category 4 preview their tiles. Large items and category
                    // 4 preview a sprite instead.
                    if (item.category != 4 && !item.large) {
                        BaseAnimationFrames focusResource = AppState.levelInfo.findPrimaryResource();
                        if (focusResource instanceof TileChunk) {
                            TileChunk focusChunk = (TileChunk) focusResource;
                            tiles:
                            for (int row = 0; row < item.getRows(); row++) {
                                for (int column = 0; column < item.getColumns(); column++) {
                                    // Item tiles are read row-major, so with 3 columns, row 1 and
                                    // column 2 give index 5.
                                    int tileIndex = item.getColumns() * row + column;
                                    BlockType tile = focusChunk.tileSet.regions[item.tileIds[tileIndex] + 512];
                                    if (tile == null) {
                                        // The labelled break ends the whole preview at the first
                                        // missing tile, not just the current row.
                                        break tiles;
                                    }

                                    // Blinks every 300 ms
                                    if (System.nanoTime() / 300000000L % 2L == 1L) {
                                        this.mapBatch.drawRegion(tile.getTexture(1), column * 16 + drawX, row * 16 + drawY);
                                    }
                                }
                            }
                        }
                    } else {
                        short spriteId = item.getSpriteId();
                        TextureCache frame = FrameCatalog.INSTANCE.lookup(item.spriteSheet, spriteId, false).getSlot(0);
                        frame.getTexture();
                        int frameWidth = frame.pixmapWidth;
                        int frameHeight = frame.pixmapHeight;
                        // Sprites 200 to 299 keep width 24 and use height 24, except 211, which
                        // uses 36.
                        if (spriteId >= 200 && spriteId < 300) {
                            if (spriteId == 211) {
                                frameHeight = 36;
                            } else {
                                frameHeight = 24;
                            }
                        } else {
                            previewWidth = frameWidth;
                        }

                        if (previewWidth > 16) {
                            // Centres a wide sprite over the 16-pixel tile and lifts a tall one so
                            // its bottom stays on the tile. A 32 by 36 frame moves 8 left and 20
                            // up.
                            drawX -= (previewWidth - 16) / 2;
                        }

                        if (frameHeight > 16) {
                            drawY -= frameHeight - 16;
                        }

                        if (System.nanoTime() / 300000000L % 2L == 1L) {
                            this.mapBatch.drawTextureSized(frame.getTexture(), drawX, drawY, previewWidth, frameHeight);
                        }
                    }
                } else if (previewMode == 2 && System.nanoTime() / 300000000L % 2L == 1L) {
                    // Mode 2 blinks the hover sprite on the tile at the same 300 ms rate.
                    this.mapBatch.drawTextureFlipped(SpriteMap.getInstance().hoverSprite.getTexture(), drawX, drawY);
                }
            }

            // Closes the batch and the UI scope that were opened before the session check.
            this.mapBatch.end();
            uiScope.end();
        } else {
            // Reached when there is no primary entity, the session is not paused or the resource
            // is not a TileChunk.
            this.isConnected = false;
        }
    }

    @Override
    public final void setEnabled(boolean enabled) {
        // Disabling switches the weather to IN_HOUSE_WEATHER at once, and setWeather keeps forcing
        // it while disabled.
        this.isEnabled = enabled;
        if (!enabled) {
            this.setWeather(WeatherType.IN_HOUSE_WEATHER, true);
        }

    }

    @Override
    public final float getElapsedTime() {
        if (this.manualZoom) {
            return this.zoom;
        }

        AppState.initPlatform();
        int level = DateFormats.gbaZoomLevel;
        if (level > 2) {
            return level;
        }

        int width = ServiceRegistry2.networkClient.width + 10;
        return width < 1152 ? 3.0F : width < 1920 ? 4.0F : width < 2560 ? 5.0F : width < 3840 ? 6.0F : 8.0F;
    }

    /**
     * The value is floored at 1. It lasts only while manualZoom is set, because onResize derives
     * the zoom again through getElapsedTime.
     */
    @Override
    public final void setElapsedTime(float value) {
        this.zoom = value;
        if (value < 1.0F) {
            this.zoom = 1.0F;
        }

        ScreenInfo screen = ServiceRegistry2.networkClient;
        this.onResize(screen.width, screen.height);
    }

    @Override
    public final void resetTimers() {
        // The next onResize goes back to the derived zoom.
        this.manualZoom = false;
    }

    public final void setWeather(WeatherType weather, boolean immediate) {
        // Weather is forced to IN_HOUSE_WEATHER whenever this renderer is disabled. It is also
        // forced when weather is not forced on and either cheats are enabled or license level 8 is
        // held.
        if (!ConfigLoader.forceWeather && (ConfigLoader.cheatsEnabled || AppState.hasLicenseLevel(8)) || !this.isEnabled) {
            weather = WeatherType.IN_HOUSE_WEATHER;
        }

        // Nothing changes when the requested weather matches the current effect's context. When
        // not immediate, the old effect is kept and marked running so it can fade out under the
        // new one.
        AbstractCommand current = this.weatherEffect;
        if (current == null || current.context != weather) {
            if (current != null) {
                if (immediate) {
                    this.previousWeather = null;
                } else {
                    this.previousWeather = current;
                    current.running = true;
                }
            }

            // Chooses the effect by enum ordinal, so reordering the WeatherType constants changes
            // which effect each weather gets. Ordinals not listed leave no effect.
            switch (weather.ordinal()) {
                case 3:
                case 5:
                case 13:
                case 15:
                    this.weatherEffect = new RainWeatherEffect(weather, immediate);
                    break;
                case 6:
                    this.weatherEffect = new OverlayEffect(weather, immediate, 2);
                    break;
                case 7:
                    this.weatherEffect = new OverlayEffect(weather, immediate, 1);
                    break;
                case 8:
                    this.weatherEffect = new OverlayEffect(weather, immediate, 0);
                    break;
                case 11:
                    this.weatherEffect = new SkyEffect(weather, immediate);
                    break;
                case 17:
                    this.weatherEffect = new FadeOverlay(weather, immediate);
                    break;
                default:
                    this.weatherEffect = null;
                    break;
            }

            BaseAnimationFrames resource = AppState.levelInfo.findPrimaryResource();
            // Underwater maps replace whatever was chosen with a water surface whose start time
            // and phase begin at the current clock.
            if (resource != null && resource.mode == RouteMode.UNDERWATER) {
                WaterSurface surface = new WaterSurface(weather, immediate);
                surface.startTime = surface.phase = Clock2.now;
                surface.phaseStart = 0;
                this.weatherEffect = surface;
            }
        }

    }

    @Override
    public final AbstractCamera createHud() {
        // Null before the first onResize.
        return this.orthoCamera;
    }

    @Override
    public final String getName() {
        // The leading newline lets the line be appended to other debug text.
        return "\nMap Render Calls: " + this.mapBatch.renderCalls;
    }

    @Override
    public final void dispose() {
        MapTimer light = AppState.timer;
        // The shared light timer is released and cleared from AppState before the batch and the
        // border buffer.
        if (light != null) {
            light.dispose();
            AppState.timer = null;
        }

        this.mapBatch.dispose();
        this.borderCache.dispose();
    }

    @Override
    public final BoundingBox createRenderer() {
        // The same bounds object each time, rewritten every frame by onStart.
        return this.viewCamera;
    }

    @Override
    public final void onResize(int width, int height) {
        // The zoom is derived before the camera is built, because the camera scale depends on it.
        // At zoom 4 the scale is 0.25.
        this.zoom = this.getElapsedTime();
        this.orthoCamera = new ViewportCamera();
        this.screenWidth = width;
        this.screenHeight = height;
        this.orthoCamera.setViewport(width, height, true);
        ViewportCamera camera = this.orthoCamera;
        camera.scale = 1.0F / this.zoom;
        camera.updateMatrices(true);
        // The batch gets the new projection right away, so drawing stays correct before the next
        // frame moves the camera.
        this.mapBatch.setProjectionMatrix(this.orthoCamera.projectionView);
    }

    /**
     * Lowers the zoom by one step and floors it at 1. The step switches to manual zoom, so
     * onResize keeps it.
     */
    @Override
    public final void processTimeout() {
        this.manualZoom = true;
        this.zoom -= 1.0F;
        if (this.zoom < 1.0F) {
            this.zoom = 1.0F;
        }

        ScreenInfo screen = ServiceRegistry2.networkClient;
        this.onResize(screen.width, screen.height);
    }

    @Override
    public final void setScale(double amount) {
        this.manualZoom = true;
        // A positive amount lowers the zoom and a negative one raises it. The result is floored at
        // 1.
        this.zoom = (float) (this.zoom - amount);
        if (this.zoom < 1.0F) {
            this.zoom = 1.0F;
        }

        ScreenInfo screen = ServiceRegistry2.networkClient;
        this.onResize(screen.width, screen.height);
    }

    @Override
    public final void onInput(AmbientAttribute ambient) {
        // Sets the ambient colour from the same hour-based time value that onStart uses for
        // lighting.
        BaseAnimationFrames resource = AppState.levelInfo.findPrimaryResource();
        if (resource == null) {
            return;
        }

        RouteMode routeMode = resource.mode;
        // Only outdoor maps follow the clock; the other route modes, underwater included, get full
        // white.
        if (routeMode != RouteMode.INSIDE && routeMode != RouteMode.UNDERGROUND && routeMode != RouteMode.UNDERWATER && routeMode != RouteMode.SECRET_BASE) {
            TimeOfDayTracker clock = TimeOfDayTracker.INSTANCE;
            int time = clock.getHour() * 100 + (int) (clock.getMinute() * 1.65);
            if (time > 1400 && time <= 2000) {
                ambient.color.set(1.0F, 1.0F, 1.0F, 1.0F);
            } else if (time >= 700 && time <= 2000) {
                ambient.color.set(1.0F, 1.0F, 1.0F, 0.75F);
            } else if (time > 2000 && time < 2255) {
                // Evening fades toward night. At 2100, progress is 155/255 ≈ 0.61, which gives
                // shade 0.72, blue 0.80 and alpha 0.90.
                float progress = (2255 - time) / 255.0F;
                Color color = ambient.color;
                float shade = 0.71F * progress + 0.29F;
                color.set(shade, shade, progress * 0.5F + 0.5F, progress * 0.25F + 0.75F);
            } else if (time > 445 && time < 700) {
                // Dawn brightens from night, and alpha follows the blue channel.
                float progress = (time - 445) / 255.0F;
                Color color = ambient.color;
                float shade = 0.71F * progress + 0.29F;
                float blue = progress * 0.5F + 0.5F;
                color.set(shade, shade, blue, blue);
            } else {
                // Night colour, used from 2255 up to 0445.
                ambient.color.set(0.29F, 0.29F, 0.5F, 0.5F);
            }
            return;
        }

        ambient.color.set(1.0F, 1.0F, 1.0F, 1.0F);
    }

    @Override
    public final void processShortTimeout() {
        // Raises the zoom by one step with no upper limit, switching to manual zoom so onResize
        // keeps it.
        this.manualZoom = true;
        this.zoom += 1.0F;
        ScreenInfo screen = ServiceRegistry2.networkClient;
        this.onResize(screen.width, screen.height);
    }
}
