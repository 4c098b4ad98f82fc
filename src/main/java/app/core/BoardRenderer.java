/*
 * Renders an animated, multi-piece sprite into an offscreen RGBA buffer that something else then
 * shows. ensureAtlas lazily creates the buffer and camera, and packs every renderer frame into one
 * atlas, plus an alternate image for each piece whose weight is non-zero. run is called each tick:
 * it advances the clock, schedules brief flashes that swap in the alternate regions, and maps the
 * clock to a frame. It redraws only on the first pass, on a change of alternate state, or when
 * detectDeviation reports a visible change. collectDrawCalls walks the current state's layout
 * table to fill drawList, and run transforms and draws each entry. setScale must come before the
 * buffer exists, and dispose ends all further work.
 */
package app.core;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;

public final class BoardRenderer implements Disposable2, Runnable {

    /**
     * Set by dispose; once true, run returns at once and dispose does nothing.
     */
    public boolean disposed = false;
    /** Rendering scale factor. Default: 1.0. */
    public float scale = 1.0f;
    /**
     * State whose layout table is drawn; a negative value or one at or beyond the header count
     * draws nothing.
     */
    public int index = 0;
    /**
     * When false, the clock holds on the last frame instead of wrapping, and the frame count is
     * the shorter of the two tile sets' durations.
     */
    public boolean looping = true;
    /**
     * When true, the first tick starts the clock at a random frame so several instances don't
     * animate in step.
     */
    public boolean useTiming = true;
    /**
     * Together with ready, gates whether deltaTime moves the playback clock.
     */
    public boolean advance = true;
    /**
     * run sets this back to true on every tick, so clearing it pauses the clock for one tick only.
     */
    public boolean ready = true;
    /**
     * Frame index drawn last; detectDeviation compares the next frame against it.
     */
    public int offset = 0;
    /** Set once {@link #offset} holds the frame that was drawn last. */
    public boolean frameReady = false;
    /** Playback time in seconds. */
    public float time = 0.0f;
    /** Accumulated time over all runs. */
    public float elapsed = 0.0f;
    /** Animation speed multiplier. Default: 1.0. */
    public float speedFactor = 1.0f;
    /**
     * Shows the alternate regions permanently instead of only inside the flash window.
     */
    public boolean forceAlt = false;
    /** Marks a creature not yet caught; the sprite that shows the buffer draws it grey. */
    public boolean desaturated = false;
    /** How opaque the sprite that shows the buffer draws it (the party screen sets 0.9 for some creatures); 1 is solid. */
    public float opacity = 1.0f;

    /**
     * Start and end, on the elapsed clock, of the current flash; run rolls a new window once
     * elapsed passes flashEnd.
     */
    public float flashStart = 0.0f;
    public float flashEnd = 0.0f;

    /**
     * Primary tile set.
     */
    public final TileSetLoader tilesA;
    /**
     * Secondary tile set. May be null.
     */
    public final TileSetLoader tilesB;
    /**
     * Per-state glyph table; null when only the primary tile set is drawn.
     */
    public final EmojiTextHelper glyphInfo;

    /**
     * One region per renderer frame, indexed by the drawList entry's state.
     */
    public TextureRegion[] regions;
    /**
     * Same length as regions; slots stay null for pieces with weight 0 and for every slot when
     * pieces is null.
     */
    public TextureRegion[] altRegions;
    /**
     * Unscaled buffer size; the buffer and viewport use these times scale, e.g. 384 by 256 at
     * scale 2.
     */
    public int baseWidth = 192, baseHeight = 128;

    public final PaletteDecoder palette;
    public final ImageDecoder decoder;
    public final Renderer renderer;
    public final PieceList pieces;

    public BoardRenderer(PaletteDecoder palette, ImageDecoder decoder, Renderer renderer, TileSetLoader tilesB, EmojiTextHelper glyphInfo, TileSetLoader tilesA, PieceList pieces) {
        this.palette = palette;
        this.decoder = decoder;
        this.renderer = renderer;
        this.tilesB = tilesB;
        this.glyphInfo = glyphInfo;
        this.tilesA = tilesA;
        this.pieces = pieces;
    }

