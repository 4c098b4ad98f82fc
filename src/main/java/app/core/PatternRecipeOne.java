/*
 * Builds and starts a two-block effect sequence for the unit passed to the constructor. build()
 * takes a SceneBuilder21 from obtain(), fills a first block after begin(), adds the value 2.6f
 * between the blocks, and then fills a second block. The builder is then stored in currentAction,
 * given context.sceneRoot and handed to context.play. Several settings made in the first block are
 * set back in the second, so the two blocks should be edited together: fade-out on 14, the colour
 * range on index 2 and the loop flags.
 */
package app.core;

public final class PatternRecipeOne extends SpellParticles
{
    @Override
    public final SpellParticles build()
    { 
        final SceneBuilder21 builder = SceneBuilder21.obtain();
        builder.begin();
        {
            builder.add(buildIconAction(0, 0.4f));
            builder.add(buildFadeOutAction(14, 1));
            // The colour call on index 2 in the second block swaps these two values (0.8125f back
            // to 0.0f), so changing this range means changing its counterpart.
            builder.add(buildColorAction(2, 0.0f, 0.8125f, 0.05f, 0));
            builder.add(playEffect(517));
            builder.add(addControllerCopy(-1,517,0,9,8,0.5f));
            builder.add(addControllerCopy(-1,517,1,9,8,0.5f));
            // This spawn goes through DuelUtils.configureAnimation with 1.4f instead of a plain
            // add.
            DuelUtils.configureAnimation(builder, buildSpawnAction((byte) 2, (short) 1522, 1, 14,166.66667f, 0.9921875f, owner), 1.4f);
            builder.add(addControllerCopy(-1,517,3,9,8,0.25f));
            builder.add(buildSpawnAction((byte) 2, (short) 1427, 1, 14, 0.0f, 0.78125f, owner));
            ConversionUtils.drawPairScaled(builder, buildSpawnAction((byte) 2, (short) 1458, 2, 14, 0.0f, 0.78125f, owner),1.8f);
            builder.add(buildIconAction(1, 0.8f));
            builder.add(addControllerCopy(-1,517,4,0,0,0.0f));
            builder.add(buildSpawnAction((byte) 2,(short) 1427,1,16,0.0f,0.78125f,owner));
            ConversionUtils.drawPairScaled(builder, buildSpawnAction((byte) 2,(short) 1458,2,16,0.0f,0.78125f,owner), 2.2f);
            builder.add(addControllerCopy(-1,517,3,11,8,0.25f));
            builder.add(buildSpawnAction((byte) 2,(short) 1427,1,16,0.0f,0.78125f,owner));
            builder.add(buildSpawnAction((byte) 2,(short) 1458,2,14,0.0f,0.78125f,owner));
        }
        builder.end();
        builder.end();
        builder.endGroup();

        builder.add(2.6f);
        
        builder.begin();
        {
            builder.add(buildRemoveAction(20));
            builder.add(buildSpawnEffectAction(2,0,8,0.016f));
            // The loop flags change in this order: index 2 on, then 1 and 0 off. Near the end of
            // the block, 1 and 0 are switched back on and 2 is switched off.
            builder.add(buildLoopAction(2, true));
            builder.add(buildLoopAction(1, false));
            builder.add(buildLoopAction(0, false));
            builder.add(buildSpawnAction((byte) 2, (short) 1849, 1, 16,0.0f, 0.78125f, owner));
            builder.add(buildSpawnAction((byte) 2, (short) 1885, 2, 16,0.0f, 0.9921875f, owner));
            // The three 1885 spawns step the fifth argument by 166.66667 (0, 166.67, 333.33). Over
            // the same steps the sixth falls from 0.9921875 to 0.390625 to 0.15625.
            builder.add(buildSpawnAction((byte) 2, (short) 1885, 2, 16,166.66667f, 0.390625f, owner));
            builder.add(buildSpawnAction((byte) 2, (short) 1885, 2, 16,333.33334f, 0.15625f, owner));
            builder.add(addControllerCopy(-1,517,2,11,8,0.5f));
            builder.add(buildFadeOutAction(16, 1));
            ViewUtils3.appendBlock(builder, buildMoveAnimation(16, 2, 0.032f, 0.016f, 0.39990234f, 0.0f, 6));
            builder.add(buildColorAction(2, 0.8125f, 0.0f, 0.05f, 0));
            builder.add(buildLoopAction(1, true));
            builder.add(buildLoopAction(0, true));
            builder.add(buildLoopAction(2, false));
            builder.add(buildFadeOutAction(14, 0));
            builder.add(buildFadeOutAction(16, 0));
            ConversionUtils.drawPair(builder,buildPositionAction(0.4f,0.0f));
        }
        // The builder is stored in currentAction before the scene root is added and play is
        // called, so currentAction is already set when context.play runs. Returning this lets
        // calls be chained.
        currentAction = builder;
        builder.add(context.sceneRoot);
        context.play(currentAction);
        return this;
    }
    public PatternRecipeOne(BattleUnit unit) { super(unit); }
}
