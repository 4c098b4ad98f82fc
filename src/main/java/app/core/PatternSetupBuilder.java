/*
 * Builds and starts a timed action sequence for the owning BattleUnit. Actions are collected into
 * a pooled SceneBuilder21 inside begin/end groups; the builder then becomes currentAction, is
 * bound to the context's time source and is played.
 */
package app.core;

public final class PatternSetupBuilder extends Scene {
    public PatternSetupBuilder(BattleUnit battleUnit) {
        super(battleUnit);
    }

    @Override
    public Scene build() {
        SceneBuilder21 builder = SceneBuilder21.obtain();
        builder.beginGroup();
        // First group: a spawn of code 1976 at offset 500, together with a removal and an icon
        // action.
        builder.add(buildSpawnAction((byte) 2, (short) 1976, 1, 16, 500.0f, 0.9921875f, this.owner));
        builder.addInstant(buildRemoveAction(24));
        builder.add(buildIconAction(1, 0.4f));
        builder.endGroup();
        builder.beginGroup();
        // Second group runs a color action on 4 from 0 to 1 and switches visibility of 18 on.
        builder.add(buildColorAction(4, 0.0f, 1.0f, 0.075f, 0));
        builder.addInstant(buildVisibilityAction(18, true));
        builder.endGroup();
        builder.beginGroup();
        // Loop 2 is switched on and loops 0 and 1 off here; a later group switches 1 and 0 back
        // on.
        builder.addInstant(buildLoopAction(2, true));
        builder.addInstant(buildLoopAction(0, false));
        builder.addInstant(buildLoopAction(1, false));
        builder.addInstant(playEffect(718));
        DuelUtils.configureAnimation(builder, addControllerCopy(-1, 718, 3, 11, 8, 0.5f), 0.4f);
        // Nine spawns of code 1426 alternate their third argument between 1 and 2 at offsets
        // rising from 0 to 1166.6666, then two of code 1439 follow at 666.6667 and 1333.3334.
        builder.add(buildSpawnAction((byte) 2, (short) 1426, 1, 16, 0.0f, 0.78125f, this.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1426, 2, 16, 133.33333f, 0.8203125f, this.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1426, 1, 16, 266.66666f, 0.9375f, this.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1426, 2, 16, 400.0f, 0.78125f, this.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1426, 1, 16, 583.3333f, 0.7421875f, this.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1426, 2, 16, 666.6667f, 0.859375f, this.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1426, 1, 16, 800.0f, 0.78125f, this.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1426, 2, 16, 933.3333f, 0.9921875f, this.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1426, 1, 16, 1166.6666f, 0.9921875f, this.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1439, 0, 16, 666.6667f, 0.9921875f, this.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1439, 1, 16, 1333.3334f, 0.9921875f, this.owner));
        // The two strikes take the value pairs 656/1600 and 1296/2240; in each pair the second
        // value exceeds the first by 944.
        builder.add(buildStrikeAction(0, 0, 656.0f, 1600.0f));
        builder.add(buildStrikeAction(1, 0, 1296.0f, 2240.0f));
        builder.add(buildSpawnAction((byte) 2, (short) 1413, 1, 16, 3333.3333f, 0.9921875f, this.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1507, 2, 16, 3166.6667f, 0.9921875f, this.owner));
        builder.add(buildSpawnEffectAction(2, 0, 8, 0.032f));
        builder.add(addControllerCopy(-1, 718, 5, 11, 8, 0.25f));
        ConversionUtils.drawPairScaled(builder, addControllerCopy(-1, 718, 4, 11, 8, 0.25f), 1.0f);
        builder.add(buildColorFade(16, 1.25f, 0.0f, 0.5f, 31));
        builder.add(buildFadeOutAction(16, 1));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.add(3.8f);
        builder.beginGroup();
        // Runs the color action on 3 from 1 to 0, controller copies of 718 with slots 2, 0 and 1,
        // then the color action on 3 from 0 back to 1.
        builder.add(buildColorAction(3, 1.0f, 0.0f, 0.075f, 0));
        builder.add(buildScaleAnimation(16, 2, 0.0f, 0.064f, 0.100097656f, -0.100097656f, 6));
        builder.add(addControllerCopy(-1, 718, 2, 11, 8, 0.5f));
        ConversionUtils.drawPairScaled(builder, addControllerCopy(-1, 718, 0, 11, 8, 0.5f), 4.2f);
        builder.add(addControllerCopy(-1, 718, 1, 11, 8, 0.5f));
        ViewUtils3.appendBlock(builder, buildColorAction(3, 0.0f, 1.0f, 0.075f, 0));
        builder.add(buildColorFade(16, 0.75f, 0.5f, 0.0f, 31));
        builder.endGroup();
        builder.beginGroup();
        builder.addInstant(buildLoopAction(1, true));
        builder.addInstant(buildLoopAction(0, true));
        builder.endGroup();
        builder.beginGroup();
        // Mirrors the second group: color on 4 from 1 back to 0, then 18 is hidden and a position
        // action is added.
        builder.add(buildColorAction(4, 1.0f, 0.0f, 0.075f, 0));
        builder.add(buildFadeOutAction(16, 0));
        builder.addInstant(buildVisibilityAction(18, false));
        builder.add(buildPositionAction(0.4f, 0.0f));
        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();
        // The builder is stored as currentAction and bound to the context's timeSource before play
        // receives it; build returns this scene, not a new one.
        this.currentAction = builder;
        builder.attachTo(this.context.timeSource);
        this.context.play(this.currentAction);
        return this;
    }
}