    public TextureAtlas2 spriteAtlas;
    /** Atlas set from outside; while it is present nothing is drawn. */
    public TextureAtlas presetAtlas;

    public Frame2 region;
    public OffscreenBuffer frameBuffer;
    public ViewportCamera camera;

    /**
     * Builds the buffer, camera and atlas on first call and returns the buffer's texture as a
     * region on every call; later calls reuse them, so scale and the base size are fixed from then
     * on.
     */
    public final Frame2 ensureAtlas() {
        if (frameBuffer == null) {
            // Nearest filtering on the next line keeps pixel art sharp when the buffer is scaled
            // up.
            frameBuffer = new OffscreenBuffer(PixelFormat.RGBA8888, (int) (baseWidth * scale), (int) (baseHeight * scale), false);
            ((Texture) frameBuffer.getColorTexture()).setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
            camera = new ViewportCamera(baseWidth * scale, baseHeight * scale);
            camera.setViewport(baseWidth * scale, baseHeight * scale, true);
            // Raises the camera by three eighths of the buffer height, e.g. 128 * 0.75 * 1 / 2 =
            // 48 at scale 1.
            float cy = baseHeight * 0.75f * scale / 2;
            // With no glyph table, the camera stays centred on the origin.
            if (glyphInfo == null) cy = 0f;
            camera.position.set(0, cy, 0.1f);
            camera.normalizeUp(0f, cy, 0f);
            camera.updateMatrices(true);
            region = new Frame2((Texture) frameBuffer.getColorTexture());
            // Flips the region horizontally; the vertical flip is left off.
            region.flip(true, false);
            // The atlas is built only once and survives later calls; it is released in dispose.
            if (spriteAtlas == null) {
                Vector2 _td1 = new Vector2(), _td2 = new Vector2();
                Renderer cm = renderer;
                final ArrayBase<FloatRect> rgnPixRects = new ArrayBase<>();
                // First pass records each frame's pixel size from computeBounds.
                for (int i = 0; i < cm.frames.size; i++) {
                    cm.computeBounds(i, _td1, _td2);
                    rgnPixRects.add(new FloatRect(0, 0, _td1.x, _td1.y));
                }

                int x = 0, y = 0;
                int widMax = 0, hgtMax = 0;
                // Shelf layout in a 256-wide strip with 4 pixels of padding, wrapping to a new row
                // when a frame would cross 256 and stopping before 1024 rows. Its running maxima
                // size the packer page, and x is left at the last row's end.
                for (int i = cm.frames.size - 1; i >= 0; i--) {
                    FloatRect rect = rgnPixRects.get(i);
                    int wid = (int) rect.width, hgt = (int) rect.height;
                    if (x + wid + 4 > 256) {
                        y += hgt + 4;
                        if (y > 1024 - hgt - 4) break; // out of space, bail
                        x = 0;
                    }
                    rect.x = x;
                    rect.y = y;
                    x += wid + 4;
                    widMax = Math.max(widMax, x);
                    hgtMax = Math.max(hgtMax, y + hgt + 4);
                }

                // Packs each frame under its index as name, then each weighted piece's variant
                // under index plus "s", so base images come first in the atlas.
                final PixmapPacker packer = new PixmapPacker(widMax, hgtMax, PixelFormat.RGBA8888, 1, false);
                for (int i = 0; i < cm.frames.size; i++) {
                    cm.computeBounds(i, _td1, _td2);
                    Bitmap2 bt = new Bitmap2((int) _td1.x, (int) _td1.y, PixelFormat.RGBA8888);
                    renderer.renderTile(i, decoder, palette, bt, _td2, null);
                    packer.pack(Integer.toString(i), bt);
                    bt.dispose();
                }
                PieceList common = pieces;
                if (common != null) {
                    for (int i = 0; i < cm.frames.size; i++)
                        if (common.pieces[i].weight != 0) {
                            cm.computeBounds(i, _td1, _td2);
                            Bitmap2 bt = new Bitmap2((int) _td1.x, (int) _td1.y, PixelFormat.RGBA8888);
                            renderer.renderTile(i, decoder, palette, bt, _td2, common.pieces[i]);
                            packer.pack(i + "s", bt);
                            bt.dispose();
                        }
                }
                TextureAtlas2 atlas;
                // Locks the packer while its contents are turned into the atlas; the packer is
                // disposed right after, and only the atlas is kept.
                synchronized (packer) {
                    atlas = new TextureAtlas2();
                    packer.updateTextureAtlas(atlas, TextureFilter.Nearest, TextureFilter.Nearest);
                }
                spriteAtlas = atlas;
                packer.dispose();

                // Wrap each packed region
                regions = new TextureRegion[renderer.frames.size];
                altRegions = new TextureRegion[renderer.frames.size];
                for (int i = 0; i < renderer.frames.size; i++) {
                    // Relies on atlas regions keeping packing order: slots 0 to size-1 are the
                    // base frames.
                    TextureRegion ar = new TextureRegion((Frame2) spriteAtlas.regions.get(i));
                    ar.setPosition(0, x * 0.05f);
                    regions[i] = ar;
                }
                if (common != null) {
                    // Alternate images follow the base frames, taken in the same piece order they
                    // were packed.
                    int altIdx = renderer.frames.size;
                    for (int i = 0; i < renderer.frames.size; i++) {
                        if (common.pieces[i].weight != 0) {
                            TextureRegion ar = new TextureRegion((Frame2) spriteAtlas.regions.get(altIdx++));
                            ar.setPosition(0, x * 0.05f);
                            altRegions[i] = ar;
                        }
                    }
                }
            }
        }
        return region;
    }

