/*
 * Scene whose build() fills one SceneBuilder21 with a fixed sequence of color, spawn, effect,
 * controller, icon, fade, move and position steps. It then attaches the builder to the context
 * timeline, plays it, and returns this so calls can chain.
 */
package app.core;

public final class BurstEffectA extends Scene {
    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.obtain();
        builder.begin();
        builder.setSpeed(0.6f);
        ConversionUtils.drawPair(builder, buildColorAction(4, 0.0f, 0.75f, 0.05f, 0));
        // All four spawns pass byte 2, 16 as the fourth argument and this.owner; they differ in
        // id, in the third argument and in the two float values.
        builder.add(buildSpawnAction((byte) 2, (short) 1450, 1, 16, 0.0f, 0.859375f, this.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1376, 1, 16, 1166.6666f, 0.0f, this.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1451, 2, 16, 1166.6666f, 0.9375f, this.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1451, 1, 16, 1500.0f, 0.46875f, this.owner));
        builder.addEffect(playEffect(209));
        // Each of these three lines calls addAdjustedController(209, ...) anew, matching the 209
        // given to playEffect, and draws the result at scales 0.04, 0.08 and 0.28.
        ConversionUtils.drawPairScaled(builder, addAdjustedController(209, 0, 9, 11, 0.5f, 240.0f), 0.04f);
        ConversionUtils.drawPairScaled(builder, addAdjustedController(209, 0, 9, 11, 0.5f, 240.0f), 0.08f);
        ConversionUtils.drawPairScaled(builder, addAdjustedController(209, 0, 9, 11, 0.5f, 240.0f), 0.28f);
        builder.add(buildIconAction(1, 0.25f));
        builder.add(buildFadeOutAction(16, 1));
        ConversionUtils.drawPairScaled(builder, addControllerCopy(-1, 209, 1, 11, 8, 0.5f), 0.88f);
        builder.add(buildMoveAnimation(16, 2, 0.0f, 0.032f, 0.30004883f, 0.0f, 3));
        // Three end() calls come before the second begin(); the steps after that begin() close the
        // sequence with a fade-out, a position step and a color step.
        builder.end();
        builder.end();
        builder.end();
        builder.begin();
        builder.add(buildFadeOutAction(16, 0));
        builder.add(buildPositionAction(0.4f, 0.0f));
        // This is the first color action with its second and third arguments swapped (0.75 then
        // 0.0), drawn through the flushing variant.
        ConversionUtils.drawPairAndFlush(builder, buildColorAction(4, 0.75f, 0.0f, 0.05f, 0));
        // action must be set before schedule, which is passed this.currentAction. The builder is attached
        // to the timeline first.
        this.currentAction = builder;
        builder.attach(this.context.timeline);
        this.context.play(this.currentAction);
        return this;
    }

    public BurstEffectA(BattleUnit battleUnit) {
        super(battleUnit);
    }
}
