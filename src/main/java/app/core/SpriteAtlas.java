/*
 * Draws character avatars into two offscreen buffers through one shared AvatarBatch. The static
 * block lays out a 24-tile grid for the secondary buffer. The constructor creates both buffers and
 * their y-down cameras, sets nearest filtering, and cuts a 17x17 grid of regions from the primary
 * buffer. beginPrimary is paired with end around drawing into the primary buffer. endPrimary hands
 * drawing from the canvas batch to the avatar batch, and finishFrame hands it back.
 * renderCharacter draws one avatar into a rotating secondary tile, and evictExpired prunes
 * tileCache entries older than ten seconds.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class SpriteAtlas implements Disposable2 {

    /** Class-level logger */
    public static final Logger2 LOG = LoggerFactory.getLogger(SpriteAtlas.class);

    /** Number of tile slots in the secondary buffer */
    public static final int TILE_COUNT;

    /** Secondary buffer width in pixels, clamped to the maximum texture size */
    public static final int TEXTURE_WIDTH;

    /** Secondary buffer height in pixels, clamped to the maximum texture size */
    public static final int TEXTURE_HEIGHT;

    /** Pixel origin of each tile slot within the secondary buffer */
    public static final int[][] TILE_POSITIONS;

    /** Avatar renderer providing the sprite regions and slot drawing */
    public final AvatarRenderer source;

    /** 1024x1024 offscreen buffer whose texture is split into the tile grid */
    public final OffscreenBuffer primaryBuffer;

    /** Offscreen buffer holding the rendered character tiles */
    public final OffscreenBuffer secondaryBuffer;

    /** 17x17 grid of regions of the primary buffer */
    public final TaskSlot[][] tiles = new TaskSlot[17][17];

    /** Cached slots, removed by evictExpired */
    public final HashMap tileCache = new HashMap();

    public int cacheCount = 0;

    /** Rotating tile index used to place newly rendered sprites */
    public int nextTile;

    /** Sprite renderer used for drawing into both buffers */
    public final AvatarBatch spriteBatch;

    /** Disposed together with the atlas */
    public final ShaderBatch shaderBatch;

    /** Shader of the sprite renderer */
    public final HairShader mesh;

    /** Camera and projection configuration for the primary buffer */
    public final ViewportCamera primaryFbo;

    /** Camera and projection configuration for the secondary buffer */
    public final ViewportCamera secondaryFbo;

    static {
        // Example: 24 tiles give ceil(sqrt 24) = 5 columns and ceil(24/5) = 5 rows of 82-pixel
        // cells. That is 410 pixels per side before nextPowerOfTwo rounding and the maxTextureSize
        // cap.
        int count;
        TILE_COUNT = count = 24;
        int columns = (int) Math.ceil(Math.sqrt((double) count));
        int rows = (int) Math.ceil((double) count / (double) columns);

        LOG.getClass();
        TEXTURE_WIDTH = Math.min(MathUtils.nextPowerOfTwo(columns * 82), GraphicsLimits.maxTextureSize);
        TEXTURE_HEIGHT = Math.min(MathUtils.nextPowerOfTwo(rows * 82), GraphicsLimits.maxTextureSize);

        TILE_POSITIONS = new int[count][2];
        int tile = 0;

        // Each tile origin sits 1 pixel inside its 82-pixel cell. Filling stops at TILE_COUNT, so
        // the last row holds only 4 tiles; tile 23, for example, is at (247, 329).
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns && tile < TILE_COUNT; tile++, column++) {
                TILE_POSITIONS[tile][0] = column * 82 + 1;
                TILE_POSITIONS[tile][1] = row * 82 + 1;
            }

            if (tile >= TILE_COUNT) {
                break;
            }
        }
    }

    public SpriteAtlas(AvatarRenderer renderer) {
        super();
        new Color(0.0F, 1.0F, 0.0F, 0.3F);
        new Color(1.0F, 0.0F, 0.0F, 0.2F);

        shaderBatch = new ShaderBatch();
        this.source = renderer;
        PixelFormat pixelFormat = AvatarRenderer.pixelFormat;
        this.primaryBuffer = new OffscreenBuffer(pixelFormat, 1024, 1024, false, false);
        this.secondaryBuffer = new OffscreenBuffer(pixelFormat, TEXTURE_WIDTH, TEXTURE_HEIGHT, false, false);

        LOG.getClass();
        // renderCharacter wraps back to 20 as well, so only tiles 20 to 23 are ever drawn into by
        // the code here.
        this.nextTile = 20;
        this.spriteBatch = new AvatarBatch();
        AvatarBatch batch = this.spriteBatch;
        // The blend factors are changed only when they differ, and pending sprites are flushed
        // first so that they are drawn with the old settings.
        if (batch.srcFuncColor != 770 || batch.dstFuncColor != 771 || batch.srcFuncAlpha != 1 || batch.dstFuncAlpha != 771) {
            batch.flush();
            batch.srcFuncColor = 770;
            batch.dstFuncColor = 771;
            batch.srcFuncAlpha = 1;
            batch.dstFuncAlpha = 771;
        }

        this.mesh = this.spriteBatch.hairShader;
        this.primaryFbo = new ViewportCamera(1024.0F, 1024.0F);
        this.primaryFbo.setViewport(1024.0F, 1024.0F, false);
        this.primaryFbo.setYDown(true);
        this.secondaryFbo = new ViewportCamera((float) TEXTURE_WIDTH, (float) TEXTURE_HEIGHT);
        this.secondaryFbo.setViewport((float) TEXTURE_WIDTH, (float) TEXTURE_HEIGHT, false);
        this.secondaryFbo.setYDown(true);
        Texture texture = (Texture) this.primaryBuffer.getColorTexture();
        TextureFilter nearest = TextureFilter.Nearest;
        texture.setFilter(nearest, nearest);
        ((Texture) this.secondaryBuffer.getColorTexture()).setFilter(nearest, nearest);

        // Regions are 57x56 at a stride of 59 horizontally and 58 vertically, with a 1-pixel
        // offset. The last column and row start at 945 and 929, so the grid stays inside the
        // 1024-pixel texture. Each region is flipped on the y axis.
        for (int i = 0; i < 17; ++i) {
            for (int j = 0; j < 17; ++j) {
                Frame2 region = new Frame2(texture, j * 59 + 1, i * 58 + 1, 57, 56);
                region.flip(false, true);
                this.tiles[i][j] = new TaskSlot(i, j, region);
            }
        }
    }

    /**
     * Must be followed by end, which closes the batch and this buffer. Blending is off here, and
     * any open batch is flushed before the projection switches to the primary camera.
     */
    public final void beginPrimary(Placeholder2 lighting) {
        this.primaryBuffer.begin();
        ServiceRegistry2.primaryTheme.createBuffer(3089);
        ServiceRegistry2.primaryTheme.bindVertexArray(2929);
        ServiceRegistry2.primaryTheme.setDepthWrite(false);
        AvatarBatch batch = this.spriteBatch;
        batch.blending = false;
        if (batch.drawing) {
            batch.flush();
            batch.drawing = false;
        }

        batch.setProjectionMatrix(this.primaryFbo.projectionView);
        batch.begin();
        HairShader shader = this.mesh;
        shader.setUniform1i(shader.useHatMaskLoc, 0);
        shader.setLighting(lighting);
    }

    /**
     * Ends the canvas batch and restarts the avatar batch with the canvas projection, with
     * blending on, white tint and no lighting. finishFrame reverses this.
     */
    public final void endPrimary(DrawContext context) {
        SpriteBatch frame = ((CanvasState) context.renderState).batch;
        frame.end();
        AvatarBatch batch = this.spriteBatch;
        batch.blending = true;
        if (batch.drawing) {
            batch.flush();
            batch.drawing = false;
        }

        batch.setProjectionMatrix(frame.projection);
        batch.begin();
        batch.setPackedColor(Color.WHITE_FLOAT_BITS);
        this.mesh.setLighting((Placeholder2) null);
    }

    /**
     * The shader is disposed before the batch that owns it. After this the tile regions still
     * reference the disposed primary texture.
     */
    @Override
    public final void dispose() {
        LOG.getClass();
        this.mesh.dispose();
        this.spriteBatch.dispose();
        this.primaryBuffer.dispose();
        this.secondaryBuffer.dispose();
        this.shaderBatch.dispose();
        this.tileCache.clear();
    }

    /**
     * Closes the current sprite batch, restores the batch buffer state,
     * and ends the primary buffer capture session.
     */
    public final void end() {
        // Closes what beginPrimary opened: first the batch, then the primary buffer.
        AvatarBatch batch = this.spriteBatch;
        batch.end();
        if (!batch.drawing) {
            batch.flush();
            batch.drawing = true;
        }

        ServiceRegistry2.primaryTheme.bindVertexArray(3089);
        this.primaryBuffer.end();
    }

    /**
     * Prepares the secondary buffer for rendering a character,
     * with blending enabled on the sprite renderer.
     */
    public final void beginSecondary() {
        // Mirrors beginPrimary but keeps blending on and resets the tint; renderCharacter is the
        // only caller here.
        this.secondaryBuffer.begin();
        ServiceRegistry2.primaryTheme.createBuffer(3089);
        ServiceRegistry2.primaryTheme.bindVertexArray(2929);
        ServiceRegistry2.primaryTheme.setDepthWrite(false);
        AvatarBatch batch = this.spriteBatch;
        batch.blending = true;
        if (batch.drawing) {
            batch.flush();
            batch.drawing = false;
        }

        batch.setProjectionMatrix(this.secondaryFbo.projectionView);
        batch.begin();
        batch.setPackedColor(Color.WHITE_FLOAT_BITS);
        HairShader shader = this.mesh;
        shader.setUniform1i(shader.useHatMaskLoc, 0);
        shader.setLighting((Placeholder2) null);
    }

    /**
     * Renders a character into the next tile slot of the secondary buffer
     * and returns a node wrapping that 80x80 region.
     */
    public final Sprite3D renderCharacter(SessionState2 state) {
        // Example: after four renders nextTile is 24, so the fifth render reuses tile 20. Any
        // Sprite3D returned earlier for that tile then shows the new character.
        if (this.nextTile >= TILE_COUNT) {
            this.nextTile = 20;
        }

        this.beginSecondary();
        int[] position = TILE_POSITIONS[this.nextTile];
        int x = position[0];
        int y = position[1];

        // These calls receive the full 82x82 cell, which starts one pixel left of and above the
        // drawing origin.
        ServiceRegistry2.primaryTheme.setStencilFunc(x - 1, y - 1, 82, 82);
        ServiceRegistry2.primaryTheme.setClearColorF(1.0F, 0.0F, 1.0F, 0.0F);
        ServiceRegistry2.primaryTheme.enableBlend(16640);
        AvatarBatch batch = this.spriteBatch;
        AvatarRenderer renderer = this.source;
        // backLast and glovesLast decide whether the back and gloves slots are drawn before or
        // after the hair and hat. glovesLast is true whenever the GLOVES level is not 1.
        boolean backLast = AvatarPart.BACK.isHighlighted(state.getLevel(AvatarPart.BACK));
        boolean topTrimmed = state.getLevel(AvatarPart.TOP) == 182;
        byte minValue = state.minValue;

        // Each of the three passes draws the slots in the same order: footwear and leggings when
        // the TOP checks allow them, early gloves, top, early back, facial hair, eyes, hair and
        // hat, late gloves, then late back. Pass 1 first draws the base region.
        for (int pass = 0; pass < 3; ++pass) {
            if (pass == 1) {
                byte mode = ((CellState2) state.source).mode;
                byte level = state.minValue;
                Frame2 region = renderer.getRegion(CodecLevel.LEVEL_HIGH, mode, level);
                if (region != null) {
                    int trim;
                    if (topTrimmed) {
                        trim = 28;
                    } else {
                        trim = 0;
                    }

                    batch.setPackedColor(Color.WHITE_FLOAT_BITS);
                    float width;
                    float height;
                    if (trim > 0) {
                        // The trimmed copy overwrites the shared AvatarRenderer.blankRegion,
                        // setting its texture and shortening its height by 28 pixels when the TOP
                        // level is 182.
                        Frame2 trimmed = AvatarRenderer.blankRegion;
                        trimmed.texture = region.texture;
                        trimmed.setRegion(region.getRegionX(), region.getRegionY(), region.regionWidth, region.regionHeight - trim);
                        width = trimmed.regionWidth;
                        height = trimmed.regionHeight;
                        region = trimmed;
                    } else {
                        width = region.regionWidth;
                        height = region.regionHeight;
                    }

                    batch.drawRegionSized(region, (float) x, (float) y, width, height);
                }
            }

            if (AvatarPart.TOP.isVisibleTo(state.getLevel(AvatarPart.TOP))) {
                AvatarRenderer.drawSlot(CodecLevel.LEVEL_HIGH, batch, x, y, AvatarPart.FOOTWEAR, minValue, state, pass);
            }

            if (AvatarPart.TOP.isAllowed(state.getLevel(AvatarPart.TOP))) {
                AvatarRenderer.drawSlot(CodecLevel.LEVEL_HIGH, batch, x, y, AvatarPart.LEGGINGS, minValue, state, pass);
            }

            boolean glovesLast;
            if (state.getLevel(AvatarPart.GLOVES) != 1) {
                glovesLast = true;
            } else {
                glovesLast = false;
            }

            if (!glovesLast) {
                AvatarRenderer.drawSlot(CodecLevel.LEVEL_HIGH, batch, x, y, AvatarPart.GLOVES, minValue, state, pass);
            }

            AvatarRenderer.drawSlot(CodecLevel.LEVEL_HIGH, batch, x, y, AvatarPart.TOP, minValue, state, pass);
            if (!backLast) {
                AvatarRenderer.drawSlot(CodecLevel.LEVEL_HIGH, batch, x, y, AvatarPart.BACK, minValue, state, pass);
            }

            AvatarRenderer.drawSlot(CodecLevel.LEVEL_HIGH, batch, x, y, AvatarPart.FACIAL_HAIR, minValue, state, pass);
            AvatarRenderer.drawSlot(CodecLevel.LEVEL_HIGH, batch, x, y, AvatarPart.EYES, minValue, state, pass);
            renderer.drawHairAndHat(CodecLevel.LEVEL_HIGH, batch, x, y, minValue, state, pass);
            if (glovesLast) {
                AvatarRenderer.drawSlot(CodecLevel.LEVEL_HIGH, batch, x, y, AvatarPart.GLOVES, minValue, state, pass);
            }

            if (backLast) {
                AvatarRenderer.drawSlot(CodecLevel.LEVEL_HIGH, batch, x, y, AvatarPart.BACK, minValue, state, pass);
            }
        }

        // The batch is flushed before the buffer ends, so every queued sprite reaches this tile.
        // The 80x80 result leaves a 1-pixel margin inside the 82-pixel cell.
        AvatarBatch finalBatch = this.spriteBatch;
        finalBatch.flush();
        OffscreenBuffer buffer = this.secondaryBuffer;
        Frame2 result = new Frame2((Texture) buffer.getColorTexture(), x, y, 80, 80);
        finalBatch.end();
        if (!finalBatch.drawing) {
            finalBatch.flush();
            finalBatch.drawing = true;
        }

        ServiceRegistry2.primaryTheme.bindVertexArray(3089);
        buffer.end();
        // The tile index advances only after a render completes; the wrap check at the top keeps
        // it below TILE_COUNT.
        this.nextTile++;
        return new Sprite3D(result.regionWidth, result.regionHeight, result, true);
    }

    /**
     * Ends the sprite renderer and resumes the canvas frame.
     */
    public final void finishFrame(DrawContext context) {
        // Must follow endPrimary: it ends the avatar batch with blending off, then restarts the
        // canvas batch that endPrimary ended.
        AvatarBatch batch = this.spriteBatch;
        batch.blending = false;
        batch.end();
        if (!batch.drawing) {
            batch.flush();
            batch.drawing = true;
        }

        ((CanvasState) context.renderState).batch.begin();
    }

    /**
     * Resets and removes cached slots whose timestamp is at least
     * ten seconds old.
     */
    public final void evictExpired() {
        // deadline is compared as a millisecond timestamp: a deadline of 1,000 with now at 11,000
        // is evicted. Each slot is reset before removal, and the iterator's remove is used so the
        // map can change during iteration.
        long now = System.currentTimeMillis();
        Iterator iterator = this.tileCache.entrySet().iterator();

        while (iterator.hasNext()) {
            TaskSlot slot = (TaskSlot) ((Map.Entry) iterator.next()).getValue();
            if (now - slot.deadline >= 10000L) {
                slot.deadline = -1L;
                slot.cancelled = false;
                slot.active = false;
                iterator.remove();
            }
        }
    }
}
