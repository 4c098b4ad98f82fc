/*
 * Defines two effect sequences for one unit. asSelf() and build() each take a SceneBuilder21 from
 * obtain() and fill blocks opened with begin(). Each then stores the builder in currentAction,
 * adds context.sceneRoot, passes it to context.play and returns this. asSelf() turns visibility 18
 * on at its start and off in its closing block. build() uses effect ids 725 and 716 and chains
 * colour changes on index 4, where each start value equals the previous end value. Both close with
 * the same position action wrapped by ConversionUtils.drawPair.
 */
package app.core;

public final class PatternRecipeThree extends SpellParticles
{
    @Override
    public final SpellParticles asSelf()
    {
        final SceneBuilder21 builder = SceneBuilder21.obtain();
        builder.begin();
        {
            builder.add(buildSpawnAction((byte) 2, (short) 1440, 1, 14, 0.0f, 0.546875f, owner));
            builder.add(buildSpawnAction((byte) 2, (short) 2036, 2, 14,0.0f, 0.9921875f, owner));
            builder.add(buildVisibilityAction(18, true));
            builder.add(buildIconAction(0, 0.4f));
            builder.add(playEffect(724));
            builder.add(addControllerCopy(-1,724,0,9,8,0.5f));
            builder.add(addControllerCopy(-1,724,1,9,8,0.5f));
            // The controller copies with indices 0 and 1 on effect 724 are added more than once.
            // The two copies in between go through DuelUtils.configureAnimation (0.12f) and
            // ConversionUtils.drawPairScaled (0.2f) instead of a plain add.
            builder.add(addControllerCopy(-1,724,0,9,8,0.5f));
            DuelUtils.configureAnimation(builder, addControllerCopy(-1,724,1,9,8,0.5f), 0.12f);
            ConversionUtils.drawPairScaled(builder, addControllerCopy(-1,724,2,9,8,0.5f), 0.2f);
            builder.add(addControllerCopy(-1,724,1,9,8,0.5f));
            builder.add(addControllerCopy(-1,724,0,9,8,0.5f));
            builder.add(buildMoveAnimation(14, 2, 0.0f, 0.032f, 0.19995117f, 0.0f, 16));
            // The scale animation's last two floats are equal and opposite (0.19995117f,
            // -0.19995117f). build() uses the same shape with 0.30004883f and with 0.100097656f.
            builder.add(buildScaleAnimation(14, 2, 0.0f, 0.32f, 0.19995117f, -0.19995117f, 1));
        }
        builder.end();
        builder.end();
        builder.end();
        builder.begin();
        {
            // Pairs with buildVisibilityAction(18, true) near the top of the first block.
            builder.add(buildVisibilityAction(18, false));
            ConversionUtils.drawPair(builder,buildPositionAction(0.4f,0.0f));
        }
        currentAction = builder;
        builder.add(context.sceneRoot);
        context.play(currentAction);
        return this;
    }
    @Override
    public final SpellParticles build()
    {
        final SceneBuilder21 builder = SceneBuilder21.obtain();
        builder.begin();
        {
            builder.add(buildRemoveAction(24));
            builder.add(buildLoopAction(2, true));
            // Colour index 4 runs as a chain: 0 to 1 here, then 1 to 0.375 (through
            // configureAnimation), then 0.375 to 1, and finally 1 to 0. Each call starts where the
            // previous one ended.
            builder.add(buildColorAction(4, 0.0f, 1.0f, 0.075f, 0));
            builder.add(buildSpawnAction((byte) 2, (short) 1895, 2, 14,0.0f, 0.9921875f, owner));
            builder.add(buildSpawnAction((byte) 2, (short) 1940, 1, 14,0.0f, 0.9921875f, owner));
            builder.add(buildIconAction(0, 0.4f));
            builder.add(playEffect(725));
            builder.add(addControllerCopy(-1,725,0,9,8,0.5f));
            builder.add(playEffect(716));
            builder.add(addControllerCopy(-1,716,0,9,8,0.5f));
            builder.add(buildScaleAnimation(14, 2, 0.0f, 0.32f, 0.30004883f, -0.30004883f, 1));
            // Loop index 0 is turned off here and index 1 in the next block, and both are switched
            // back on near the end of build(). Index 2 is set on at the start and is not cleared
            // in this method.
            builder.add(buildLoopAction(0, false));
        }
        builder.end();
        builder.begin();
        {
            builder.add(buildSpawnAction((byte) 2, (short) 1440, 1, 16,0.0f, 0.9921875f, owner));
            // The 1449 spawns space the fifth argument 416.67 apart (416.67, 833.33, 1250,
            // 1666.67). Over the same steps the sixth roughly halves: 0.9921875, 0.625, 0.3125,
            // 0.15625.
            builder.add(buildSpawnAction((byte) 2, (short) 1449, 2, 16,416.66666f, 0.9921875f, owner));
            builder.add(buildSpawnAction((byte) 2, (short) 1449, 2, 16,833.3333f, 0.625f, owner));
            builder.add(buildSpawnAction((byte) 2, (short) 1449, 2, 16,1250.0f, 0.3125f, owner));
            builder.add(buildSpawnAction((byte) 2, (short) 1449, 2, 16,1666.6666f, 0.15625f, owner));
            builder.add(buildSpawnAction((byte) 2, (short) 1488, 1, 16,666.6667f, 0.9921875f, owner));
            builder.add(buildSpawnAction((byte) 2, (short) 1488, 1, 16,1166.6666f, 0.9921875f, owner));
            builder.add(buildSpawnAction((byte) 2, (short) 1516, 0, 16,0.0f, 0.625f, owner));
            builder.add(buildIconAction(1, 0.4f));
            builder.add(addControllerCopy(-1,716,5,11,8,0.5f));
            builder.add(addControllerCopy(-1,716,6,11,8,0.5f));
            builder.add(addControllerCopy(-1,716,7,11,8,0.5f));
            builder.add(buildLoopAction(1, false));
            DuelUtils.configureAnimation(builder, buildColorAction(4, 1.0f, 0.375f,0.075f, 0), 0.4f);
            // The colour fade on 16 goes from 0.0 to 0.5 here and from 0.5 back to 0.0 later, both
            // times with 0.75f and 32767.
            builder.add(buildColorFade(16, 0.75f, 0.0f,0.5f, 32767));
            ViewUtils3.appendBlock(builder, addControllerCopy(-1,716,2,11,8,0.5f));
            builder.add(buildColorAction(4, 0.375f, 1.0f, 0.075f, 0));
            builder.add(buildFadeOutAction(16, 1));
            ConversionUtils.drawPair(builder, buildScaleAnimation(16, 2, 0.0f, 0.032f, 0.100097656f, -0.100097656f, 1));
            builder.add(buildColorAction(4, 1.0f, 0.0f, 0.075f, 0));
            builder.add(buildLoopAction(0, true));
            builder.add(buildLoopAction(1, true));
            builder.add(buildColorFade(16, 0.75f, 0.5f, 0.0f, 32767));
            builder.add(buildFadeOutAction(16, 0));
            ConversionUtils.drawPair(builder, buildPositionAction(0.4f,0.0f));
        }
        currentAction = builder;
        builder.add(context.sceneRoot);
        context.play(currentAction);
        return this;
    }
    /**
     * The constructor only forwards the unit to SpellParticles; nothing is built until asSelf() or
     * build() is called.
     */
    public PatternRecipeThree(BattleUnit battleUnit){ super(battleUnit); }
}
