/*
 * Builds and plays a scripted scene in four groups. The first adds two spawns on 1895 and a color
 * step from 0.0f to 0.8125f. The second removes 10 and turns loop 2 on and loops 1 and 0 off
 * around a spawn effect. The third holds spawn effects, spawns, strikes and effect 230 with its
 * controller copies. The closing group reverses the loop switches, the fade and the color. The
 * builder then becomes currentAction, is attached to the context root and is played.
 */
package app.core;

public final class SkySceneBuilder extends Scene {

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();

        builder.begin();
        builder.add(buildSpawnAction((byte)2, (short)1895, 1, 16, 333.33334f, 0.9921875f, owner));
        builder.add(buildSpawnAction((byte)2, (short)1895, 2, 16, 833.3333f, 0.9921875f, owner));
        builder.add(buildColorAction(2, 0.0f, 0.8125f, 0.05f, 0));
        builder.end();

        builder.begin();
        builder.addParallel(buildRemoveAction(10));
        builder.addParallel(buildLoopAction(2, true));
        builder.add(buildSpawnEffectAction(4, 0, 22, 0.48f));
        builder.addParallel(buildLoopAction(1, false));
        builder.addParallel(buildLoopAction(0, false));
        builder.add(buildIconAction(1, 0.4f));
        builder.end();

        builder.begin();
        // Four effect steps go through drawPair rather than add, with third arguments 18, 14, 10
        // and -14; the -22 step after them is added directly.
        ConversionUtils.drawPair(builder, buildSpawnEffectAction(4, 0, 18, 0.32f));
        ConversionUtils.drawPair(builder, buildSpawnEffectAction(4, 0, 14, 0.16f));
        ConversionUtils.drawPair(builder, buildSpawnEffectAction(4, 0, 10, 0.16f));
        ConversionUtils.drawPair(builder, buildSpawnEffectAction(4, 0, -14, 0.16f));
        builder.add(buildSpawnEffectAction(4, 0, -22, 0.96f));
        builder.add(buildFadeOutAction(14, 1));
        builder.add(buildSpawnAction((byte)2, (short)1416, 1, 16, 0.0f, 0.9921875f, owner));
        builder.add(buildSpawnAction((byte)2, (short)1376, 1, 16, 1000.0f, 0.0f, owner));
        builder.add(buildSpawnAction((byte)2, (short)1418, 2, 16, 0.0f, 0.9921875f, owner));
        builder.add(buildSpawnAction((byte)2, (short)1376, 2, 16, 1000.0f, 0.0f, owner));
        // Both strike steps use the same 640.0f and 320.0f values, for 1 and 2.
        builder.add(buildStrikeAction(1, 1, 640.0f, 320.0f));
        builder.add(buildStrikeAction(2, 1, 640.0f, 320.0f));
        builder.addParallel(playEffect(230));

        builder.add(addControllerCopy(-1, 230, 0, 11, 8, 0.5f));
        builder.add(addControllerCopy(-1, 230, 1, 11, 8, 0.25f));
        builder.add(addControllerCopy(-1, 230, 2, 11, 8, 0.25f));
        builder.add(buildMoveAnimation(16, 3, 0.032f, 0.016f, 0.30004883f, 0.0f, 3));
        builder.end();

        builder.begin();
        // These three switches are the reverse of the ones in the second group: loops 1 and 0 on,
        // loop 2 off.
        builder.addParallel(buildLoopAction(1, true));
        builder.addParallel(buildLoopAction(0, true));
        builder.addParallel(buildLoopAction(2, false));
        builder.add(buildFadeOutAction(14, 0));
        builder.add(buildPositionAction(0.4f, 0.0f));
        // The last color step runs 0.8125f back to 0.0f, mirroring the first group, and goes
        // through drawPairAndFlush just before the builder is stored.
        ConversionUtils.drawPairAndFlush(builder, buildColorAction(2, 0.8125f, 0.0f, 0.05f, 0));
        this.currentAction = builder;
        SceneContext host = this.context;
        builder.attach(host.root);
        host.play(this.currentAction);
        return this;
    }

    public SkySceneBuilder(BattleUnit unit) {
        super(unit);
    }
}
