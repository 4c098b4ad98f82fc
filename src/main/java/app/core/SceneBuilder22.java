/*
 * Builds one fixed action sequence for the attacking unit and starts it. Actions go into a fresh
 * SceneBuilder21 between beginGroup and endGroup brackets. First comes an icon action, then a
 * batch of spawn actions with a strike and an effect, then a second spawn batch with fade and
 * scale actions, then a closing fade and position step. The finished builder becomes
 * currentAction, receives the context clock and is played, and build returns this scene.
 */
package app.core;

public final class SceneBuilder22 extends Scene {
    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.beginGroup();
        builder.add(buildIconAction(0, 0.4f));
        builder.endGroup();
        builder.beginGroup();
        // Within this batch the spawn calls run in nondecreasing order of their fifth argument: 0,
        // 166.67, 333.33 and 1166.67 here, then 1166.67, 1416.67 and 1500 after the strike.
        builder.add(buildSpawnAction((byte) 2, (short) 1413, 1, 14, 0.0f, 0.78125f, this.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1412, 2, 14, 166.66667f, 0.78125f, this.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1414, 1, 14, 333.33334f, 0.78125f, this.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1376, 2, 14, 1166.6666f, 0.0f, this.owner));
        builder.add(buildStrikeAction(2, 1, 480.0f, 640.0f));
        builder.add(buildSpawnAction((byte) 2, (short) 1415, 1, 16, 1166.6666f, 0.78125f, this.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1415, 2, 16, 1416.6666f, 0.78125f, this.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1415, 1, 16, 1500.0f, 0.78125f, this.owner));
        // The effect is attached to the builder rather than added as an action. It uses the same
        // id 518 as the two controller calls that follow.
        builder.attach(playEffect(518));
        builder.add(addAdjustedController(518, 0, 9, 11, 0.5f, 0.0f));
        ConversionUtils.drawPairScaled(builder, addControllerCopy(-1, 518, 1, 9, 8, 0.5f), 1.6f);
        builder.add(buildIconAction(1, 0.4f));
        // This batch steps its fifth argument evenly by 83.333: 0, 83.33, 166.67, 250.
        builder.add(buildSpawnAction((byte) 2, (short) 1420, 2, 16, 0.0f, 0.859375f, this.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1420, 2, 16, 83.333336f, 0.859375f, this.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1420, 1, 16, 166.66667f, 0.859375f, this.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1420, 1, 16, 250.0f, 0.859375f, this.owner));
        builder.add(addControllerCopy(-1, 518, 2, 11, 8, 0.5f));
        builder.add(buildFadeOutAction(16, 1));
        builder.add(buildScaleAnimation(16, 2, 0.016f, 0.032f, -0.19995117f, 0.19995117f, 4));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.beginGroup();
        builder.add(buildFadeOutAction(16, 0));
        builder.add(buildPositionAction(0.4f, 0.0f));
        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();
        // currentAction is assigned before the clock is added and before play, so the played
        // sequence is this builder with the clock as its last entry.
        this.currentAction = builder;
        builder.add(this.context.clock);
        this.context.play(this.currentAction);
        return this;
    }

    public SceneBuilder22(BattleUnit attacker) {
        super(attacker);
    }
}
