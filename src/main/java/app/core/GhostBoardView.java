/*
 * A world scene with two variants chosen by the constructor, whose fields hold different types in
 * each. Variant 0 places three pairs of models, sets the blocked bit on their tiles and on a fixed
 * tile list, and plays their animations from the short commands given to fillShorts. On the first
 * setProgress that finds a matching actor, it attaches two more models. Variant 1 draws a shared
 * ghost model for each level entity into an offscreen buffer on every dispatch, stretched toward
 * the first blocking tile ahead, and hands the buffer's color texture to its Theme2. In variant 1,
 * fillShorts places a cursor model and dispose frees the buffer, batch, bitmap and texture.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;

import java.util.Iterator;

public final class GhostBoardView extends WorldScene {

    /**
     * Variant 1: source is the theme that receives the offscreen image, offsets is a 4x4 alpha
     * bitmap, and glowTexture is the texture made from it.
     */
    public GhostBoardView(TileMapView po, Theme2 m2) {
        super(po);
        this.variant = 1;

        this.source = m2;

        ModelCache2 modelCache = ModelCache2.getInstance();

        // The ghost model is loaded and stored in ModelCache2 only when no view has loaded it yet,
        // and later views reuse it. The camera offset is set from its bounds only on that first
        // load.
        if (modelCache.cachedModel == null) {
            AnimLoader al = AnimLoader.getInstance();
            Archive narc = new Archive(po.gameContext.fileSystem.open("/arc/plgym_ghost.narc"));
            modelCache.cachedModel = al.loadModel(narc, 0, false, false, false, new int[0]);

            ModelCameraSettings mcs = modelCache.camera;
            mcs.setOffset(modelCache.cachedModel.bounds);
        }

        this.ghostModel = modelCache.cachedModel;

        this.offsets = new Bitmap2(4, 4, PixelFormat.Alpha);
        Bitmap2 bitmap = (Bitmap2) this.offsets;
        // The bitmap is filled white at 0.95 alpha. Its texture is applied to the first material
        // of the cached model, which all views share.
        bitmap.color = Color.rgba8888(1.0f, 1.0f, 1.0f, 0.95f);
        bitmap.fill();

        glowTexture = new Texture((Bitmap2) offsets);

        BaseModel modelInstance = this.ghostModel;
        Material m = modelInstance.materials.get(0);
        Frame2 texRegion = new Frame2((Texture) this.glowTexture);

        ((RegionRenderer) m.findByKey(RegionRenderer.DEFAULT_SHADER)).applyRegion(texRegion);
    }

    /**
     * Variant 0: offsets holds the position of each models[i], source holds the position of each
     * altModels[i], and glowTexture holds extra tile coordinates to block. ghostModel and
     * cursorModel stay null until setProgress attaches them.
     */
    public GhostBoardView(TileMapView ox) {
        super(ox);
        this.variant = 0;

        this.altModels = new BaseModel[3];
        this.models = new BaseModel[3];
        this.source = new float[][]{{4.5f, 0.0f, 13.625f}, {13.875f, 0.75f, 11.0f}, {4.375f, 1.5f, 8.5f}};
        this.offsets = new float[][]{{5.875f, 0.0f, 13.375f}, {14.875f, 0.75f, 10.375f}, {3.875f, 1.5f, 7.375f}};
        this.glowTexture = new short[][]{{17, 60}, {22, 53}, {60, 44}, {54, 39}, {16, 38}, {12, 34}, {22, 32}, {18, 29}};
        this.ghostModel = null;
        this.cursorModel = null;

        for (int i = 0; i < 3; i++) {
            BaseModel[] models = (BaseModel[]) this.models;
            // Each slot gets model 2 from the shared archive. The paired alt model is model 0 at
            // index 1 and model 1 at the other indices.
            models[i] = AnimLoader.getInstance().load(ModelCache2.getInstance().archive, 2, new int[]{7, 8});
            float[] offset = ((float[][]) this.offsets)[i];
            models[i].transform.setTranslation(offset[0], offset[1], offset[2]);
            registerChild(models[i]);

            BaseModel[] altModels = (BaseModel[]) this.altModels;
            BaseModel altModel;
            if (i == 1) {
                altModel = AnimLoader.getInstance().load(ModelCache2.getInstance().archive, 0, new int[]{3, 4});
            } else {
                altModel = AnimLoader.getInstance().load(ModelCache2.getInstance().archive, 1, new int[]{5, 6});
            }
            altModels[i] = altModel;
            float[] position = ((float[][]) this.source)[i];
            altModels[i].transform.setTranslation(position[0], position[1], position[2]);
            registerChild(altModels[i]);
            // Alt models start at scale 100000000 and play animation 1; command 404 sets the scale
            // back to 1.
            altModels[i].scale = 100000000.0f;
            altModels[i].playAnimation(1, false, null);

            // Mark the tile under each model
            TileEntity tile = ox.createTile((short) (offset[0] * 4.0f), (short) (offset[2] * 4.0f), 0);
            if (tile != null) {
                // Marked blocked (style bit 2, as the map's tiles read it), so nothing walks into it.
                tile.priority |= 2;
            }
        }

        // Each coordinate pair in glowTexture is looked up as (x, z) on layer 0.
        short[][] tiles = (short[][]) this.glowTexture;
        for (int i = 0; i < tiles.length; i++) {
            short[] coords = tiles[i];
            TileEntity tile = ox.createTile(coords[0], coords[1], 0);
            if (tile != null) {
                // Marked blocked (style bit 2, as the map's tiles read it), so nothing walks into it.
                tile.priority |= 2;
            }
        }
    }

    /**
     * data[0] selects the command. Each branch first checks the length it needs and returns
     * without effect when data is too short or the code is unknown.
     */
    @Override
    public final void fillShorts(short[] data) {
        switch (variant) {
            case 0:
                if (data.length < 1) {
                    return;
                }
                switch (data[0]) {
                    // 403: data[1] indexes models and must be 0 to 2. That model goes back to
                    // scale 1 and plays animation data[2].
                    case 403:
                        if (data.length < 3) {
                            return;
                        }
                        ((BaseModel[]) this.models)[data[1]].scale = 1.0f;
                        ((BaseModel[]) this.models)[data[1]].playAnimation(data[2], false, null);
                        return;

                    // 404 does the same for altModels[data[1]] and gives playAnimation a callback.
                    case 404:
                        if (data.length < 3) {
                            return;
                        }
                        ((BaseModel[]) this.altModels)[data[1]].scale = 1.0f;
                        final short animId = data[2];
                        // The message goes out before the animation starts. The ActivityHolder passed
                        // to playAnimation gets this view.
                        AppState.accountStore.queueVolume((byte) 2, (short) 1744, false);
                        ((BaseModel[]) this.altModels)[data[1]]
                                .playAnimation(animId, false, new ActivityHolder(4, this)::onStart);
                        return;

                    case 405:
                        if (data.length < 4) {
                            return;
                        }
                        // 405 resets all three pairs from data[1] to data[3]. models[k] plays its
                        // value, and altModels[k] plays 1 when that value is 0 and 0 otherwise.
                        // Example: {405, 0, 2, 0} gives alt animations 1, 0, 1.
                        for (int k = 0; k < 3; k++) {
                            short animId2 = data[k + 1];
                            ((BaseModel[]) this.altModels)[k].scale = 100000000.0f;
                            ((BaseModel[]) this.altModels)[k].playAnimation((animId2 == 0) ? 1 : 0, false, null);
                            ((BaseModel[]) this.models)[k].scale = 100000000.0f;
                            ((BaseModel[]) this.models)[k].playAnimation(animId2, false, null);
                        }
                        return;
                }
                return;
            default:
                // data must hold four values, and a shorter command is ignored. The previous
                // cursor model is released and removed before its replacement is made.
                if (data.length >= 4 && data[0] == 4465) {
                    if (this.cursorModel != null) {
                        this.cursorModel.release();
                        this.children.removeValue(this.cursorModel, true);
                    }
                    short modelType = data[1];
                    short tileX = data[2];
                    short tileZ = data[3];
                    ModelCache2 modelCache = ModelCache2.getInstance();
                    AnimLoader al = AnimLoader.getInstance();
                    // The cursor model index is modelType + 116 in folder 3, so type 2 loads 118.
                    // It sits at the x center of the tile (tile 10 gives 2.625) and at the tile's
                    // z edge.
                    this.cursorModel = al.load(modelCache.folders[3], (modelType + 116), new int[0]);
                    this.cursorModel.transform.setTranslation(tileX * 0.25f + 0.125f, 0.0f, tileZ * 0.25f);
                    this.cursorModel.refresh();
                    registerChild(this.cursorModel);
                }
                return;
        }
    }

    @Override
    public final void setProgress(float progress) {
        switch (variant) {
            case 0:
                if (this.ghostModel == null) {
                    Iterator<?> iterator = AppState.gameLoop.controller.messageQueue.iterator();
                    while (iterator.hasNext()) {
                        MapCellActor actor = (MapCellActor) iterator.next();
                        TileMapView mapView = (TileMapView) this.map;
                        if (actor.cellId == mapView.getPackedPosition()) {
                            this.ghostModel = actor.attach(new Vector32(16.5f, 0.0f, 62.5f), 107);
                            ((AnimModel) this.ghostModel).check = new FlagCheck(6);
                            this.cursorModel = actor.attach(new Vector32(17.5f, 6.0f, 22.5f), 107);
                            ((AnimModel) this.cursorModel).check = new FlagCheck(7);
                            break;
                        }
                    }
                }
                super.setProgress(progress);
                return;
            default:
                super.setProgress(progress);
                return;
        }
    }

    @Override
    public final void dispose() {
        switch (variant) {
            case 1:
                super.dispose();
                if (this.models != null) {
                    ((ModelBatch) this.models).dispose();
                }
                if (this.altModels != null) {
                    ((OffscreenBuffer) this.altModels).dispose();
                }

                ((Theme2) this.source).texture = null;

                ((Bitmap2) this.offsets).dispose();

                ((Texture) this.glowTexture).dispose();
                return;
            default:
                super.dispose();
                return;
        }
    }

    @Override
    public final void dispatchTo(ModelBatch renderer, PoseNode pose, Placeholder2 target) {
        switch (variant) {
            case 1:
                // The buffer is created on the first dispatch at the client size, capped at the
                // maximum texture size. The batch is created with it, so models is non-null
                // whenever altModels is.
                if ((OffscreenBuffer) this.altModels == null) {
                    this.altModels = new OffscreenBuffer(
                            PixelFormat.RGBA8888,
                            Math.min(ServiceRegistry2.networkClient.width, GraphicsLimits.maxTextureSize),
                            Math.min(ServiceRegistry2.networkClient.height, GraphicsLimits.maxTextureSize),
                            true
                    );
                    this.models = new ModelBatch(new HandlerFactory(), new RenderSorter());
                }

                ((OffscreenBuffer) this.altModels).begin();
                // The buffer is cleared before drawing. A ghost is then drawn for every entity in
                // levelInfo and, after them, for the primary entity.
                ServiceRegistry2.primaryTheme.setClearColorF(0.0f, 0.0f, 0.0f, 0.016666668f);
                ServiceRegistry2.primaryTheme.enableBlend(16640);
                ((ModelBatch) this.models).begin(pose);
                for (BaseEntity2 entities : (Iterable<BaseEntity2>) AppState.levelInfo) {
                    drawWall(entities);
                }
                drawWall(AppState.levelInfo.primary);
                ((ModelBatch) this.models).end();
                ((OffscreenBuffer) this.altModels).end();

                Theme2 m2 = (Theme2) this.source;
                Texture tex1 = m2.texture;
                // The theme's texture is reassigned only when it is null or differs from the
                // buffer's current color texture.
                if (tex1 == null || tex1 != ((OffscreenBuffer) this.altModels).getColorTexture()) {
                    m2.texture = (Texture) ((OffscreenBuffer) this.altModels).getColorTexture();
                }

                super.dispatchTo(renderer, pose, target);
                return;
            default:
                super.dispatchTo(renderer, pose, target);
                return;
        }
    }

    /**
     * Places the shared ghost model at the entity's hand position, 0.25 lower, stretches it in the
     * facing direction toward the first blocking tile and hands it to the batch. It must run
     * between the batch's begin and end, as dispatchTo calls it.
     */
    public final void drawWall(BaseEntity2 entity) {

        BaseModel inst = this.ghostModel;
        Vector32 position = entity.getCache2().handPos;
        inst.transform.idt();
        inst.transform.translate(position);
        inst.transform.translate(0.0f, -0.25f, 0.0f);

        GlyphAttributes glyph = entity.stateData;

        // Step up to four tiles ahead in the facing direction until the way is blocked
        int distance = 0;
        int targetX = 0;
        int targetY = 0;
        // Each pass looks at the tile distance steps ahead: facing 0 is +y, 1 is -y, 2 is -x and 3
        // is +x. It stops on a missing or blocked tile, on a tile for which anyMatch holds, or,
        // for a removed entity, on a tile the primary entity matches. Otherwise the target ends
        // four tiles ahead.
        while (distance < 4) {
            ++distance;
            targetX = glyph.tileX;
            targetY = glyph.tileY;
            switch (glyph.facing) {
                case 0:
                    targetY += distance;
                    break;
                case 1:
                    targetY -= distance;
                    break;
                case 2:
                    targetX -= distance;
                    break;
                case 3:
                    targetX += distance;
                    break;
            }
            MapEntity tileEntity = AppState.levelInfo.findPrimaryResource()
                    .createTile(targetX, targetY, glyph.layer);
            if (tileEntity == null || tileEntity.isBlocked(glyph.layer)) {
                break;
            }
            EntityRegistry entities = AppState.levelInfo;
            byte layer = glyph.layer;
            if (entities.anyMatch(layer, tileEntity)) {
                break;
            }
            if (entity.isRemoved()) {
                EntityRegistry levelInfo = AppState.levelInfo;
                byte layerIndex = glyph.layer;
                BaseEntity2 primary = levelInfo.primary;
                if (primary != null && primary.matchesStep(layerIndex, tileEntity)) {
                    break;
                }
            }
        }

        // stepLimit is the world distance from the position to the near edge of the target tile.
        // Example: facing 0 with target y 12 and position z 2.6 gives 3.0 - 2.6 = 0.4. Any other
        // facing gives 1.0.
        float stepLimit;
        switch (glyph.facing) {
            case 0:
                stepLimit = targetY * 0.25f - position.z;
                break;
            case 1:
                stepLimit = position.z - (targetY + 1) * 0.25f;
                break;
            case 2:
                stepLimit = position.x - (targetX + 1) * 0.25f;
                break;
            case 3:
                stepLimit = targetX * 0.25f - position.x;
                break;
            default:
                stepLimit = 1.0f;
                break;
        }

        // The cap of 0.75 is three tiles of length.
        stepLimit = Math.min(stepLimit, 0.75f);

        // The model moves by stepLimit, with small extra offsets for facings 1 to 3, turns toward
        // the facing, and is scaled along its local y by stepLimit. Any other facing leaves it
        // unrotated and unscaled.
        Matrix4 transform = inst.transform;
        switch (glyph.facing) {
            case 0:
                transform.translate(0.0f, 0.0f, stepLimit);
                transform.rotate(Vector32.X, (-90.0f));
                transform.rotate(Vector32.Y, 180.0f);
                transform.scale(0.75f, stepLimit, 0.75f);
                break;
            case 1:
                transform.translate(0.0f, -0.1f, -stepLimit - 0.2f);
                transform.rotate(Vector32.X, 90.0f);
                transform.rotate(Vector32.Y, 180.0f);
                transform.scale(0.75f, stepLimit, 0.75f);
                break;
            case 2:
                transform.translate(-stepLimit - 0.1f, 0.0f, 0.0f);
                transform.rotate(Vector32.Z, -90.0f);
                transform.rotate(Vector32.Y, 270.0f);
                transform.scale(0.75f, stepLimit, 0.75f);
                break;
            case 3:
                transform.translate(0.1f + stepLimit, 0.0f, 0.0f);
                transform.rotate(Vector32.Z, 90.0f);
                // A quarter turn as direction 2's (a choice: the lines name no other).
                transform.rotate(Vector32.Y, 270.0f);
                transform.scale(0.75f, stepLimit, 0.75f);
                break;
        }
        ((ModelBatch) this.models).assignShaders((RenderableProvider) inst);
    }

    // 0: built from a grid view with three model pairs, 1: built from a map view drawing into a theme texture
    public final int variant;
    /**
     * altModels is a BaseModel[3] in variant 0 and the OffscreenBuffer in variant 1, null until
     * the first dispatch.
     */
    public Object altModels;
    /**
     * models is a BaseModel[3] in variant 0 and the ModelBatch in variant 1, created together with
     * the buffer.
     */
    public Object models;
    /**
     * source holds the alt model positions in variant 0 and the Theme2 in variant 1.
     */
    public final Object source;
    /**
     * offsets holds the model positions in variant 0 and the 4x4 bitmap in variant 1.
     */
    public final Object offsets;
    /**
     * glowTexture holds the tile pairs to block in variant 0 and the bitmap's texture in variant
     * 1.
     */
    public final Object glowTexture;
    /**
     * ghostModel is attached by setProgress in variant 0 and is the cached model in variant 1.
     */
    public BaseModel ghostModel;
    /**
     * cursorModel is attached by setProgress in variant 0 and placed by fillShorts in variant 1.
     */
    public BaseModel cursorModel;

}
