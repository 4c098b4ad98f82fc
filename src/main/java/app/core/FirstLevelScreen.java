/*
 * Builds and starts one timed scene sequence. A SceneBuilder21 is seeded with a 0.6 value, then
 * filled in order with effects, actions and nested groups. Some actions are added through helper
 * calls that take an extra float, such as 0.02, 0.04 or 0.06. The finished builder is stored as
 * currentAction and gets the context's target added last. The context then plays it, and the scene
 * returns itself so calls can be chained.
 */
package app.core;

public final class FirstLevelScreen extends Scene {
    public FirstLevelScreen(BattleUnit battleUnit) { super(battleUnit); }

    @Override
    public final Scene build() {
        // Unlike the other screens, the builder comes from ViewUtils3 with a starting value
        // instead of from SceneBuilder21.create().
        SceneBuilder21 builder = ViewUtils3.buildFloatValue(0.6F);
        builder.addEffect(playEffect(660));
        // The same controller call, with identical arguments, is added four times here and below,
        // interleaved with the spawn and icon actions.
        builder.addAction(addAdjustedController(660, 2, 9, 11, 0.5F, 480.0F));
        DuelUtils.configureAnimation(
                builder,
                buildSpawnAction((byte) 2, (short) 1434, 2, 16, 0.0F, 0.9921875F, owner),
                0.02F);
        builder.addAction(addAdjustedController(660, 2, 9, 11, 0.5F, 480.0F));
        ConversionUtils.drawPairScaled(
                builder,
                buildSpawnAction((byte) 2, (short) 1382, 1, 16, 0.0F, 0.9921875F, owner),
                0.04F);
        builder.addAction(buildIconAction(1, 0.6F));
        ConversionUtils.drawPairScaled(builder, addAdjustedController(660, 2, 9, 11, 0.5F, 480.0F), 0.06F);
        builder.addAction(addAdjustedController(660, 2, 9, 11, 0.5F, 480.0F));
        builder.addEffect(buildVisibilityAction(18, true));
        builder.beginGroup();
        builder.beginGroup();
        builder.pause();
        builder.add(0.46F);
        builder.endGroup();
        // The controller copies on 660 differ only in their third argument (0 to 6) and their last
        // float, 0.125, 0.5 or 0.75.
        builder.addAction(addControllerCopy(-1, 660, 4, 11, 8, 0.5F));
        builder.addAction(addControllerCopy(-1, 660, 3, 11, 8, 0.5F));
        ConversionUtils.drawPairScaled(builder, addControllerCopy(-1, 660, 6, 11, 8, 0.75F), 0.54F);
        builder.addAction(buildFadeOutAction(16, 1));
        builder.addAction(buildScaleAnimation(
                16, 2, 0.0F, 0.128F, 0.100097656F, -0.30004883F, 1));
        builder.addAction(addControllerCopy(-1, 660, 0, 11, 8, 0.125F));
        builder.addAction(addControllerCopy(-1, 660, 5, 11, 8, 0.5F));
        builder.addAction(buildSpawnAction(
                (byte) 2, (short) 1446, 1, 16, 0.0F, 0.546875F, owner));
        builder.addAction(addControllerCopy(-1, 660, 1, 11, 8, 0.125F));
        builder.beginGroup();
        builder.beginGroup();
        builder.beginGroup();
        builder.endGroup();
        builder.addAction(buildFadeOutAction(16, 0));
        builder.addEffect(buildVisibilityAction(18, false));
        builder.addAction(buildPositionAction(0.4F, 0.0F));
        builder.beginGroup();
        builder.endGroup();
        builder.beginGroup();

        // The builder must be complete before it is stored and played; anything added to it after
        // play is not part of the call below.
        currentAction = builder;
        SceneContext context = this.context;
        builder.add(context.target);
        context.play(currentAction);
        return this;
    }
}
