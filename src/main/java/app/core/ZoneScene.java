/*
 * Builds and immediately plays a scripted effect sequence for the target unit. build resets a
 * SceneBuilder21, feeds it in order the opening color and loop switches, then timed sprite spawns,
 * strikes, controller copies and a group of scale, move and fade steps on slot 16, and finally the
 * closing switches. It then stores the builder as currentAction, adds the context table and plays
 * it, returning this scene.
 */
package app.core;

public final class ZoneScene extends Scene {

    public ZoneScene(final BattleUnit target) {
        super(target);
    }

    @Override
    public Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.reset();

        // The closing steps swap these color ramps: channel 2 runs 0 to 1 here and 1 to 0 at the
        // end, and channel 3 does the reverse.
        builder.add(buildIconAction(0, 0.4F));
        ConversionUtils.drawPair(builder, buildColorAction(2, (float) 0, 1.0F, 0.025F, 0));
        builder.add(buildColorAction(3, 1.0F, 0, 0.025F, 0));
        builder.append(buildRemoveAction(18));
        builder.add(buildSpawnEffectAction(2, 8, 8, 0.016F));
        // Loops 1 and 0 start off and loop 2 on; the closing steps invert each of these flags.
        builder.append(buildLoopAction(1, false));
        builder.append(buildLoopAction(0, false));
        builder.append(buildLoopAction(2, true));

        builder.add(buildSpawnAction((byte) 2, (short) 1445, 1, 14, 0.0F, (float) 230 / 256, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1376, 1, 14, 916.6667F, 0.0F, owner));
        builder.add(buildStrikeAction(1, 0, 0.0F, 800.0F));
        builder.append(playEffect(344));
        builder.add(addControllerCopy(-1, 344, 1, 9, 8, 0.5F));
        ConversionUtils.drawPairScaled(builder, addControllerCopy(-1, 344, 2, 9, 11, 0.5F), 1.0F);
        builder.add(buildIconAction(1, 0.8F));
        builder.add(buildSpawnAction((byte) 2, (short) 1407, 2, 14, 0.0F, (float) 230 / 256, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1376, 2, 14, 1333.3334F, 0.0F, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1425, 1, 14, 0.0F, (float) 180 / 256, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1376, 1, 14, 1333.3334F, 0.0F, owner));
        builder.add(buildStrikeAction(1, 0, 0.0F, 1280.0F));
        builder.add(buildStrikeAction(1, 1, 960.0F, 320.0F));
        builder.add(buildStrikeAction(2, 1, 960.0F, 320.0F));

        ConversionUtils.drawPairScaled(builder, buildStrikeAction(2, 0, 0.0F, 1280.0F), 1.4F);

        builder.add(buildColorFade(16, 0.25F, 0, 0.75F, 32767));
        builder.add(addControllerCopy(-1, 344, 0, 11, 8, 0.5F));

        // These four spawns differ only in the fifth argument, which steps by 166.67: 0, 166.67,
        // 333.33 and 500.
        builder.add(buildSpawnAction((byte) 2, (short) 1420, 0, 16, 0.0F, 0.9921875F, owner));
        builder.add(
            buildSpawnAction((byte) 2, (short) 1420, 0, 16, 166.66667F, 0.9921875F,
                owner));
        builder.add(
            buildSpawnAction((byte) 2, (short) 1420, 0, 16, 333.33334F, 0.9921875F,
                owner));
        builder.add(
            buildSpawnAction((byte) 2, (short) 1420, 0, 16, 500.0F, 0.9921875F,
                owner));
        builder.add(buildFadeOutAction(16, 1));
        builder.add(
            buildScaleAnimation(16, 2, 0.016F, 0.032F, 0.30004883F, -0.19995117F,
                8));

        ConversionUtils.drawPairScaled(
            builder, buildMoveAnimation(16, 2, 0.032F, 0.016F, 0.30004883F, 0.0F,
                8),
            2.0F);

        ConversionUtils.drawPairScaled(builder, buildColorFade(16, 0.25F, 0.75F, 0, 32767), 2.72F);

        ConversionUtils.drawPair(builder, buildColorAction(3, 0, 1.0F, 0.05F, 0));
        builder.add(buildColorAction(2, 1.0F, 0, 0.025F, 0));
        builder.append(buildLoopAction(1, true));
        builder.append(buildLoopAction(0, true));
        builder.append(buildLoopAction(2, false));
        builder.add(buildFadeOutAction(16, 0));
        ConversionUtils.drawPair(builder, buildPositionAction(0.4F, 0.0F));
        // The table is added after currentAction is assigned, so it is the last entry of the same
        // builder that play receives.
        this.currentAction = builder;
        builder.add(this.context.table);
        this.context.play(this.currentAction);
        return this;
    }
}
