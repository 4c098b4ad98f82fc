package app.core;

/**
 * Scene that assembles a fixed animation sequence and submits it to its context.
 */
public final class StageOneBuilder3 extends Scene
{
    //region Construction
    /**
     * @param unit the battle unit this scene belongs to
     */
    public StageOneBuilder3(BattleUnit unit) {
        super(unit);
    }
    //endregion

    //region build (Animation-sequence factory)
    /**
     * Builds the animation sequence for this scene and submits it to the context.
     *
     * @return this (fluent)
     */
    @Override
    public Scene build()
    {
        // 1. Root sequence
        SceneBuilder21 root = SceneBuilder21.create();
        // This group is closed by the endGroup in step 11. The later groups each begin after it.
        root.beginGroup(); // begins sub-group

        // 2. Initial icon action
        root.addAction(buildIconAction(0, 0.25F));

        // 3. Immediate steps and colour action
        root.addInstant(buildRemoveAction(9));
        root.addInstant(buildLoopAction(2, true));
        // This colour action runs 0 to 0.9375, and step 5 runs it back from 0.9375 to 0. Steps 11
        // and 13 repeat that pair with a shorter third argument.
        ConversionUtils.drawPair(root, buildColorAction(4, 0.0F, 0.9375F, 0.075F, 0));

        // 4. Spawn effect
        root.addAction(buildSpawnEffectAction(4, -36, 0, 1.6F));

        /* 5. Loop steps and colour action */
        root.addInstant(buildLoopAction(0, false));
        root.addInstant(buildLoopAction(1, false));
        root.addAction(buildColorAction(4, 0.9375F, 0.0F, 0.075F, 0));

        /* 6. Effects 1497 and 1376 */
        root.addAction(buildSpawnAction((byte) 2, (short) 1497, 1, 14, 0.0F, 0.78125F, owner));
        root.addAction(buildSpawnAction((byte) 2, (short) 1376, 1, 14, 833.3333F, 0.0F, owner));

        /* 7. Strike actions */
        root.addAction(buildStrikeAction(1, 0, 0.0F, 640.0F));
        root.addAction(buildStrikeAction(1, 1, 480.0F, 160.0F));

        /* 8. Further spawn actions */
        root.addAction(buildSpawnAction((byte) 2, (short) 1759, 2, 14, 500.0F, 0.9375F, owner));
        root.addAction(buildSpawnAction((byte) 2, (short) 1423, 2, 16, 1000.0F, 0.9921875F, owner));
        root.addAction(buildSpawnAction((byte) 2, (short) 1423, 2, 16, 1250.0F, 0.390625F, owner));
        root.addAction(buildSpawnAction((byte) 2, (short) 1423, 2, 16, 1500.0F, 0.078125F, owner));

        /* 9. Effect 612 and its controllers */
        root.addInstant(playEffect(612));
        // The controllers below refer to effect 612 by the id passed to playEffect, so change all
        // of these ids together.
        root.addAction(addAdjustedController(612, 0, 9, 11, 0.5F, 0.0F));
        root.addAction(addControllerCopy(-1, 612, 1, 9, 8, 0.5F));
        // Only this third controller copy goes through configureAnimation, with 0.8F.
        ConversionUtils.drawPairScaled(root, addControllerCopy(-1, 612, 3, 9, 8, 0.5F), 0.8F);

        /* 10. Final icon action, fade and scale animations */
        root.addAction(buildIconAction(1, 0.25F));
        root.addAction(buildFadeOutAction(16, 1));
        root.addAction(addControllerCopy(-1, 612, 2, 11, 8, 0.5F));
        // The scale offsets are equal and opposite, at ±0.19995117.
        ViewUtils3.appendBlock(root, buildScaleAnimation(16, 2, 0.016F, 0.032F, 0.19995117F, -0.19995117F, 4));

        // 11. Colour action, close sub-group
        root.addAction(buildColorAction(4, 0.0F, 0.9375F, 0.025F, 0));
        root.endGroup();

        // 12. Sub-group #1 – loop steps
        root.beginGroup();
        root.addInstant(buildLoopAction(0, true));
        root.addInstant(buildLoopAction(1, true));
        root.endGroup();

        // 13. Sub-group #2 – fade, position and colour
        root.beginGroup();
        // Step 10 used fade-out mode 1. This sub-group uses mode 0.
        root.addAction(buildFadeOutAction(16, 0));
        root.addAction(buildPositionAction(0.3F, 0.0F));
        ConversionUtils.drawPairAndFlush(root, buildColorAction(4, 0.9375F, 0.0F, 0.025F, 0));   // final colour snap

        // 14. Publish to context & return fluent handle
        this.currentAction = root;
        SceneContext ctx = this.context;
        // root is attached to the context timeline before it is submitted.
        root.attach(ctx.timeline);
        ctx.play(this.currentAction);
        return this;
    }
    //endregion
}
