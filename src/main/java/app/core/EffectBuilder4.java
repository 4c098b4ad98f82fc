/*
 * Builds and starts a scene for the owner unit in four groups. The first group shows an icon. The
 * second spawns three objects, plays effect 533 with three controller copies, and adds fade, scale
 * and move animations. The third fades out and sets a position, and the fourth group is empty.
 */
package app.core;

public final class EffectBuilder4 extends Scene {



    public EffectBuilder4(BattleUnit owner) {
        super(owner);
    }

    @Override
    public final Scene build() {
        final SceneBuilder21 scene = SceneBuilder21.create();
        scene.beginGroup();
        scene.add(buildIconAction(1, 0.4f));
        scene.endGroup();
        scene.beginGroup();
        scene.add(buildSpawnAction((byte) 2, (short) 1421, 1, 16, 0.0f, 0.859375f, owner));
        scene.add(buildSpawnAction((byte) 2, (short) 1424, 2, 16, 250.0f, 0.9375f, owner));
        scene.add(buildSpawnAction((byte) 2, (short) 1475, 1, 16, 250.0f, 0.78125f, owner));
        scene.setEffect(playEffect(533));
        scene.add(addControllerCopy(-1, 533, 0, 11, 8, 0.5f));
        scene.add(addControllerCopy(-1, 533, 1, 11, 8, 0.5f));
        scene.add(addControllerCopy(-1, 533, 2, 11, 8, 0.5f));
        scene.add(buildFadeOutAction(16, 1));
        scene.add(buildScaleAnimation(16, 2, 0.016f, 0.032f, 0.30004883f, -0.30004883f, 1));
        scene.add(buildMoveAnimation(16, 2, 0.016f, 0.032f, 0.19995117f, 0.0f, 4));
        scene.endGroup();
        scene.beginGroup();
        scene.add(buildFadeOutAction(16, 0));
        scene.add(buildPositionAction(0.4f, 0.0f));
        scene.endGroup();
        scene.beginGroup();
        scene.endGroup();
        // The scene is stored as the current action before the context config is added and the
        // scene is played; build returns this Scene, not the builder.
        this.currentAction = scene;
        final SceneContext context = this.context;
        scene.add(context.config);
        context.play(this.currentAction);
        return this;
    }
}
