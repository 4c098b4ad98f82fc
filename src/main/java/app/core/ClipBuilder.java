/*
 * Scripts one timed animation sequence for the owning battle unit and starts it. build() fills a
 * SceneBuilder21 obtained at the start of the call. The builder gets blocks opened by push, or by
 * beginGroup followed by a delay and push, and each block holds instant and timed actions made by
 * the inherited helpers. The builder is then stored as currentAction, attached to the context
 * target and passed to context.play. Calling build() again calls obtain again and replaces
 * currentAction.
 */
package app.core;

public final class ClipBuilder extends Scene {
    public ClipBuilder(BattleUnit unit) {
        super(unit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.obtain();
        // This first block waits 0.6 and then calls buildVisibilityAction(18, true). The closing
        // block calls it with false after its own 0.6 delay.
        builder.push();
        builder.delay(0.6f);
        builder.addInstant(buildVisibilityAction(18, true));
        builder.pop();
        builder.push();
        // Loop flags are set here to 2 on and 0 and 1 off. The closing block sets all three the
        // other way round.
        builder.addInstant(buildRemoveAction(29));
        builder.addInstant(buildLoopAction(2, true));
        // Color action 4 ramps from 0 to 0.8125 here, while action 3 ramps from 0.8125 to 0 in the
        // next block; both use a 0.025 step.
        builder.add(buildColorAction(4, 0.0f, 0.8125f, 0.025f, 0));
        builder.pop();
        builder.push();
        builder.addInstant(buildLoopAction(1, false));
        builder.addInstant(buildLoopAction(0, false));
        builder.add(buildColorAction(3, 0.8125f, 0.0f, 0.025f, 0));
        builder.add(buildSpawnEffectAction(4, 36, 0, 3.2f));
        builder.add(buildSpawnAction((byte)2, (short)1818, 1, 14, 0.0f, 0.703125f, this.owner));
        builder.add(buildSpawnAction((byte)2, (short)1376, 1, 14, 2333.3333f, 0.0f, this.owner));
        builder.add(buildStrikeAction(1, 0, 0.0f, 2240.0f));
        builder.add(buildStrikeAction(1, 1, 1600.0f, 640.0f));
        builder.add(buildSpawnAction((byte)2, (short)1817, 3, 14, 250.0f, 0.9921875f, this.owner));
        // These three 1420 spawns are 416.67 apart: 583.33, then 1000, then 1416.67.
        builder.add(buildSpawnAction((byte)2, (short)1420, 2, 16, 583.3333f, 0.9375f, this.owner));
        builder.add(buildSpawnAction((byte)2, (short)1420, 2, 16, 1000.0f, 0.9375f, this.owner));
        builder.add(buildSpawnAction((byte)2, (short)1420, 2, 16, 1416.6666f, 0.9375f, this.owner));
        // playEffect(412) is queued before every addControllerCopy call that passes 412.
        builder.addInstant(playEffect(412));
        // These actions go through DuelUtils.configureAnimation or ConversionUtils.drawPairScaled
        // with an extra factor (0.06, 0.22) instead of a plain add.
        DuelUtils.configureAnimation(builder, buildScaleAnimation(14, 1, 0.0f, 0.096f, 0.100097656f, 1.0f, 0), 0.06f);
        ConversionUtils.drawPairScaled(builder, buildMoveAnimation(14, 2, 0.0f, 0.032f, 0.39990234f, 0.0f, 2), 0.22f);
        builder.add(addControllerCopy(-1, 412, 3, 0, 0, 0.0f));
        builder.add(buildMoveAnimation(14, 1, 0.0f, 0.320f, 0.0f, 10.0f, 0));
        builder.add(addControllerCopy(-1, 412, 2, 9, 8, 0.400f));
        builder.delay(0.6f);
        builder.pop();
        builder.pop();
        // The group delayed by 0.42 starts with tint 3 and ends with tint 4. Its three move and
        // scale runs are passed to drawPairScaled at 0.74, 1.06 and 1.38, which are 0.32 apart.
        builder.beginGroup();
        builder.delay(0.42f);
        builder.push();
        builder.add(buildTintAction(14, 3));
        builder.add(buildScaleAnimation(14, 1, 0.0f, 0.096f, 1.0f, 1.0f, 0));
        builder.add(addControllerCopy(-1, 412, 0, 11, 8, 0.400f));
        builder.add(addControllerCopy(-1, 412, 1, 11, 8, 0.400f));
        builder.add(buildFadeOutAction(16, 1));
        builder.add(buildScaleAnimation(16, 2, 0.0f, 0.048f, -0.30004883f, 0.30004883f, 1));
        ConversionUtils.drawPairScaled(builder, buildMoveAnimation(16, 1, 0.0f, 0.032f, 0.5f, 0.0f, 0), 0.74f);
        builder.add(addControllerCopy(-1, 412, 3, 0, 0, 0.0f));
        builder.add(addControllerCopy(-1, 412, 0, 11, 8, 0.400f));
        builder.add(addControllerCopy(-1, 412, 1, 11, 8, 0.400f));
        builder.add(buildScaleAnimation(16, 2, 0.0f, 0.048f, -0.30004883f, 0.30004883f, 1));
        ConversionUtils.drawPairScaled(builder, buildMoveAnimation(16, 1, 0.0f, 0.032f, 0.5f, 0.0f, 0), 1.06f);
        builder.add(addControllerCopy(-1, 412, 3, 0, 0, 0.0f));
        builder.add(addControllerCopy(-1, 412, 0, 11, 8, 0.400f));
        builder.add(addControllerCopy(-1, 412, 1, 11, 8, 0.400f));
        builder.add(buildMoveAnimation(16, 1, 0.0f, 0.032f, 0.5f, 0.0f, 0));
        builder.add(buildScaleAnimation(16, 2, 0.0f, 0.048f, -0.30004883f, 0.30004883f, 1));
        ConversionUtils.drawPairScaled(builder, buildMoveAnimation(14, 5, 0.0f, 0.320f, 0.0f, 0.0f, 0), 1.38f);
        builder.add(buildTintAction(14, 4));
        builder.pop();
        builder.pop();
        // From 1.44 to 2.16 the groups are spaced 0.06 apart, 13 in all. They alternate tint 4 and
        // tint 3, starting and ending on 4, so adding or dropping a single group changes which
        // tint comes last.
        builder.beginGroup();
        builder.delay(1.44f);
        builder.push();
        builder.add(buildFadeOutAction(16, 0));
        builder.add(buildMoveAnimation(16, 1, 0.0f, 0.096f, -1.5f, 0.0f, 0));
        builder.add(buildTintAction(14, 4));
        builder.pop();
        builder.pop();
        builder.beginGroup();
        builder.delay(1.5f);
        builder.push();
        builder.add(buildTintAction(14, 3));
        builder.pop();
        builder.pop();
        builder.beginGroup();
        builder.delay(1.56f);
        builder.push();
        builder.add(buildTintAction(14, 4));
        builder.pop();
        builder.pop();
        builder.beginGroup();
        builder.delay(1.62f);
        builder.push();
        builder.add(buildTintAction(14, 3));
        builder.pop();
        builder.pop();
        builder.beginGroup();
        builder.delay(1.68f);
        builder.push();
        builder.add(buildTintAction(14, 4));
        builder.pop();
        builder.pop();
        builder.beginGroup();
        builder.delay(1.74f);
        builder.push();
        builder.add(buildTintAction(14, 3));
        builder.pop();
        builder.pop();
        builder.beginGroup();
        builder.delay(1.8f);
        builder.push();
        builder.add(buildTintAction(14, 4));
        builder.pop();
        builder.pop();
        builder.beginGroup();
        builder.delay(1.86f);
        builder.push();
        builder.add(buildTintAction(14, 3));
        builder.pop();
        builder.pop();
        builder.beginGroup();
        builder.delay(1.92f);
        builder.push();
        builder.add(buildTintAction(14, 4));
        builder.pop();
        builder.pop();
        builder.beginGroup();
        builder.delay(1.98f);
        builder.push();
        builder.add(buildTintAction(14, 3));
        builder.pop();
        builder.pop();
        builder.beginGroup();
        builder.delay(2.04f);
        builder.push();
        builder.add(buildTintAction(14, 4));
        builder.pop();
        builder.pop();
        builder.beginGroup();
        builder.delay(2.1f);
        builder.push();
        builder.add(buildTintAction(14, 3));
        builder.pop();
        builder.pop();
        builder.beginGroup();
        builder.delay(2.16f);
        builder.push();
        builder.add(buildTintAction(14, 4));
        builder.pop();
        builder.pop();
        builder.pop();
        // Closing block: color 3 ramps from 0 to 1 with factor 0.32 and color 2 from 1 to 0. It
        // then restores loops 0 and 1 on and 2 off, waits 0.6 and hides 18.
        builder.push();
        DuelUtils.configureAnimation(builder, buildColorAction(3, 0.0f, 1.0f, 0.05f, 0), 0.32f);
        builder.add(buildColorAction(2, 1.0f, 0.0f, 0.025f, 0));
        builder.addInstant(buildLoopAction(0, true));
        builder.addInstant(buildLoopAction(1, true));
        builder.addInstant(buildLoopAction(2, false));
        builder.delay(0.6f);
        builder.addInstant(buildVisibilityAction(18, false));
        builder.pop();
        builder.pop();
        builder.pop();
        builder.push();
        builder.pop();
        // The builder is stored first, then attached to the target, and play receives the stored
        // currentAction.
        this.currentAction = builder;
        SceneContext context = this.context;
        builder.attach(context.target);
        context.play(this.currentAction);
        return this;
    }
}