    public int frameCount;
    /**
     * Draw entries collected for one redraw; they are cleared and refilled on each redraw.
     */
    public final ArrayBase<ResettableState> drawList = new ArrayBase<>();
    /**
     * Static scratch matrix shared by every instance, so draws from different instances must not
     * run at the same time.
     */
    public static final Matrix3 matrix = new Matrix3();

    /**
     * drawList entries are handed back to this pool at the start of each redraw.
     */
    public final TypedObjectFactory pool = new TypedObjectFactory(6, this);

    /**
     * Shared batch that must be assigned before the first run that draws.
     */
    public static SpriteBatch batch;
    public static final Vector2 tmpPos = new Vector2();
    public static final Vector2 tmpScale = new Vector2();
    public final Vector2 origin = new Vector2(0f, 0f);
    /** Where the board's origin sits in the buffer; 0, 0 unless the owner places it. */
    public int offsetX;
    /**
     * Copied into origin before collectDrawCalls, which adds it to every laid-out position.
     */
    public int offsetY;
    /** Whether the last drawn buffer showed the alternate regions. */
    private boolean altShown = false;
    @Override
    public final void dispose() {
        if (disposed) {
            return;
        }
        disposed = true;
        if (presetAtlas != null) presetAtlas.dispose();
        if (frameBuffer != null) frameBuffer.dispose();
        if (spriteAtlas != null) spriteAtlas.dispose();
    }

