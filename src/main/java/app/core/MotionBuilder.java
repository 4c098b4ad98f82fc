/*
 * Builds particle sequences for a battle unit on a SceneBuilder21, stores the builder as
 * currentAction, adds the context's stage and plays it. Both methods add an icon action, spawn
 * actions and effect-controller copies, then a group holding a position action and an empty
 * closing group. asSelf puts the icon in its own group and uses effect 446 with copies 1 and 2.
 * build keeps the icon with the spawns and uses effect 447 with copies 0 to 4. Both return this.
 */
package app.core;

public final class MotionBuilder extends SpellParticles {
    public MotionBuilder(BattleUnit battleUnit) {
        super(battleUnit);
    }

    @Override
    public final SpellParticles asSelf() {
        SceneBuilder21 scene = SceneBuilder21.create();
        scene.beginGroup();
        scene.add(buildIconAction(1, 0.4F));
        scene.endGroup();
        scene.beginGroup();
        scene.add(buildSpawnAction((byte) 2, (short) 1476, 2, 16, 250.0f, 0.859375f, this.owner));
        scene.add(buildSpawnAction((byte) 2, (short) 1421, 1, 16, 1000.0f, 0.9375f, this.owner));
        scene.addEffect(playEffect(446));
        scene.add(addControllerCopy(-1, 446, 1, 11, 8, 0.5f));
        // The second copy goes through DuelUtils.configureAnimation with 1.2 instead of being
        // added directly.
        DuelUtils.configureAnimation(scene, addControllerCopy(-1, 446, 2, 11, 8, 0.5f), 1.2f);
        scene.add(buildSpawnAction((byte) 2, (short) 1424, 1, 16, 0.0f, 0.9375f, this.owner));
        scene.add(buildSpawnAction((byte) 2, (short) 1420, 2, 16, 0.0f, 0.78125f, this.owner));
        scene.endGroup();
        scene.endGroup();
        scene.endGroup();
        scene.beginGroup();
        scene.add(buildPositionAction(0.4f, 0.0f));
        scene.endGroup();
        scene.beginGroup();
        scene.endGroup();
        // currentAction must be assigned before play, because play reads the field; the stage is
        // added after all groups.
        this.currentAction = scene;
        SceneContext context = this.context;
        scene.add(context.stage);
        context.play(this.currentAction);
        return this;
    }

    @Override
    public final SpellParticles build() {
        SceneBuilder21 scene = SceneBuilder21.create();
        scene.beginGroup();
        scene.add(buildIconAction(1, 0.4f));
        scene.add(buildSpawnAction((byte) 2, (short) 1421, 1, 16, 1000.0f, 0.9375f, this.owner));
        scene.addEffect(playEffect(447));
        scene.add(addControllerCopy(-1, 447, 0, 11, 8, 0.5f));
        scene.add(addControllerCopy(-1, 447, 1, 11, 8, 0.5f));
        scene.add(addControllerCopy(-1, 447, 2, 11, 8, 0.5f));
        scene.add(addControllerCopy(-1, 447, 3, 11, 8, 0.5f));
        scene.add(addControllerCopy(-1, 447, 4, 11, 8, 0.5f));
        scene.add(buildSpawnAction((byte) 2, (short) 1516, 1, 16, 1000.0f, 0.9375f, this.owner));
        scene.add(buildSpawnAction((byte) 2, (short) 1420, 2, 16, 1000.0f, 0.78125f, this.owner));
        scene.endGroup();
        scene.beginGroup();
        scene.add(buildPositionAction(0.4f, 0.0f));
        scene.endGroup();
        scene.beginGroup();
        scene.endGroup();
        this.currentAction = scene;
        SceneContext context = this.context;
        scene.add(context.stage);
        context.play(this.currentAction);
        return this;
    }
}
