/*
 * Builds and starts a scene sequence from an empty SceneBuilder21. The sequence first runs colour
 * and loop changes, then a row of eight timed spawn actions and effect-285 controllers. It then
 * undoes the opening steps in mirrored form and finishes with a position action flushed through
 * ConversionUtils. The builder is then stored as currentAction, the context's target is added, and
 * the context plays it.
 */
package app.core;

public final class MenuLevelScreen extends Scene {
    public MenuLevelScreen(BattleUnit battleUnit) { super(battleUnit); }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.endGroup();
        builder.addAction(buildIconAction(0, 0.4F));
        // Colour actions for indices 2 and 3 appear here and again near the end with their 0 and 1
        // values swapped.
        ConversionUtils.drawPair(builder, buildColorAction(2, 0.0F, 1.0F, 0.05F, 0));
        builder.addAction(buildColorAction(3, 1.0F, 0.0F, 0.025F, 0));
        builder.addEffect(buildRemoveAction(14));
        builder.addAction(buildSpawnEffectAction(2, 0, 8, 0.016F));
        // Loop flags for indices 1, 0 and 2 are false, false, true here, and the later block sets
        // them to true, true, false.
        builder.addEffect(buildLoopAction(1, false));
        builder.addEffect(buildLoopAction(0, false));
        builder.addEffect(buildLoopAction(2, true));
        // Fade-out on 14 with 1 here is matched by the fade-out on 14 with 0 near the end.
        builder.addAction(buildFadeOutAction(14, 1));
        // The fifth argument steps by about 166.67 per spawn, 166.67, 333.33 and so on up to
        // 1166.67, while the third argument alternates between 2 and 1. The last two spawns share
        // the time 1166.67 and both values 1 and 2.
        builder.addAction(buildSpawnAction(
                (byte) 2, (short) 1475, 2, 14, 166.66667F, 0.78125F, owner));
        builder.addAction(buildSpawnAction(
                (byte) 2, (short) 1475, 1, 14, 333.33334F, 0.703125F, owner));
        builder.addAction(buildSpawnAction(
                (byte) 2, (short) 1475, 2, 14, 500.0F, 0.7421875F, owner));
        builder.addAction(buildSpawnAction(
                (byte) 2, (short) 1475, 1, 14, 666.6667F, 0.78125F, owner));
        builder.addAction(buildSpawnAction(
                (byte) 2, (short) 1475, 2, 14, 833.3333F, 0.703125F, owner));
        builder.addAction(buildSpawnAction(
                (byte) 2, (short) 1475, 1, 14, 1000.0F, 0.7421875F, owner));
        builder.addAction(buildSpawnAction(
                (byte) 2, (short) 1475, 1, 14, 1166.6666F, 0.9921875F, owner));
        builder.addAction(buildSpawnAction(
                (byte) 2, (short) 1475, 2, 14, 1166.6666F, 0.9921875F, owner));
        builder.addEffect(playEffect(285));
        builder.addAction(addControllerCopy(-1, 285, 1, 9, 8, 0.5F));
        builder.addAction(addControllerCopy(-1, 285, 2, 9, 8, 0.5F));
        builder.addAction(addControllerCopy(-1, 285, 3, 9, 8, 0.5F));
        builder.addAction(buildColorFade(14, 0.5F, 0.0F, 0.75F, 12));
        DuelUtils.configureAnimation(
                builder,
                buildMoveAnimation(14, 2, 0.0F, 0.032F, 0.5F, 0.0F, 12),
                0.48F);
        builder.addAction(buildMoveAnimation(16, 2, 0.0F, 0.032F, 0.5F, 0.0F, 3));
        ViewUtils3.appendBlock(builder, buildColorFade(14, 0.5F, 0.75F, 0.0F, 12));
        ConversionUtils.drawPair(builder, buildColorAction(3, 0.0F, 1.0F, 0.05F, 0));
        builder.addAction(buildColorAction(2, 1.0F, 0.0F, 0.025F, 0));
        builder.addEffect(buildLoopAction(1, true));
        builder.addEffect(buildLoopAction(0, true));
        builder.addEffect(buildLoopAction(2, false));
        builder.addAction(buildFadeOutAction(14, 0));
        // The closing position action goes through drawPairAndFlush instead of addAction, as the
        // last step before the builder is played.
        ConversionUtils.drawPairAndFlush(builder, buildPositionAction(0.4F, 0.0F));

        // The target is added after every step and before play, as in the other screens.
        currentAction = builder;
        SceneContext context = this.context;
        builder.add(context.target);
        context.play(currentAction);
        return this;
    }
}