    /**
     * Each tick advances time, rolls the flash window, picks the frame and redraws the buffer only
     * when the visible frame or the alternate regions' showing changes.
     */
    @Override
    public final void run() {
        if (disposed) {
            return;
        }
        if (!frameReady) {
            // On the first pass the frame count comes from the primary tile set's duration for the
            // current state, in 60-per-second ticks.
            frameCount = tilesA.getFrameDuration(index);
            if (!looping && tilesB != null) frameCount = Math.min(tilesA.getFrameDuration(index), tilesB.getFrameDuration(index));
            time = useTiming ? RandomUtil.nextBelow(frameCount) / 60f: 0f;
        }
        if (advance && ready) {
            // Only the playback clock is scaled by speedFactor; elapsed below always advances by
            // the raw delta.
            time += ServiceRegistry2.networkClient.deltaTime * speedFactor;
        }
        elapsed += ServiceRegistry2.networkClient.deltaTime;
        if (flashEnd < elapsed) {
            // Schedules the next flash 1 to 4 seconds ahead, lasting 68 ms: at elapsed 10 with a
            // draw of 2500 it runs from 12.5 to 12.568.
            flashEnd = (flashStart = elapsed + RandomUtil.nextIntInRange(1000, 4000) / 1000f) + 68 / 1000f;
        }

        // Converts seconds to a frame at 60 per second. With 30 frames and time 0.75, frame 45
        // wraps to 15 when looping, or clamps to 29 otherwise.
        int frame = (int) Math.floor(time * 60f);
        while (frame >= frameCount) {
            if (looping)
                frame -= frameCount;
            else
                frame = frameCount - 1;
        }
        ready = true;
        // Skip redrawing while the visible frame and the alternate state stay the same
        boolean altNow = forceAlt || (flashStart <= elapsed && flashEnd >= elapsed);
        // Skips the redraw only after a first frame has been drawn, while the alternate state is
        // unchanged and detectDeviation finds no visible difference.
        if (frameReady && altNow == altShown && !detectDeviation(offset, frame)) return;
        altShown = altNow;
        frameReady = true;
        offset = frame;

        // While a preset atlas is set, the frame bookkeeping above still runs but nothing is drawn
        // into the buffer.
        if (presetAtlas == null) {
            ensureAtlas();

            // Snapshot to framebuffer
            frameBuffer.begin();
            // Clears to fully transparent before drawing, so the buffer holds only this frame.
            ServiceRegistry2.primaryTheme.setClearColorF(0, 0, 0, 0);
            ServiceRegistry2.primaryTheme.enableBlend(GL20.GL_COLOR_BUFFER_BIT);
            camera.updateMatrices(true);
            batch.setProjectionMatrix(camera.projectionView);
            batch.begin();

            SpriteBatch b = batch;
            int state = index;
            // Returns the previous entries to the pool before clearing the list; clearing first
            // would lose the references.
            pool.freeAll(drawList);
            drawList.clear();

            origin.x = offsetX;
            origin.y = offsetY;
            collectDrawCalls(state, offset, origin);

            for (int i = 0; i < drawList.size; i++) {
                ResettableState ba = drawList.get(i);
                // Entries with a negative state have no region and are skipped.
                if (ba.state < 0) continue;
                TextureRegion ar = regions[ba.state];
                TextureRegion alt = altRegions[ba.state];
                // The alternate region replaces the base one when forceAlt is set or elapsed lies
                // inside the flash window.
                if (alt != null) {
                    if (!forceAlt) {
                        if (flashStart <= elapsed && flashEnd >= elapsed) ar = alt;
                    } else
                        ar = alt;
                }
                // The entry's position is scaled by the render scale, e.g. x 10 at scale 2 becomes
                // 20.
                tmpScale.x = scale;
                tmpScale.y = scale;
                tmpPos.x = ba.frame;
                tmpPos.y = ba.count;
                tmpPos.x *= tmpScale.x;
                tmpPos.y *= tmpScale.y;

                boolean autoFaceLeft = false, autoFaceDown = false;
                float rotDeg = 0;
                // An optional mode record supplies both flip flags, a rotation in degrees and an
                // extra per-axis scale factor.
                StateRecord2 gs = ba.mode;
                if (gs != null) {
                    autoFaceLeft = gs.visible;
                    autoFaceDown = gs.enabled;
                    rotDeg = gs.scale;
                    tmpScale.x *= gs.listener.x;
                    tmpScale.y *= gs.listener.y;
                }

                // --- Piece transform: translate, scale, rotate, then offset ---

                Matrix3 m = matrix;
                float[] val = m.values;
                float[] tmp = m.scratch;

                // Translation
                val[0] = 1;
                val[1] = 0;
                val[2] = 0;
                val[3] = 0;
                val[4] = 1;
                val[5] = 0;
                val[6] = tmpPos.x;
                val[7] = tmpPos.y;
                val[8] = 1;

                // Scale
                tmp[0] = tmpScale.x;
                tmp[1] = 0;
                tmp[3] = 0;
                tmp[4] = tmpScale.y;
                tmp[6] = 0;
                tmp[7] = 0;
                Matrix3.multiply(val, tmp);

                // Rotation
                if (rotDeg != 0) {
                    // Degrees to radians; a rotation of 0 skips this step entirely.
                    float angle = 0.017453292f * rotDeg;
                    if (angle != 0) {
                        float cos = (float) Math.cos(angle);
                        float sin = (float) Math.sin(angle);
                        tmp[0] = cos;
                        tmp[1] = sin;
                        tmp[3] = -sin;
                        tmp[4] = cos;
                        tmp[6] = 0;
                        tmp[7] = 0;
                        Matrix3.multiply(val, tmp);
                    }
                }

                // Offset, mirrored by the flip flags
                float flX = ba.scale * (autoFaceLeft ? 1 : -1);
                float flY = ba.speed * (autoFaceDown ? -1 : 1);
                tmp[0] = 1;
                tmp[1] = 0;
                tmp[3] = 0;
                tmp[4] = 1;
                tmp[6] = flX;
                tmp[7] = flY;
                Matrix3.multiply(val, tmp);

                // Resulting position
                tmpPos.x = val[6];
                tmpPos.y = val[7];

                // Shifts by half the region size so the region is centred on that point, e.g. 16
                // and 12 for a 32 by 24 region.
                float dw = ar.getWidth() / 2f, dh = ar.getHeight() / 2f;
                tmpPos.x -= dw;
                tmpPos.y -= dh;
                ar.setFlip(autoFaceLeft, autoFaceDown);
                ar.setScale(tmpScale.x, tmpScale.y);
                ar.setRotation(rotDeg);
                ar.setPosition(tmpPos.x, tmpPos.y);
                ar.draw(b);
            }
            batch.end();
            frameBuffer.end();
        }
    }

