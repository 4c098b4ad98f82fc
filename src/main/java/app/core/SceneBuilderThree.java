/*
 * Builds another fixed battle animation, starting from a builder that ViewUtils3.buildFloatValue
 * creates with 0.6. Three spawn actions, effect 289 with an adjusted controller and an icon action
 * come first. The next group holds a fade-out, a controller copy, color fades, a scale animation,
 * a further spawn and a position action. It ends like the other scene builders: store as
 * currentAction, append the context's source, play.
 */
package app.core;

public final class SceneBuilderThree extends Scene {
    public SceneBuilderThree(BattleUnit owner) {
        super(owner);
    }
    @Override public final Scene build() {
        final SceneBuilder21 g0 = ViewUtils3.buildFloatValue(0.6F);

        g0.addParallel(buildSpawnAction((byte)2, (short)1510, 1, 14, 0f, 0.859375F, this.owner));
        g0.addParallel(buildSpawnAction((byte)2, (short)1480, 2, 16, 0f, 0.78125F, this.owner));
        // Spawn 1376 differs from the two spawns above it in its fifth argument, 1000, and in its
        // sixth, 0.
        g0.addParallel(buildSpawnAction((byte)2, (short)1376, 2, 16, 1000f, 0F, this.owner));

        g0.add(this.playEffect(289));

        // Effect 289 is played first, and the adjusted controller and the copy in the next group
        // both use id 289.
        DuelUtils.configureAnimation(g0, addAdjustedController(289, 1, 9, 11, 0.5F, 360.0F), 0.4F);

        g0.addParallel(buildIconAction(1, 0.4F));

        g0.endGroup();
        g0.endGroup();
        g0.endGroup();

        g0.beginGroup();

        g0.addParallel(buildFadeOutAction(16, 1));

        DuelUtils.configureAnimation(g0, addControllerCopy(-1, 289, 0, 11, 8, 0.5F), 0.12F);
        // These two fades share target 16 and value 30750 and swap their second and third
        // arguments.
        g0.addParallel(buildColorFade(16, 0.75F, 0f, 0.75F, 30750));
        g0.addParallel(buildScaleAnimation(16, 2, 0.016F, 0.032F, 0.30004883F, -0.30004883F, 1));

        ViewUtils3.appendBlock(g0, buildSpawnAction((byte)2, (short)1478, 2, 16, 0f, 0.9375F, this.owner));
        g0.addParallel(buildPositionAction(0.4F, 0f));
        g0.addParallel(buildColorFade(16, 0.75F, 0.75F, 0f, 30750));
        g0.addParallel(buildFadeOutAction(16, 0));

        g0.endGroup();
        g0.beginGroup();
        g0.endGroup();
        this.currentAction = g0;

        final SceneContext context = this.context;
        g0.add(context.source);
        context.play(this.currentAction);
        return this;
    }
}
