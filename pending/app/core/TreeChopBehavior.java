package app.core;

public final class TreeChopBehavior extends ItemSprite {
    public IntervalTimer respawnTimer;
    @Override
    public final void drawOnMap(FlippedSpriteBatch flippedSpriteBatch, int orientation, boolean bili2d) {
    }

    public TreeChopBehavior(Npc source) {
        super(source);
    }

    @Override
    public final BaseEntity2 getBehaviorOwner() {
        return (ConfigImpl) this.entity;
    }

    @Override
    public final boolean drawEquipped(PoseNode animationRig, Renderer4 spriteBatch, Placeholder2 camera,
                                      int elapsed, boolean mEd) {
        ConfigImpl conf = (ConfigImpl) this.entity;
        // Entities below level 1 never trigger the animation but still return true, like every
        // other path.
        if (conf.level < 1) {
            return true;
        }

        IntervalTimer schedule = this.respawnTimer;
        if (!schedule.poll()) {
            return true;
        }

        // Each firing reschedules the timer with a new random period in the 1500 to 2000 ms range,
        // so intervals vary from one firing to the next.
        schedule.periodMs = RandomUtil.nextIntInRange(1500, 2000);
        BaseGameController screen = AppState.gameLoop.currentScreen;
        if (!(screen instanceof MapScreen2)) {
            return true;
        }

        MapScreen2 mapScreenContext = (MapScreen2) screen;
        GlyphAttributes trans = conf.position;
        short x = trans.x;
        short z = trans.z;

        // The index is chosen once per firing, so every tree in range plays the same animation
        // index.
        int animationIndex = RandomUtil.nextBelow(3);

        // tempVector is shared scratch space on the screen and is overwritten here. The 0.25 scale
        // turns x=8, z=12 into (2, 0, 3).
        Vector32 pos = mapScreenContext.tempVector;
        pos.set(x, 0.0F, z);
        pos.scale(0.25f);

        // Tree models close to the scaled position play the randomly chosen animation.
        ArrayIterator actors = mapScreenContext.actors.iterator();
        while (actors.hasNext()) {
            Actor2 entry = (Actor2) actors.next();
            Iterator2 iterator2 = entry.models.iterator();
            while (iterator2.hasNext()) {
                AnimModel model = (AnimModel) iterator2.next();
                if (!model.name.contains("tree"))
                {
                    continue;
                }
                // Bounds are refreshed with the screen transform before the center is read.
                model.bounds.update(mapScreenContext.transform);
                Vector32 modelCenter = model.bounds.center;
                // Both points use y = 0, so only the x/z plane counts against the 1.25 radius.
                float dist = pos.distance(modelCenter.x, 0.0F, modelCenter.z);
                if (dist < 1.25f) {
                    model.playAnimation(animationIndex, false, null);
                }
            }
        }
        return true;
    }


}