    /**
     * Throws once the buffer exists, because the buffer and atlas are sized from scale only when
     * first built.
     */
    public final void setScale(float s) {
        if (frameBuffer != null) throw new IllegalStateException();
        // Clamps to 1 through 4, so 0.5 becomes 1 and 6 becomes 4.
        scale = MathUtils.clampFloat(s, 1f, 4f);
    }

    /**
     * Returns whether the frame about to be shown differs from the one shown at {@code previous}.
     */
    private boolean detectDeviation(int previous, int frame) {
        // An out-of-range state reports no change, so no redraw happens for it.
        int state = index;
        if (state < 0) {
            return false;
        }
        RegionData hdr = tilesA.header;
        if (state >= hdr.count) {
            return false;
        }
        LayoutTable mt = hdr.tables[state];
        Pool[] e = mt.entries;
        int base = 0;
        short prevDepth = -1;
        short j = 0;
        // Each entry spans flags frames; base counts frames since the last change of height and
        // resets whenever it changes.
        while (j < mt.count) {
            short len = e[j].flags;
            short depth = ((StateRecord2) e[j].payload).height;
            if (depth != prevDepth) base = 0;
            // Both frames lie past this entry, so both move on to the next one together.
            if (previous >= len && frame >= len) {
                previous -= len;
                frame -= len;
                base += len;
                j++;
                prevDepth = depth;
                continue;
            }
            // One frame lies inside this entry while the other lies beyond it, so the picture
            // differs.
            if (previous < len != frame < len) return true;
            int frame1 = base + previous;
            int frame2 = base + frame;
            // With lengths 10 and 20 at the same height, previous 12 and frame 15, the first entry
            // is skipped and secondary tile frames 12 and 15 are compared cell by cell.
            if (state >= 0 && state < hdr.count && glyphInfo != null && tilesB != null) {
                short glyph = ((StateRecord2) hdr.tables[state].entries[j].payload).height;
                if (glyph >= 0 && glyph < ((ValueHolder4) glyphInfo.metadata).value) {
                    Pool pe = ((Pool[]) glyphInfo.glyphs)[glyph];
                    ShortTriplet[] gp = (ShortTriplet[]) pe.payload;
                    for (int i = 0; i < pe.flags; i++) {
                        ShortTriplet cell = gp[pe.flags - 1 - i];
                        if (tilesB.frameAt(frame1, cell.first) != tilesB.frameAt(frame2, cell.first)) return true;
                    }
                    return false;
                }
            }
            // Without a glyph table or secondary tile set, two frames in the same entry count as
            // identical.
            return false;
        }
        // Both frames ran past every entry, so a change is reported.
        return true;
    }

