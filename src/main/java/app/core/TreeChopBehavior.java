package app.core;

public final class TreeChopBehavior extends ItemSprite {
    public IntervalTimer respawnTimer;
    @Override
    public final void renderWorldItem(FlippedSpriteBatch flippedSpriteBatch, int orientation, boolean bili2d) {
    }

    public TreeChopBehavior(Npc source) {
        super(source);
    }

    @Override
    public final BaseEntity2 getPlayer() {
        return (ConfigImpl) this.entity;
    }

    @Override
    public final boolean renderItem(PoseNode animationRig, ModelBatch spriteBatch, Placeholder2 camera,
                                      int elapsed, boolean mEd) {
        ConfigImpl conf = (ConfigImpl) this.entity;
        // Entities with a range below 1 never trigger the animation but still return true, like
        // every other path.
        if (conf.steps < 1) {
            return true;
        }

        IntervalTimer schedule = this.respawnTimer;
        if (!schedule.tryFire()) {
            return true;
        }

        // Each firing reschedules the timer with a new random period in the 1500 to 2000 ms range,
        // so intervals vary from one firing to the next.
        schedule.interval = RandomUtil.nextIntInRange(1500, 2000);
        BaseGameController screen = AppState.gameLoop.controller;
        if (!(screen instanceof Map3DRenderer)) {
            return true;
        }

        Map3DRenderer mapScreenContext = (Map3DRenderer) screen;
        GlyphAttributes trans = conf.stateData;
        short x = trans.tileX;
        short z = trans.tileY;

        // The index is chosen once per firing, so every tree in range plays the same animation
        // index.
        int animationIndex = RandomUtil.nextBelow(3);

        // scratchVector is shared scratch space on the screen and is overwritten here. The 0.25
        // scale turns x=8, z=12 into (2, 0, 3).
        Vector32 pos = mapScreenContext.scratchVector;
        pos.set(x, 0.0F, z);
        pos.scale(0.25f);

        // Tree models close to the scaled position play the randomly chosen animation.
        ArrayBaseIterator actors = mapScreenContext.messageQueue.iterator();
        while (actors.hasNext()) {
            MapCellActor entry = (MapCellActor) actors.next();
            ArrayBaseIterator iterator2 = entry.models.iterator();
            while (iterator2.hasNext()) {
                AnimModel model = (AnimModel) iterator2.next();
                if (!model.name.contains("tree"))
                {
                    continue;
                }
                // The model's bounds are placed with its matrix (in a copy) before the center is read.
                BoundingBox placed = new BoundingBox(model.bounds);
                placed.transform(model.matrix);
                Vector32 modelCenter = placed.center;
                // Both points use y = 0, so only the x/z plane counts against the 1.25 radius.
                float dist = pos.dst(modelCenter.x, 0.0F, modelCenter.z);
                if (dist < 1.25f) {
                    model.playAnimation(animationIndex, false, null);
                }
            }
        }
        return true;
    }


}
