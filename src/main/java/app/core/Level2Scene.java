/*
 * Builds a fixed action sequence in a SceneBuilder21, stores it as currentAction, appends the
 * context layer and plays it. It uses no explicit reset or endBlock sections after the first
 * reset: ConversionUtils.drawPair wraps several steps, and drawScaledFrame with 0.6 is the last
 * call before the builder is stored.
 */
package app.core;

public final class Level2Scene extends Scene {

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.obtain();
        BattleUnit pool = owner;
        builder.reset();
        builder.add(buildIconAction(0, 0.6f));
        ConversionUtils.drawPair(builder, buildColorAction(2, 0.0f, 1.0f, 0.025f, 0));
        // Colour actions 2 and 3 move in opposite directions here, 2 rising from 0 to 1 and 3
        // falling; the same pair is reversed after the move animation.
        builder.add(buildColorAction(3, 1.0f, 0.0f, 0.025f, 0));
        builder.addStep(buildVisibilityAction(18, true));
        builder.add(buildSpawnAction((byte) 0x2, (short) 1426, 1, 14, 333.33334f,  127f / 128f, pool));
        // Four spawns of 1420 at 833.33, 916.67, 1000 and 1083.33, 83.33 apart, alternating the
        // last factor between 110/128 and 127/128.
        builder.add(buildSpawnAction((byte) 0x2, (short) 1420, 1, 14, 833.3333f, 110f / 128f, pool));
        builder.add(buildSpawnAction((byte) 0x2, (short) 1420, 1, 14, 916.6667f, 127f / 128f, pool));
        builder.add(buildSpawnAction((byte) 0x2, (short) 1420, 1, 14, 1000.0f, 110f / 128f, pool));
        builder.add(buildSpawnAction((byte) 0x2, (short) 1420, 1, 14, 1083.3334f, 127f / 128f, pool));
        builder.add(buildSpawnAction((byte) 0x2, (short) 1497, 2, 16, 0.0f, 80f / 128f, pool));
        builder.add(buildSpawnAction((byte) 0x2, (short) 1376, 2, 16, 1833.3334f, 0.0f, pool));
        builder.add(buildStrikeAction(2, 1, 1120.0f, 640.0f));
        builder.add(buildStrikeAction(2, 0, 0.0f, 1600.0f));
        builder.addStep(buildRemoveAction(21));
        builder.add(buildSpawnEffectAction(1, -1200, 0, 1.92f));
        // Loop 2 is enabled and loops 0 and 1 disabled here; each is flipped the other way near
        // the end.
        builder.addStep(buildLoopAction(2, true));
        builder.addStep(buildLoopAction(0, false));
        builder.addStep(buildLoopAction(1, false));
        builder.addStep(playEffect(366));
        builder.add(addControllerCopy(-1, 366, 0, 9, 8, 0.4f));
        builder.add(addControllerCopy(-1, 366, 1, 9, 8, 0.4f));
        builder.add(addControllerCopy(-1, 366, 2, 9, 8, 0.4f));
        builder.add(buildFadeOutAction(16, 1));
        builder.add(buildColorFade(16, 0.25f, 0.0f, 0.8125f, 31));
        ConversionUtils.drawPair(builder, buildMoveAnimation(16, 2, 0.016f, 0.032f, 0.5f, 0.0f, 10));
        builder.add(buildColorAction(3, 0.0f, 1.0f, 0.025f, 0));
        // Reverses the earlier fade on 16 that went from 0 to 0.8125.
        ConversionUtils.drawPair(builder, buildColorFade(16, 0.25f, 0.8125f, 0.0f, 31));
        builder.add(buildColorAction(2, 1.0f, 0.0f, 0.025f, 0));
        builder.addStep(buildLoopAction(1, true));
        builder.addStep(buildLoopAction(0, true));
        builder.addStep(buildLoopAction(2, false));
        builder.add(buildFadeOutAction(16, 0));
        // Visibility of 18, enabled near the start, is disabled here.
        builder.addStep(buildVisibilityAction(18, false));
        ConversionUtils.drawScaledFrame(builder, 0.6f);
        super.currentAction = builder;
        SceneContext ctx = this.context;
        builder.add(ctx.layer);
        ctx.play(builder);
        return this;
    }
    
    public Level2Scene(BattleUnit unit) {
        super(unit);
    }
}
