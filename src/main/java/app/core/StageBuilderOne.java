/*
 * Scene whose build assembles one long timeline in a SceneBuilder21 and starts it. It removes,
 * toggles loops, ramps colour, adds timed spawns and strikes, and drives several controller copies
 * of effect 0x23b. Then, after a group holding 1.64, it animates scale and move, switches loops
 * back on and fades out. The order of add, addInstant, beginGroup and endGroup calls sets the
 * nesting, so reordering lines changes the timeline.
 */
package app.core;

public final class StageBuilderOne extends Scene {
    public StageBuilderOne(BattleUnit owner) {
        super(owner);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();

        builder.endGroup();
        builder.addInstant(buildRemoveAction(7));
        // Loop 2 is turned on here and turned off again near the end of build; loops 1 and 0 are
        // turned off below and back on later.
        builder.addInstant(buildLoopAction(2, true));
        // This colour ramp from 0 to 0.9375 is reversed by the ramp from 0.9375 to 0 a few calls
        // below and again at the end.
        ConversionUtils.drawPair(builder, buildColorAction(4, 0f, 0.9375f, 0.075f, 0));
        builder.add(buildSpawnEffectAction(4, -22, 0, 2.4f));
        builder.addInstant(buildLoopAction(1, false));
        builder.addInstant(buildLoopAction(0, false));
        builder.add(buildColorAction(4, 0.9375f, 0f, 0.075f, 0));
        // The spawn offsets in this sequence are 0, 1333.3334, 1333.3334 and 1666.6666, each
        // passed with owner.
        builder.add(buildSpawnAction((byte) 2, (short) 0x58a, 3, 14, 0f, 0.9375f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 0x560, 3, 14, 1333.3334f, 0f, owner));
        builder.add(buildStrikeAction(3, 0, 0f, 1280f));
        builder.add(buildStrikeAction(3, 1, 960f, 320f));
        builder.add(buildIconAction(0, 0.4f));
        builder.add(buildSpawnAction((byte) 2, (short) 0x6f9, 1, 14, 1333.3334f, 0.78125f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 0x696, 2, 16, 1666.6666f, 0.9921875f, owner));
        builder.add(buildStrikeAction(1, 1, 1280f, 480f));
        // Effect 0x23b is played once, then five controllers reference the same effect with
        // indices 0, 4, 3, 1 and 2.
        builder.addInstant(playEffect(0x23b));

        builder.add(addControllerCopy(-1, 0x23b, 0, 9, 8, 0.5f));
        DuelUtils.configureAnimation(builder, addControllerCopy(-1, 0x23b, 4, 9, 8, 0.5f), 1.2f);
        ConversionUtils.drawPairScaled(builder, addControllerCopy(-1, 0x23b, 3, 9, 8, 0.5f), 1.4f);
        builder.add(addAdjustedController(0x23b, 1, 9, 11, 0.5f, 0f));
        builder.add(addAdjustedController(0x23b, 2, 9, 11, 0.5f, 0f));
        builder.add(buildFadeOutAction(16, 1));
        builder.add(buildPositionAction(0.25f, 0f));
        builder.endGroup();
        builder.endGroup();

        builder.beginGroup();
        builder.add(1.64f);
        builder.endGroup();
        // The scale animation runs from -0.30004883 to 0.30004883, and the move animation from
        // 0.30004883 to 0.
        builder.add(buildScaleAnimation(16, 2, 0.016f, 0.032f, -0.30004883f, 0.30004883f, 1));
        builder.add(buildMoveAnimation(16, 2, 0.016f, 0.032f, 0.30004883f, 0f, 4));
        builder.add(buildColorAction(4, 0f, 0.9375f, 0.075f, 0));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();

        builder.endGroup();
        builder.addInstant(buildLoopAction(1, true));
        builder.addInstant(buildLoopAction(0, true));
        builder.endGroup();

        builder.endGroup();
        builder.addInstant(buildLoopAction(2, false));
        builder.add(buildFadeOutAction(16, 0));
        ConversionUtils.drawPairAndFlush(builder, buildColorAction(4, 0.9375f, 0f, 0.075f, 0));
        // The builder becomes currentAction before context.renderSettings is appended and before
        // play runs.
        currentAction = builder;
        builder.add(context.renderSettings);
        context.play(currentAction);
        return this;
    }
}
