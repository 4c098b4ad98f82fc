/*
 * Builds and starts a two-block scene for a battle unit, picking the effect id from the owner's
 * held item. build obtains a SceneBuilder21, opens groups and fills a block timed at 0.4 seconds
 * and another at 2.8 seconds with icon, color, spawn, controller and scale actions. It then stores
 * the builder as currentAction, adds the context root to it and passes it to the context to play.
 * The owner is also passed into each spawn action.
 */
package app.core;

public final class StageBuilder2 extends Scene {

    // Every action code plays the same sequence, each with its own effect id.
    @Override
    public final Scene build() {
        // The id is read once; codes 5116 to 5119 map in order to effect ids 710 to 713 (5117
        // gives 711), and any other code falls to the default with 709.
        short code = owner.unitState.heldItemId;
        SceneContext ctx = context;
        switch (code) {
            case 5116: {
                // Fill order: an opening group with the first icon action, then a pushed block for
                // the 0.4-second part, then a second pushed block for the 2.8-second part.
                SceneBuilder21 s = SceneBuilder21.obtain();
                s.beginGroup();
                // Icon action 0 takes 0.4, the same value as the time added after the push below,
                // and icon action 1 ends the first block with 0.3.
                s.add(buildIconAction(0, 0.4f));
                s.push();
                // Like the 2.8 added after the second push, this float gives the block its time in
                // seconds.
                s.add(0.4f);
                s.beginGroup();
                // Flag 16 is set to 1 here and set back with buildFadeOutAction(16, 0) at the end of the
                // 2.8-second group, so the two must change together.
                s.add(buildFadeOutAction(16, 1));
                // This color action's second and third arguments are 0.0 and 0.625, and the one
                // near the end of the second block swaps them to 0.625 and 0.0, so edit the two as
                // a pair.
                ConversionUtils.drawPairScaled(s, buildColorAction(2, 0.0f, 0.625f, 0.075f, 0), 1.0f);
                // The four spawns alternate 1 and 2 in their third argument, all use 14, and step
                // their fifth argument through 0, 583.3333, 916.6667 and 1083.3334.
                s.add(buildSpawnAction((byte) 2, (short) 1846, 1, 14, 0.0f, 0.9921875f, owner));
                s.add(buildSpawnAction((byte) 2, (short) 1419, 2, 14, 583.3333f, 0.9921875f, owner));
                s.add(buildSpawnAction((byte) 2, (short) 1737, 1, 14, 916.6667f, 0.9921875f, owner));
                s.add(buildSpawnAction((byte) 2, (short) 1589, 2, 14, 1083.3334f, 0.9921875f, owner));
                // The effect id given to playEffect recurs in every controller call of this case,
                // nine uses in all, so changing it means changing each of them.
                s.add(playEffect(710));
                // First-block copies use indices 6, 7, 1 and 0 with 9 as fourth argument, the
                // adjusted controller takes 2, and the second block takes 5, 3 and 4 with 11, so
                // each index from 0 to 7 appears exactly once.
                s.add(addControllerCopy(-1, 710, 6, 9, 8, 0.5f));
                s.add(addControllerCopy(-1, 710, 7, 9, 8, 0.5f));
                s.add(addControllerCopy(-1, 710, 1, 9, 8, 0.5f));
                // This last copy goes through drawPairScaled with 2.4 instead of a plain add.
                ConversionUtils.drawPairScaled(s, addControllerCopy(-1, 710, 0, 9, 8, 0.5f), 2.4f);
                s.add(addAdjustedController(710, 2, 9, 11, 0.5f, 240.0f));
                s.add(buildIconAction(1, 0.3f));
                // The two pops balance the push and beginGroup above before the next block is
                // pushed.
                s.pop();
                s.pop();
                s.push();
                // 2.8 equals the 0.4 lead-in plus the 2.4 passed to drawPairScaled in the first
                // block.
                s.add(2.8f);
                s.beginGroup();
                // Both spawns here use 16 as fourth argument, the same number given to
                // buildFadeOutAction, and 0 as fifth; the first uses 0.3125 where the others use
                // 0.9921875.
                s.add(buildSpawnAction((byte) 2, (short) 1593, 1, 16, 0.0f, 0.3125f, owner));
                s.add(buildSpawnAction((byte) 2, (short) 1521, 2, 16, 0.0f, 0.9921875f, owner));
                s.add(addControllerCopy(-1, 710, 5, 11, 8, 0.5f));
                s.add(addControllerCopy(-1, 710, 3, 11, 8, 0.5f));
                s.add(addControllerCopy(-1, 710, 4, 11, 8, 0.5f));
                // The scale range is symmetric, -0.30004883 to 0.30004883, and is appended through
                // ViewUtils3.appendBlock rather than add.
                ViewUtils3.appendBlock(s, buildScaleAnimation(16, 2, 0.0f, 0.096f, -0.30004883f, 0.30004883f, 1));
                s.add(buildColorAction(2, 0.625f, 0.0f, 0.075f, 0));
                s.add(buildPositionAction(0.4f, 0.0f));
                s.add(buildFadeOutAction(16, 0));
                s.pop();
                // The group opened and closed here gets no entries between its two calls.
                s.beginGroup();
                s.pop();
                // currentAction is set before the root is added and play is called, so play
                // receives the same builder that ctx.root was just added to.
                currentAction = s;
                s.add(ctx.root);
                ctx.play(currentAction);
                // Returning this lets the caller keep the scene that is now playing.
                return this;
            }
            // Same steps as 5116, with effect id 711 in all nine places.
            case 5117: {
                SceneBuilder21 s = SceneBuilder21.obtain();
                s.beginGroup();
                s.add(buildIconAction(0, 0.4f));
                s.push();
                s.add(0.4f);
                s.beginGroup();
                s.add(buildFadeOutAction(16, 1));
                ConversionUtils.drawPairScaled(s, buildColorAction(2, 0.0f, 0.625f, 0.075f, 0), 1.0f);
                s.add(buildSpawnAction((byte) 2, (short) 1846, 1, 14, 0.0f, 0.9921875f, owner));
                s.add(buildSpawnAction((byte) 2, (short) 1419, 2, 14, 583.3333f, 0.9921875f, owner));
                s.add(buildSpawnAction((byte) 2, (short) 1737, 1, 14, 916.6667f, 0.9921875f, owner));
                s.add(buildSpawnAction((byte) 2, (short) 1589, 2, 14, 1083.3334f, 0.9921875f, owner));
                s.add(playEffect(711));
                s.add(addControllerCopy(-1, 711, 6, 9, 8, 0.5f));
                s.add(addControllerCopy(-1, 711, 7, 9, 8, 0.5f));
                s.add(addControllerCopy(-1, 711, 1, 9, 8, 0.5f));
                ConversionUtils.drawPairScaled(s, addControllerCopy(-1, 711, 0, 9, 8, 0.5f), 2.4f);
                s.add(addAdjustedController(711, 2, 9, 11, 0.5f, 240.0f));
                s.add(buildIconAction(1, 0.3f));
                s.pop();
                s.pop();
                s.push();
                s.add(2.8f);
                s.beginGroup();
                s.add(buildSpawnAction((byte) 2, (short) 1593, 1, 16, 0.0f, 0.3125f, owner));
                s.add(buildSpawnAction((byte) 2, (short) 1521, 2, 16, 0.0f, 0.9921875f, owner));
                // The second block's copies must carry the same 711 as playEffect above.
                s.add(addControllerCopy(-1, 711, 5, 11, 8, 0.5f));
                s.add(addControllerCopy(-1, 711, 3, 11, 8, 0.5f));
                s.add(addControllerCopy(-1, 711, 4, 11, 8, 0.5f));
                ViewUtils3.appendBlock(s, buildScaleAnimation(16, 2, 0.0f, 0.096f, -0.30004883f, 0.30004883f, 1));
                s.add(buildColorAction(2, 0.625f, 0.0f, 0.075f, 0));
                s.add(buildPositionAction(0.4f, 0.0f));
                s.add(buildFadeOutAction(16, 0));
                s.pop();
                s.beginGroup();
                s.pop();
                currentAction = s;
                s.add(ctx.root);
                ctx.play(currentAction);
                return this;
            }
            // Same steps as 5116, with effect id 712 in all nine places.
            case 5118: {
                SceneBuilder21 s = SceneBuilder21.obtain();
                s.beginGroup();
                s.add(buildIconAction(0, 0.4f));
                s.push();
                s.add(0.4f);
                s.beginGroup();
                s.add(buildFadeOutAction(16, 1));
                ConversionUtils.drawPairScaled(s, buildColorAction(2, 0.0f, 0.625f, 0.075f, 0), 1.0f);
                s.add(buildSpawnAction((byte) 2, (short) 1846, 1, 14, 0.0f, 0.9921875f, owner));
                s.add(buildSpawnAction((byte) 2, (short) 1419, 2, 14, 583.3333f, 0.9921875f, owner));
                s.add(buildSpawnAction((byte) 2, (short) 1737, 1, 14, 916.6667f, 0.9921875f, owner));
                s.add(buildSpawnAction((byte) 2, (short) 1589, 2, 14, 1083.3334f, 0.9921875f, owner));
                s.add(playEffect(712));
                s.add(addControllerCopy(-1, 712, 6, 9, 8, 0.5f));
                s.add(addControllerCopy(-1, 712, 7, 9, 8, 0.5f));
                s.add(addControllerCopy(-1, 712, 1, 9, 8, 0.5f));
                ConversionUtils.drawPairScaled(s, addControllerCopy(-1, 712, 0, 9, 8, 0.5f), 2.4f);
                s.add(addAdjustedController(712, 2, 9, 11, 0.5f, 240.0f));
                s.add(buildIconAction(1, 0.3f));
                s.pop();
                s.pop();
                s.push();
                s.add(2.8f);
                s.beginGroup();
                s.add(buildSpawnAction((byte) 2, (short) 1593, 1, 16, 0.0f, 0.3125f, owner));
                s.add(buildSpawnAction((byte) 2, (short) 1521, 2, 16, 0.0f, 0.9921875f, owner));
                s.add(addControllerCopy(-1, 712, 5, 11, 8, 0.5f));
                s.add(addControllerCopy(-1, 712, 3, 11, 8, 0.5f));
                s.add(addControllerCopy(-1, 712, 4, 11, 8, 0.5f));
                ViewUtils3.appendBlock(s, buildScaleAnimation(16, 2, 0.0f, 0.096f, -0.30004883f, 0.30004883f, 1));
                s.add(buildColorAction(2, 0.625f, 0.0f, 0.075f, 0));
                s.add(buildPositionAction(0.4f, 0.0f));
                s.add(buildFadeOutAction(16, 0));
                s.pop();
                s.beginGroup();
                s.pop();
                currentAction = s;
                s.add(ctx.root);
                ctx.play(currentAction);
                return this;
            }
            // Same steps as 5116, with effect id 713 in all nine places.
            case 5119: {
                SceneBuilder21 s = SceneBuilder21.obtain();
                s.beginGroup();
                s.add(buildIconAction(0, 0.4f));
                s.push();
                s.add(0.4f);
                s.beginGroup();
                s.add(buildFadeOutAction(16, 1));
                ConversionUtils.drawPairScaled(s, buildColorAction(2, 0.0f, 0.625f, 0.075f, 0), 1.0f);
                s.add(buildSpawnAction((byte) 2, (short) 1846, 1, 14, 0.0f, 0.9921875f, owner));
                s.add(buildSpawnAction((byte) 2, (short) 1419, 2, 14, 583.3333f, 0.9921875f, owner));
                s.add(buildSpawnAction((byte) 2, (short) 1737, 1, 14, 916.6667f, 0.9921875f, owner));
                s.add(buildSpawnAction((byte) 2, (short) 1589, 2, 14, 1083.3334f, 0.9921875f, owner));
                s.add(playEffect(713));
                s.add(addControllerCopy(-1, 713, 6, 9, 8, 0.5f));
                s.add(addControllerCopy(-1, 713, 7, 9, 8, 0.5f));
                s.add(addControllerCopy(-1, 713, 1, 9, 8, 0.5f));
                ConversionUtils.drawPairScaled(s, addControllerCopy(-1, 713, 0, 9, 8, 0.5f), 2.4f);
                s.add(addAdjustedController(713, 2, 9, 11, 0.5f, 240.0f));
                s.add(buildIconAction(1, 0.3f));
                s.pop();
                s.pop();
                s.push();
                s.add(2.8f);
                s.beginGroup();
                s.add(buildSpawnAction((byte) 2, (short) 1593, 1, 16, 0.0f, 0.3125f, owner));
                s.add(buildSpawnAction((byte) 2, (short) 1521, 2, 16, 0.0f, 0.9921875f, owner));
                s.add(addControllerCopy(-1, 713, 5, 11, 8, 0.5f));
                s.add(addControllerCopy(-1, 713, 3, 11, 8, 0.5f));
                s.add(addControllerCopy(-1, 713, 4, 11, 8, 0.5f));
                ViewUtils3.appendBlock(s, buildScaleAnimation(16, 2, 0.0f, 0.096f, -0.30004883f, 0.30004883f, 1));
                s.add(buildColorAction(2, 0.625f, 0.0f, 0.075f, 0));
                s.add(buildPositionAction(0.4f, 0.0f));
                s.add(buildFadeOutAction(16, 0));
                s.pop();
                s.beginGroup();
                s.pop();
                currentAction = s;
                s.add(ctx.root);
                ctx.play(currentAction);
                return this;
            }
            // Any held item id outside 5116 to 5119 lands here and uses 709, one below the first
            // mapped id.
            default: {
                SceneBuilder21 s = SceneBuilder21.obtain();
                s.beginGroup();
                s.add(buildIconAction(0, 0.4f));
                s.push();
                s.add(0.4f);
                s.beginGroup();
                s.add(buildFadeOutAction(16, 1));
                ConversionUtils.drawPairScaled(s, buildColorAction(2, 0.0f, 0.625f, 0.075f, 0), 1.0f);
                s.add(buildSpawnAction((byte) 2, (short) 1846, 1, 14, 0.0f, 0.9921875f, owner));
                s.add(buildSpawnAction((byte) 2, (short) 1419, 2, 14, 583.3333f, 0.9921875f, owner));
                s.add(buildSpawnAction((byte) 2, (short) 1737, 1, 14, 916.6667f, 0.9921875f, owner));
                s.add(buildSpawnAction((byte) 2, (short) 1589, 2, 14, 1083.3334f, 0.9921875f, owner));
                s.add(playEffect(709));
                s.add(addControllerCopy(-1, 709, 6, 9, 8, 0.5f));
                s.add(addControllerCopy(-1, 709, 7, 9, 8, 0.5f));
                s.add(addControllerCopy(-1, 709, 1, 9, 8, 0.5f));
                ConversionUtils.drawPairScaled(s, addControllerCopy(-1, 709, 0, 9, 8, 0.5f), 2.4f);
                s.add(addAdjustedController(709, 2, 9, 11, 0.5f, 240.0f));
                s.add(buildIconAction(1, 0.3f));
                s.pop();
                s.pop();
                s.push();
                s.add(2.8f);
                s.beginGroup();
                s.add(buildSpawnAction((byte) 2, (short) 1593, 1, 16, 0.0f, 0.3125f, owner));
                s.add(buildSpawnAction((byte) 2, (short) 1521, 2, 16, 0.0f, 0.9921875f, owner));
                s.add(addControllerCopy(-1, 709, 5, 11, 8, 0.5f));
                s.add(addControllerCopy(-1, 709, 3, 11, 8, 0.5f));
                s.add(addControllerCopy(-1, 709, 4, 11, 8, 0.5f));
                ViewUtils3.appendBlock(s, buildScaleAnimation(16, 2, 0.0f, 0.096f, -0.30004883f, 0.30004883f, 1));
                s.add(buildColorAction(2, 0.625f, 0.0f, 0.075f, 0));
                s.add(buildPositionAction(0.4f, 0.0f));
                s.add(buildFadeOutAction(16, 0));
                s.pop();
                s.beginGroup();
                s.pop();
                // As in the other cases, the builder is stored before it is played.
                currentAction = s;
                s.add(ctx.root);
                ctx.play(currentAction);
                return this;
            }
        }
    }

    /**
     * The unit goes straight to the Scene constructor; build later reads owner's held item.
     */
    public StageBuilder2(BattleUnit unit) {
        super(unit);
    }
}
