/*
 * Builds and immediately plays a short effect scene for the owning unit. It adds an icon action,
 * then a main group with effect 287, two controller copies, a fade-out, two scale animations and
 * two spawns. A closing group holds a position action and a second fade-out, followed by an empty
 * group. The builder then becomes currentAction, gets the context root and is played.
 */
package app.core;

public final class SmokeEffect2 extends Scene {
    public SmokeEffect2(BattleUnit sb) {
        super(sb);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.beginGroup();
        builder.add(buildIconAction(1, 0.35f));
        builder.endGroup();
        builder.beginGroup();
        builder.addEffect(playEffect(287));
        builder.add(addControllerCopy(-1, 287, 0, 11, 8, 0.5f));
        builder.add(addControllerCopy(-1, 287, 1, 11, 8, 0.5f));
        builder.add(buildFadeOutAction(16, 1));
        builder.add(buildScaleAnimation(16, 2, 0.016f, 0.144f, -0.30004883f, 0.30004883f, 1));
        builder.add(buildSpawnAction((byte) 2, (short) 1476, 1, 16, 0.0f, 0.9375f, this.owner));
        // The 1477 spawn goes through DuelUtils.configureAnimation with 0.16 instead of a plain
        // add.
        DuelUtils.configureAnimation(builder, buildSpawnAction((byte) 2, (short) 1477, 2, 16, 0.0f, 0.390625f, this.owner), 0.16f);
        builder.add(buildScaleAnimation(16, 2, 0.016f, 0.032f, 0.100097656f, 0.0f, 6));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.beginGroup();
        // Uses 0.35, matching this scene's icon action, where the other effect scenes use 0.4 for
        // both.
        builder.add(buildPositionAction(0.35f, 0.0f));
        builder.add(buildFadeOutAction(16, 0));
        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();
        this.currentAction = builder;
        SceneContext sceneContext = this.context;
        builder.add(sceneContext.root);
        sceneContext.play(this.currentAction);
        return this;
    }
}
