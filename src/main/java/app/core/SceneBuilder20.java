/*
 * Scene for a battle unit whose build assembles grouped actions with a SceneBuilder21. build makes
 * that builder the current action, attaches it to the context timeline and plays it. Groups are
 * opened and closed with beginGroup and endGroup around the actions they hold, and build returns
 * the scene itself.
 */
package app.core;

public final class SceneBuilder20 extends Scene {
    public SceneBuilder20(BattleUnit unit) {
        super(unit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.beginGroup();
        builder.add(buildIconAction(0, 0.3f));
        builder.endGroup();
        builder.beginGroup();
        // 653 is also the first argument of every controller added below.
        builder.add(playEffect(653));
        builder.add(buildSpawnAction((byte) 2, (short)1480, 1, 14, 0.0f, 0.546875f, owner));
        builder.add(buildSpawnAction((byte) 2, (short)1863, 2, 14, 0.0f, 0.390625f, owner));
        builder.add(buildStrikeAction(1, 0, 0.0f, 1280.0f));
        builder.add(buildStrikeAction(1, 1, 640.0f, 640.0f));
        builder.add(buildStrikeAction(2, 1, 640.0f, 640.0f));

        // Eleven controllers are built with identical arguments. The first goes through
        // DuelUtils.configureAnimation and the other ten through drawPairScaled, with the last
        // value rising by 0.02 from 0.02 to 0.2 and then jumping to 0.42.
        DuelUtils.configureAnimation(builder, addAdjustedController(653, 2, 9, 11, 0.5f, 1200.0f), 0.02f);
        ConversionUtils.drawPairScaled(builder, addAdjustedController(653, 2, 9, 11, 0.5f, 1200.0f), 0.04f);
        ConversionUtils.drawPairScaled(builder, addAdjustedController(653, 2, 9, 11, 0.5f, 1200.0f), 0.06f);
        ConversionUtils.drawPairScaled(builder, addAdjustedController(653, 2, 9, 11, 0.5f, 1200.0f), 0.08f);
        ConversionUtils.drawPairScaled(builder, addAdjustedController(653, 2, 9, 11, 0.5f, 1200.0f), 0.1f);
        ConversionUtils.drawPairScaled(builder, addAdjustedController(653, 2, 9, 11, 0.5f, 1200.0f), 0.12f);
        ConversionUtils.drawPairScaled(builder, addAdjustedController(653, 2, 9, 11, 0.5f, 1200.0f), 0.14f);
        ConversionUtils.drawPairScaled(builder, addAdjustedController(653, 2, 9, 11, 0.5f, 1200.0f), 0.16f);
        ConversionUtils.drawPairScaled(builder, addAdjustedController(653, 2, 9, 11, 0.5f, 1200.0f), 0.18f);
        ConversionUtils.drawPairScaled(builder, addAdjustedController(653, 2, 9, 11, 0.5f, 1200.0f), 0.2f);
        ConversionUtils.drawPairScaled(builder, addAdjustedController(653, 2, 9, 11, 0.5f, 1200.0f), 0.42f);

        builder.add(buildIconAction(1, 0.4f));
        builder.add(buildFadeOutAction(16, 1));

        builder.endGroup();
        builder.endGroup();
        builder.endGroup();

        builder.beginGroup();
        builder.add(buildSpawnAction((byte) 2, (short)1536, 1, 16, 0.0f, 0.9921875f, owner));
        // Differs from the spawn above in its id, its third argument and a fifth argument of
        // 166.66667 instead of 0.
        builder.add(buildSpawnAction((byte) 2, (short)1887, 2, 16, 166.66667f, 0.9921875f, owner));

        // The two copies differ only in their third argument, 0 and 1.
        builder.add(addControllerCopy(-1, 653, 0, 11, 8, 0.5f));
        builder.add(addControllerCopy(-1, 653, 1, 11, 8, 0.5f));

        builder.add(buildScaleAnimation(16, 2, 0.016f, 0.032f, 0.100097656f, -0.100097656f, 4));
        builder.endGroup();

        builder.beginGroup();
        builder.add(buildPositionAction(0.4f, 0.0f));
        builder.add(buildFadeOutAction(16, 0));

        builder.endGroup();
        // The last group is opened and closed with nothing in it.
        builder.beginGroup();
        builder.endGroup();
        // currentAction is set before attaching, and play receives that field, so the stored
        // action and the played action are the same builder.
        currentAction = builder;
        builder.attach(context.timeline);
        context.play(currentAction);
        return this;
    }
}
