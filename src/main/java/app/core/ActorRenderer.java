/*
 * Draws an entity's sprite as a 3D billboard and, on a change event, adds a timed sprite effect to
 * the target map entity. Both methods derive the frame the same way. When flipped is set and kind
 * is 2, the current month from TimeOfDayTracker is added to the frame, plus one more when wide is
 * set and the month is 3. onRender keeps a single Sprite3D and resets its region, mirroring,
 * scale, translation and orientation on every draw.
 */
package app.core;

public final class ActorRenderer extends BaseHandler {

    public final byte kind;
    public final int frame;
    public final boolean wide;
    public final boolean flipped;
    public Sprite3D modelRenderer;

    public ActorRenderer(byte kind, int frame, boolean wide, boolean flipped) {
        this.kind = kind;
        this.frame = frame;
        this.wide = wide;
        this.flipped = flipped;
    }

    @Override
    public final void onRender(MapEntity mapEntity, BaseEntity2 entity, ModelBatch renderer, Placeholder2 placeholder, PoseNode pose, float x, float y, float z) {
        // Drawing is skipped when pruneStatusEffects returns true or when the entity is disabled.
        boolean spriteEffect = mapEntity.pruneStatusEffects();
        if (spriteEffect || !entity.isEnabled())
            return;
        int frame = this.frame;
        // Example: frame 10, month 3 and wide set gives 10 + 3 + 1 = 14; the same case in a month
        // other than 3 adds only the month.
        if (flipped && kind == 2) {
            TimeOfDayTracker inst = TimeOfDayTracker.INSTANCE;
            frame += inst.getMonth();
            if (wide && inst.getMonth() == 3)
                frame += 1;
        } else if (kind == 3 && entity.getWidth() == 87)
            return;
        Frame2[] frames = ModelCache2.getInstance().getFrames(kind, frame);
        // The Sprite3D is created from frames[3] on the first draw only and reused after that, so
        // getFrames must return at least four frames.
        if (modelRenderer == null)
            modelRenderer = Sprite3D.fromRegion(frames[3]);
        modelRenderer.setRegion(frames[3], false);
        modelRenderer.setMirrored(BaseGameController.isDebugEnabled);
        // Kinds 4 and 2 orient the sprite from the pose position toward up; every other kind calls
        // lookAt with up alone, and each branch uses its own scale and offsets.
        switch (kind) {
            case 4:
                modelRenderer.setUniformScale(0.0125F);
                modelRenderer.setTranslation(x, y, z + 0.05F);
                modelRenderer.lookAtFrom(pose.position, pose.up);
                break;
            case 2:
                modelRenderer.setUniformScale(0.01275F);
                modelRenderer.setTranslation(x, y + 0.025F, z + 0.125F);
                modelRenderer.lookAtFrom(pose.position, pose.up);
                break;
            default:
                modelRenderer.setUniformScale(0.0151F);
                modelRenderer.setTranslation(x, y - 0.065F, z + 0.025F);
                modelRenderer.lookAt(pose.up);
                break;
        }
        modelRenderer.updateMatrix();
        renderer.prepareRenderable(modelRenderer, placeholder);
    }

    @Override
    public final void onChange(MapEntity target, MapEntity source, BaseEntity2 entity, byte change) {
        // Linked entities get offset 0, unlinked visible ones 35 and the rest 75.
        int spriteOffset = entity.isLinked() ? 0 : entity.isVisible() ? 35 : 75;
        GlyphAttributes stateData = entity.stateData;
        // Mode 1 gives 150, mode 0 gives -300, other modes 0; haste adds 500, so a
        // hasted mode-0 entity gets 200.
        int duration = stateData.kind == 1 ? 150 : stateData.kind == 0 ? -300 : 0;
        if (entity.listenerSet.hasteMode)
            duration += 500;
        int frame = this.frame;
        if (flipped && kind == 2) {
            TimeOfDayTracker inst = TimeOfDayTracker.INSTANCE;
            frame += inst.getMonth();
            if (wide && inst.getMonth() == 3)
                frame += 1;
        }
        // The effect is added only while the entity is enabled and the game loop is not running;
        // the sound is queued only for movable entities.
        if (entity.isEnabled() && !AppState.gameLoop.isRunning()) {
            SpriteEffect effect = new SpriteEffect(kind, duration, spriteOffset, frame);
            effect.frameDuration = stateData.kind == 0 ? 50 : 75;
            target.addStatusEffect(effect);
            if (entity.isMovable())
                AppState.accountStore.queueVolume((byte) 2, (short) 1658, true);
        }
    }
}
