/*
 * Builds and plays a battle scene from a single pooled SceneBuilder21 group. The group holds an
 * icon, fade and color lead-in, spawn actions, and effect 219 with three controller copies. A move
 * animation follows, then color and fade actions that mirror the lead-in. The builder becomes the
 * current action, receives the context camera and is played; build returns this.
 */
package app.core;

public final class SceneBuilderB2 extends Scene {
    public SceneBuilderB2(BattleUnit owner) {
        super(owner);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.obtain();
        // No matching end call follows; the last action goes through drawPairAndFlush instead.
        builder.begin();
        builder.add(buildIconAction(0, 0.4f));
        builder.add(buildFadeOutAction(14, 1));
        DuelUtils.configureAnimation(builder, buildColorAction(4, 0.0f, 0.75f, 0.05f, 32592), 0.4f);
        builder.add(buildIconAction(1, 0.8f));
        builder.add(buildSpawnAction((byte) 2, (short) 1450, 1, 14, 0.0f, 0.703125f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1376, 1, 14, 816.6667f, 0.0f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1488, 2, 16, 416.66666f, 0.9375f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1488, 2, 16, 666.6667f, 0.9375f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1516, 1, 16, 416.66666f, 0.78125f, owner));
        builder.setEffect(playEffect(219));
        builder.add(addControllerCopy(-1, 219, 0, 9, 11, 0.5f));
        builder.add(addControllerCopy(-1, 219, 1, 11, 8, 0.5f));
        ConversionUtils.drawPairScaled(builder, addControllerCopy(-1, 219, 2, 11, 8, 0.5f), 0.6f);
        ViewUtils3.appendBlock(builder, buildMoveAnimation(16, 2, 0.032f, 0.016f, 0.30004883f, 0.0f, 3));

        // Reverses the earlier color action's 0.0 to 0.75 arguments, and fade-out (14, 0) pairs
        // with the earlier (14, 1).
        builder.add(buildColorAction(4, 0.75f, 0.0f, 0.05f, 32592));
        builder.add(buildFadeOutAction(14, 0));
        ConversionUtils.drawPairAndFlush(builder, buildPositionAction(0.4f, 0.0f));
        this.currentAction = builder;
        SceneContext sceneContext = this.context;
        builder.add(sceneContext.camera);
        sceneContext.play(this.currentAction);
        return this;
    }
}