    /**
     * Walk the multi-sequence frame table and append draw calls to {@link #drawList}.
     */
    private void collectDrawCalls(int state, int fi, Vector2 screenCenter) {
        // Nothing is collected for an out-of-range state, so the buffer ends up holding only the
        // clear colour.
        if (state < 0) {
            return;
        }
        RegionData hdr = tilesA.header;
        if (state >= hdr.count) return;

        LayoutTable mt = hdr.tables[state];
        Pool e[] = mt.entries;

        // rem counts frames still left to skip in the table, and frame counts frames since the
        // last change of height; they feed frame2 the same way detectDeviation builds frame1 and
        // frame2.
        int rem = fi, frame = 0;
        short prevDepth = -1;
        for (short j = 0; j < mt.count; j++) {
            short off = e[j].flags;
            short depth = ((StateRecord2) e[j].payload).height;
            if (depth != prevDepth) frame = 0;
            if (rem < off) {
                int frame2 = frame + rem;
                if (state >= 0 && state < hdr.count) {
                    Vector2 tilesAPos = tilesA.scratchA;
                    // Without a glyph table, the primary tile set lays out the sprite itself at
                    // its scratch position plus the origin, and the walk ends.
                    if (glyphInfo == null) {
                        tilesA.layoutSprite((short) state, j, this, tilesAPos.x + screenCenter.x, tilesAPos.y + screenCenter.y);
                        return;
                    }
                    // Stops when no transform can be computed for this entry.
                    if (!TileSetLoader.computeTransform(hdr.tables[state], j, tilesA.state, null, tilesAPos)) return;
                    tilesAPos.x += screenCenter.x;
                    tilesAPos.y += screenCenter.y;

                    // Secondary tiles placed around the primary position
                    int stateIdx = tilesA.state.limit;
                    if (stateIdx >= 0 && stateIdx < ((ValueHolder4) glyphInfo.metadata).value) {
                        Pool pe = ((Pool[]) glyphInfo.glyphs)[stateIdx];
                        ShortTriplet gp[] = ((ShortTriplet[]) pe.payload);
                        // Cells are visited from last to first and placed at the primary position
                        // offset by third on x and second on y; the first hidden or failed cell
                        // ends the loop.
                        for (int i = 0; i < pe.flags; i++) {
                            ShortTriplet cell = gp[pe.flags - i - 1];
                            float cellX = tilesAPos.x + cell.third;
                            float cellY = tilesAPos.y + cell.second;
                            int vis = tilesB.frameAt(frame2, cell.first);
                            if (vis < 0 || !tilesB.layoutSprite(cell.first, vis, this, cellX, cellY)) break;
                        }
                    }
                }
                return;
            }
            rem -= off;
            frame += off;
            prevDepth = depth;
        }
    }
}
