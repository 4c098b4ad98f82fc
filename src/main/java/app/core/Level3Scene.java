/*
 * Defines two fixed action sequences for one scene, each built in a SceneBuilder21, stored as
 * currentAction, given the context layer and played. asSelf runs effect 720 with four controller
 * copies and a symmetric scale animation, while build plays effects 721, 722 and 723, runs two
 * beginGroup sections at speeds 1.2 and 1.6, and ends with ConversionUtils.drawPairAndFlush
 * instead of an endBlock. Both methods return the scene itself.
 */
package app.core;

public final class Level3Scene extends Scene {

    @Override
    public final Scene asSelf() {
        SceneBuilder21 builder = SceneBuilder21.obtain();
        BattleUnit pool = owner;
        builder.reset();
        builder.add(buildIconAction(0, 0.4f));
        builder.add(buildFadeOutAction(14, 1));
        builder.endBlock();
        builder.reset();
        builder.add(buildSpawnAction((byte) 0x2, (short) 1522, 1, 14, 166.66667f, 127f / 128f, pool));
        builder.add(buildSpawnAction((byte) 0x2, (short) 1895, 2, 14, 333.33334f, 127f / 128f, pool));
        builder.addStep(playEffect(720));
        // Controller copies of 720 are added for indices 0 through 3, all with the same 9, 8 and
        // 0.5 arguments.
        builder.add(addControllerCopy(-1, 720, 0, 9, 8, 0.5f));
        builder.add(addControllerCopy(-1, 720, 1, 9, 8, 0.5f));
        builder.add(addControllerCopy(-1, 720, 2, 9, 8, 0.5f));
        builder.add(addControllerCopy(-1, 720, 3, 9, 8, 0.5f));
        // The last two factors are equal and opposite, 0.100097656 and its negative, like the
        // 0.30004883 pair used in build.
        builder.add(buildScaleAnimation(16, 2, 0.0f, 0.032f, 0.100097656f, -0.100097656f, 1));
        builder.endBlock();
        builder.reset();
        builder.add(buildFadeOutAction(14, 0));
        builder.add(buildPositionAction(0.4f, 0.0f));
        builder.endBlock();
        builder.reset();
        builder.endBlock();
        super.currentAction = builder;
        SceneContext ctx = this.context;
        builder.add(ctx.layer);
        ctx.play(builder);
        return this;
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.obtain();
        BattleUnit pool = owner;
        builder.reset();
        builder.addStep(buildRemoveAction(20));
        // Loop 2 is switched on first; loops 0 and 1 are switched off further down and back on
        // after the second group.
        builder.addStep(buildLoopAction(2, true));
        builder.add(buildIconAction(0, 0.4f));
        // Fade-out 14 set to 1 here is set to 0 in the last section, as is fade-out 16 from the
        // first group.
        builder.add(buildFadeOutAction(14, 1));
        builder.add(buildColorAction(4, 0.0f, 1.0f, 0.075f, 0));
        builder.endBlock();
        builder.reset();
        builder.addStep(buildLoopAction(0, false));
        builder.addStep(playEffect(721));
        builder.addStep(playEffect(722));
        builder.addStep(playEffect(723));
        builder.add(addControllerCopy(-1, 722, 1, 9, 8, 0.5f));
        builder.add(addControllerCopy(-1, 723, 1, 9, 8, 0.5f));
        builder.add(addControllerCopy(-1, 721, 3, 9, 8, 0.5f));
        builder.add(buildSpawnAction((byte) 0x2, (short) 1522, 0, 14, 250.0f, 70f / 128f, pool));
        builder.add(buildSpawnAction((byte) 0x2, (short) 1488, 1, 14, 0.0f, 127f / 128f, pool));
        builder.add(buildSpawnAction((byte) 0x2, (short) 1707, 2, 14, 1166.6666f, 70f / 128f, pool));
        builder.add(buildStrikeAction(2, 0, 1120.0f, 480.0f));
        builder.add(buildSpawnAction((byte) 0x2, (short) 1376, 2, 14, 1666.6666f, 0.0f, pool));
        builder.beginGroup();
        builder.setSpeed(1.2f);
        builder.reset();
        builder.add(buildIconAction(1, 0.4f));
        builder.add(buildFadeOutAction(16, 1));
        // Each of the three effects started above gets an adjusted controller with the same 9, 11,
        // 0.5 and 240 arguments.
        builder.add(addAdjustedController(721, 0, 9, 11, 0.5f, 240.0f));
        builder.add(addAdjustedController(722, 2, 9, 11, 0.5f, 240.0f));
        builder.add(addAdjustedController(723, 2, 9, 11, 0.5f, 240.0f));
        builder.addStep(buildLoopAction(1, false));
        builder.endBlock();
        builder.endBlock();
        builder.beginGroup();
        builder.setSpeed(1.6f);
        builder.reset();
        // Three spawns of 1521 at 166.67, 500 and 1000, with the last factor falling from 127/128
        // to 80/128 to 55/128.
        builder.add(buildSpawnAction((byte) 0x2, (short) 1521, 1, 16, 166.66667f, 127f / 128f, pool));
        builder.add(buildSpawnAction((byte) 0x2, (short) 1521, 1, 16, 500.0f, 80f / 128f, pool));
        builder.add(buildSpawnAction((byte) 0x2, (short) 1521, 1, 16, 1000.0f, 55f / 128f, pool));
        builder.add(buildSpawnAction((byte) 0x2, (short) 1908, 2, 16, 166.66667f, 50f / 128f, pool));
        builder.add(buildSpawnAction((byte) 0x2, (short) 1748, 3, 16, 0.0f, 50f / 128f, pool));
        builder.add(buildStrikeAction(3, 0, 0.0f, 1600.0f));
        builder.add(buildStrikeAction(3, 1, 1120.0f, 320.0f));
        builder.add(buildSpawnAction((byte) 0x2, (short) 1376, 3, 16, 1666.6666f, 0.0f, pool));
        // Colour action 3 falls from 1 to 0 before the effect and scale steps and rises back to 1
        // after the controller copies.
        builder.add(buildColorAction(3, 1.0f, 0.0f, 0.075f, 0));
        builder.add(buildSpawnEffectAction(2, 0, 8, 0.032f));
        builder.add(buildScaleAnimation(16, 3, 0.0f, 0.032f, 0.30004883f, -0.30004883f, 3));
        builder.add(addControllerCopy(-1, 721, 1, 11, 8, 0.5f));
        builder.add(addControllerCopy(-1, 722, 0, 11, 8, 0.5f));
        ConversionUtils.drawPair(builder, addControllerCopy(-1, 721, 2, 11, 8, 0.5f));
        builder.add(buildColorAction(3, 0.0f, 1.0f, 0.075f, 0));
        builder.endBlock();
        builder.reset();
        builder.addStep(buildLoopAction(0, true));
        builder.addStep(buildLoopAction(1, true));
        builder.endBlock();
        builder.reset();
        // Colour action 2 ends at 0 and both fade-outs are set back to 0 before the final position
        // step.
        builder.add(buildColorAction(2, 1.0f, 0.0f, 0.075f, 0));
        builder.add(buildFadeOutAction(16, 0));
        builder.add(buildFadeOutAction(14, 0));
        ConversionUtils.drawPairAndFlush(builder, buildPositionAction(0.4f, 0.0f));
        super.currentAction = builder;
        SceneContext ctx = this.context;
        builder.add(ctx.layer);
        ctx.play(builder);
        return this;
    }
    
    public Level3Scene(BattleUnit unit) {
        super(unit);
    }
}
