/*
 * Builds and plays a four-group scene action. The first group removes 30, turns loop 2 on and
 * ramps colour 4 from 0.0 to 1.0. The second turns loops 0 and 1 off and runs spawns, strikes,
 * effect 705 and animations, with visibility on for 14 and 16. The third turns loops 0 and 1 back
 * on. The last hides 14 and 16, ramps colour 4 down and ends with a position action.
 */
package app.core;

public final class LevelScriptC extends Scene {

    public LevelScriptC(BattleUnit unit) {
        super(unit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.beginGroup();
        builder.add(buildRemoveAction(30));
        builder.add(buildLoopAction(2, true));
        builder.add(buildColorAction(4, 0.0F, 1.0F, 0.05F, 0));
        builder.endGroup();
        builder.beginGroup();

        builder.add(buildIconAction(1, 0.4F));
        builder.add(buildSpawnAction((byte) 2, (short) 1920, 1, 16, 0.0F, 0.9921875F, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1376, 1, 16, 4166.6665F, 0.0F, owner));
        // The two strikes after the next spawn use first argument 2 and the value pairs 0/800 and
        // 1600/1600.
        builder.add(buildStrikeAction(1, 1, 2400.0F, 640.0F));
        builder.add(buildSpawnAction((byte) 2, (short) 1497, 2, 16, 0.0F, 0.0F, owner));
        builder.add(buildStrikeAction(2, 1, 0.0F, 800.0F));
        builder.add(buildStrikeAction(2, 1, 1600.0F, 1600.0F));
        builder.add(buildLoopAction(0, false));
        builder.add(buildLoopAction(1, false));
        builder.add(buildColorAction(3, 1.0F, 0.0F, 0.05F, 0));
        builder.add(buildSpawnEffectAction(4, 24, 0, 3.68F));
        builder.add(buildVisibilityAction(14, true));
        builder.add(buildVisibilityAction(16, true));
        builder.add(playEffect(705));
        builder.add(buildFadeOutAction(16, 1));
        builder.add(buildMoveAnimation(16, 2, 0.0f, 0.096f, 2.0f, 0.0f, 13));
        ConversionUtils.drawPair(builder, buildScaleAnimation(16, 2, 0.032F, 0.064F, -0.30004883F, 0.30004883F, 6));
        // Colour 4 is ramped up again here, after the first group's ramp, and goes back to 0.0
        // only in the final group.
        builder.add(buildColorAction(4, 0.0F, 1.0F, 0.05F, 0));

        builder.endGroup();
        builder.beginGroup();
        builder.add(buildLoopAction(0, true));
        builder.add(buildLoopAction(1, true));

        builder.endGroup();
        builder.beginGroup();

        builder.add(buildColorAction(4, 1.0F, 0.0F, 0.05F, 0));
        builder.add(buildFadeOutAction(16, 0));

        builder.add(buildVisibilityAction(14, false));
        builder.add(buildVisibilityAction(16, false));
        ConversionUtils.drawPairAndFlush(builder, buildPositionAction(0.4F, 0.0F));
        currentAction = builder;
        SceneContext context = this.context;
        builder.attachTo(context.stage);
        context.play(currentAction);
        return this;
    }
}
