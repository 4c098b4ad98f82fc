/*
 * Assembles a fixed scripted animation for the given unit and starts it at once. build() records
 * begin/end groups of actions on a SceneBuilder21, stores the builder as the current action,
 * attaches the context viewport and plays it. Every id, timing and coordinate is a literal, so the
 * sequence is identical on each call; this.owner, passed to every spawn action, is the only
 * per-instance input.
 */
package app.core;

public final class StageLayoutBuilder
extends Scene {
    public StageLayoutBuilder(BattleUnit unit) {
        super(unit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.begin();
        builder.add(buildIconAction(0, 0.4f));
        builder.addStep(buildRemoveAction(0));
        builder.addStep(buildLoopAction(2, true));
        builder.end();

        // Main group: spawns and strikes, then effect 317 followed by seven controller copies
        // covering indices 0 to 6, then effect 524 with five copies covering 0 to 4.
        builder.begin();
        builder.add(buildSpawnAction((byte)2, (short)1497, 1, 14, 0.0f, 0.9375f, this.owner));
        builder.add(buildSpawnAction((byte)2, (short)1376, 1, 14, 1166.6666f, 0.0f, this.owner));
        builder.add(buildStrikeAction(1, 0, 0.0f, 960.0f));
        builder.add(buildSpawnAction((byte)2, (short)1475, 1, 14, 1333.3334f, 0.9375f, this.owner));
        builder.add(buildSpawnAction((byte)2, (short)1418, 2, 14, 1083.3334f, 0.859375f, this.owner));
        builder.add(buildSpawnAction((byte)2, (short)1376, 2, 14, 3000.0f, 0.0f, this.owner));
        builder.add(buildStrikeAction(3, 1, 2240.0f, 640.0f));
        builder.addStep(playEffect(317));
        builder.add(addControllerCopy(-1, 317, 5, 9, 8, 0.5f));
        builder.add(addControllerCopy(-1, 317, 1, 9, 8, 0.5f));
        builder.add(addControllerCopy(-1, 317, 2, 9, 8, 0.5f));
        builder.add(addControllerCopy(-1, 317, 3, 9, 8, 0.5f));
        builder.add(addControllerCopy(-1, 317, 6, 9, 8, 0.5f));
        builder.add(addControllerCopy(-1, 317, 0, 9, 8, 0.5f));
        builder.add(addControllerCopy(-1, 317, 4, 9, 8, 0.5f));
        builder.addStep(playEffect(524));
        builder.add(addControllerCopy(-1, 524, 2, 9, 8, 0.5f));
        builder.add(addControllerCopy(-1, 524, 3, 9, 8, 0.5f));
        builder.add(addControllerCopy(-1, 524, 4, 9, 8, 0.5f));
        builder.add(addControllerCopy(-1, 524, 0, 9, 8, 0.5f));
        builder.add(addControllerCopy(-1, 524, 1, 9, 8, 0.5f));
        builder.add(buildSpawnAction((byte)2, (short)1497, 3, 14, 666.6667f, 0.78125f, this.owner));
        builder.add(buildStrikeAction(1, 0, 0.0f, 1280.0f));
        builder.add(buildSpawnAction((byte)2, (short)1458, 4, 14, 1166.6666f, 0.8984375f, this.owner));
        builder.add(buildSpawnAction((byte)2, (short)1458, 5, 14, 1500.0f, 0.8984375f, this.owner));
        builder.add(buildSpawnAction((byte)2, (short)1683, 3, 14, 2166.6667f, 0.8984375f, this.owner));
        // These actions reach the builder through drawPairScaled with a factor (1.4 here, 1.48 and
        // 2.88 below) instead of a direct add.
        ConversionUtils.drawPairScaled(builder, buildSpawnAction((byte)2, (short)1682, 4, 14, 2166.6667f, 0.8984375f, this.owner), 1.4f);
        ConversionUtils.drawPairScaled(builder, buildColorAction(2, 0.0f, 0.8125f, 0.075f, 32767), 1.48f);
        // Visibility of 14 and 16 is switched on and loops 0 and 1 off around the colour fade and
        // scale animation, and both are reversed once those actions are queued.
        builder.addStep(buildVisibilityAction(14, true));
        builder.addStep(buildVisibilityAction(16, true));
        builder.addStep(buildLoopAction(0, false));
        builder.addStep(buildLoopAction(1, false));
        builder.add(buildColorFade(14, 0.75f, 0.0f, 0.625f, 31));
        builder.add(buildFadeOutAction(16, 1));
        ConversionUtils.drawPairScaled(builder, buildScaleAnimation(14, 2, 0.032f, 0.16f, 0.30004883f, -0.30004883f, 1), 2.88f);
        builder.addStep(buildLoopAction(0, true));
        builder.addStep(buildLoopAction(1, true));
        builder.add(buildColorAction(2, 0.8125f, 0.0f, 0.1f, 32767));
        builder.addStep(buildVisibilityAction(14, false));
        builder.addStep(buildVisibilityAction(16, false));
        builder.end();

        builder.end();

        builder.end();

        builder.begin();
        // Runs the colour fade on 14 from 0.625 back to 0.0, undoing the earlier 0.0 to 0.625
        // fade, together with a position action and another fade-out on 16 with 0 where the
        // earlier call passed 1.
        builder.add(buildColorFade(14, 0.75f, 0.625f, 0.0f, 31));
        builder.add(buildPositionAction(0.4f, 0.0f));
        builder.add(buildFadeOutAction(16, 0));
        builder.end();

        builder.begin();
        builder.end();
        // The builder becomes currentAction before the viewport is added, and play() receives that
        // same field, so the context plays the builder filled above.
        this.currentAction = builder;
        builder.add(this.context.viewport);
        this.context.play(this.currentAction);
        return this;
    }
}
