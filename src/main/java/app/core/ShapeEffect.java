/*
 * Non-solid, non-open tile behavior. A change adds a SpriteEffect to the entity, and a render
 * draws a billboarded Sprite3D trail. Both paths pick the frame the same way: for type 2, the
 * current month from TimeOfDayTracker is added to mBaseFrame. The trail sprite is created on the
 * first render and reused afterwards, with only its frame swapped.
 */
package app.core;

public final class ShapeEffect extends TileBehavior
{
    /**
     * Shared scratch vector, reused by every instance and every render call instead of allocating
     * one per frame.
     */
    public static final Vector32 sScratch;
    public final byte mType;
    public Sprite3D mTrail;
    public final int mBaseFrame;

    public ShapeEffect(final byte mType, final int mBaseFrame) {
        super(4);
        this.mType = mType;
        this.mBaseFrame = mBaseFrame;
    }

    @Override
    public final void onChange(final MapEntity mapEntity, final MapEntity mapEntity2, final BaseEntity2 mapRecord, final byte b) {
        // Only an enabled record, while the game loop is not paused, gets an effect; the
        // superclass onChange runs in every case.
        if (mapRecord.isEnabled() && !AppState.gameLoop.isPaused()) {
            int elapsed;
            // Third SpriteEffect argument: 0 when linked, 35 when visible but not linked, and 75
            // otherwise.
            if (mapRecord.isLinked()) {
                elapsed = 0;
            }
            else if (mapRecord.isVisible()) {
                elapsed = 35;
            }
            else {
                elapsed = 75;
            }
            final byte mode = mapRecord.stateData.lastDirection;
            int elapsed2;
            // Direction 1 gives 150, direction 0 gives -300 and any other value gives 0; haste
            // adds 500, so haste with direction 0 yields 200.
            if (mode == 1) {
                elapsed2 = 150;
            }
            else if (mode == 0) {
                elapsed2 = -300;
            }
            else {
                elapsed2 = 0;
            }
            if (mapRecord.listenerSet.hasteMode) {
                elapsed2 += 500;
            }
            final byte type = this.mType;
            int baseFrame;
            if (type == 2) {
                baseFrame = this.mBaseFrame + TimeOfDayTracker.INSTANCE.getMonth();
            }
            else {
                baseFrame = this.mBaseFrame;
            }
            mapEntity.addStatusEffect(new SpriteEffect(type, elapsed2, elapsed, baseFrame));
            if (mapRecord.isMovable()) {
                AppState.accountStore.queueVolume((byte)2, (short)1658, true);
            }
        }
        super.onChange(mapEntity, mapEntity2, mapRecord, b);
    }

    @Override
    public final boolean isSolid() {
        return false;
    }

    @Override
    public final boolean isOpen() {
        return false;
    }

    @Override
    public final void onRender(final MapEntity mapEntity, final BaseEntity2 mapRecord, final ModelBatch renderer4, final Placeholder2 stencilRecord, final PoseNode poseNode, final float n, final float n2, final float n3) {
        // Rendering is skipped when pruneStatusEffects() returns true or the record is disabled.
        if (mapEntity.pruneStatusEffects() || !mapRecord.isEnabled()) {
            return;
        }
        final byte mType = this.mType;
        int baseFrame;
        if (mType == 2) {
            baseFrame = this.mBaseFrame + TimeOfDayTracker.INSTANCE.getMonth();
        }
        else {
            baseFrame = this.mBaseFrame;
        }
        final Frame2[] frames = ModelCache2.getInstance().getFrames(mType, baseFrame);
        if (this.mTrail == null) {
            this.mTrail = Sprite3D.fromRegion(frames[1]);
        }
        else {
            this.mTrail.setFrame(frames[1]);
        }
        // Fills the shared scratch vector with the position raised by 0.066, plus sharedLock; the
        // sprite's translation below is set separately and does not read it.
        final Vector32 s = ShapeEffect.sScratch;
        s.set(n, n2, 0.066f + n3);
        s.add(BaseGameController.sharedLock);
        this.mTrail.setMirrored(BaseGameController.isDebugEnabled);
        // Type 2 uses a smaller scale (0.012 against 0.014) and a lower lift above the given
        // height (0.095 against 0.176).
        if (this.mType == 2) {
            this.mTrail.setUniformScale(0.012f);
            this.mTrail.setTranslation(n, n2, n3 + 0.095f);
        }
        else {
            this.mTrail.setUniformScale(0.014f);
            this.mTrail.setTranslation(n, n2, n3 + 0.176f);
        }
        this.mTrail.lookAtFrom(poseNode.position, poseNode.up);
        this.mTrail.updateMatrix();
        renderer4.prepareRenderable(this.mTrail, stencilRecord);
    }

    static {
        sScratch = new Vector32();
    }
}
