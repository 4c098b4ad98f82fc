/*
 * Builds and starts one scripted battle animation for the unit passed in. build() feeds a single
 * SceneBuilder21 a fixed series of visibility, color, spawn, strike, controller, scale and fade
 * actions inside nested groups. It then stores the builder as the scene's current action, attaches
 * it to the context host and plays it. Every step runs on each call, so a second call creates and
 * plays a second, separate builder.
 */
package app.core;

public final class AnimationSequenceA extends Scene {
    public AnimationSequenceA(BattleUnit battleUnit) {
        super(battleUnit);
    }

    /**
     * Returns this scene only after play has been called on the assembled builder.
     */
    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.beginGroup();
        builder.add(0.6f);
        // Visibility for index 18 is switched on in the first group and switched off again in the
        // last one, bracketing the whole sequence.
        builder.add(buildVisibilityAction(18, true));
        builder.endGroup();
        builder.beginGroup();
        builder.add(playEffect(4));
        builder.add(buildVisibilityAction(2, true));
        ConversionUtils.drawPair(builder, buildColorAction(4, 0.0f, 0.875f, 0.025f, 0));
        builder.addAction(buildSpawnEffectAction(4, -20, 0, 2.08f));
        // Indices 0 and 1 are hidden during the effect phase and shown again in the group after
        // the fade-out of 16.
        builder.add(buildVisibilityAction(0, false));
        builder.add(buildVisibilityAction(1, false));
        // The color actions chain: each call's second argument equals the previous call's third,
        // going 0.0 to 0.875, 0.875 to 0.375, 0.375 to 0.875, then 0.875 to 0.0.
        builder.addAction(buildColorAction(3, 0.875f, 0.375f, 0.025f, 0));
        // Every spawn action uses kind 2 and the scene's owner; only the ids, counts and the two
        // float arguments vary.
        builder.addAction(buildSpawnAction((byte) 2, (short) 1706, 1, 16, 0.0f, 0.9375f, owner));
        builder.addAction(buildSpawnAction((byte) 2, (short) 1417, 2, 16, 0.0f, 0.9765625f, owner));
        builder.addAction(buildSpawnAction((byte) 2, (short) 1376, 2, 16, 666.6667f, 0.0f, owner));
        builder.addAction(buildSpawnAction((byte) 2, (short) 1897, 1, 16, 1500.0f, 0.9921875f, owner));
        builder.addAction(buildStrikeAction(1, 1, 1920.0f, 480.0f));
        builder.addAction(buildSpawnAction((byte) 2, (short) 1376, 1, 16, 2500.0f, 0.0f, owner));
        builder.addAction(buildSpawnAction((byte) 2, (short) 1475, 2, 16, 1500.0f, 0.9375f, owner));
        builder.add(playEffect(217));
        builder.addAction(addControllerCopy(-1, 217, 4, 9, 8, 0.5f));
        // From here the effect 217 controllers pass through DuelUtils or ConversionUtils with
        // factors 0.12, 0.24, 0.36, 0.48, 0.6, 0.72, 0.92 and 1.12 in rising order, interleaved
        // with plain addAction calls.
        DuelUtils.configureAnimation(builder, addAdjustedController(217, 3, 9, 11, 0.5f, 360.0f), 0.12F);
        ConversionUtils.drawPairScaled(builder, addAdjustedController(217, 3, 9, 11, 0.5f, 240.0f), 0.24F);
        builder.addAction(addAdjustedController(217, 2, 9, 11, 0.5f, 1440.0f));
        ConversionUtils.drawPairScaled(builder, addAdjustedController(217, 3, 9, 11, 0.5f, 240.0f), 0.36F);
        builder.addAction(addControllerCopy(-1, 217, 0, 11, 8, 0.5f));
        builder.addAction(buildIconAction(1, 0.4f));
        builder.addAction(addAdjustedController(217, 3, 9, 11, 0.5f, 240.0f));
        ConversionUtils.drawPairScaled(builder, addControllerCopy(-1, 217, 0, 11, 8, 0.5f), 0.48F);
        ConversionUtils.drawPairScaled(builder, addAdjustedController(217, 3, 9, 11, 0.5f, 240.0f), 0.6F);
        builder.addAction(addAdjustedController(217, 2, 9, 11, 0.5f, 1440.0f));
        builder.addAction(addAdjustedController(217, 3, 9, 11, 0.5f, 240.0f));
        ConversionUtils.drawPairScaled(builder, addControllerCopy(-1, 217, 0, 11, 8, 0.5f), 0.72F);
        builder.addAction(addControllerCopy(-1, 217, 0, 11, 8, 0.5f));
        ConversionUtils.drawPairScaled(builder, addAdjustedController(217, 3, 9, 11, 0.5f, 240.0f), 0.92F);
        ConversionUtils.drawPairScaled(builder, addAdjustedController(217, 3, 9, 11, 0.5f, 240.0f), 1.12F);
        builder.addAction(addControllerCopy(-1, 217, 0, 11, 8, 0.5f));
        builder.addAction(addControllerCopy(-1, 217, 1, 11, 8, 0.5f));
        // Scale animation and fade-out for 16 take second argument 1 here; the later group fades
        // 16 again with 0.
        builder.addAction(buildScaleAnimation(16, 2, 0.016f, 0.032f, 0.30004883f, -0.30004883f, 1));
        builder.addAction(buildFadeOutAction(16, 1));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.add(1.72f);
        builder.beginGroup();
        builder.addAction(buildColorAction(3, 0.375f, 0.875f, 0.05f, 0));
        builder.addAction(buildPositionAction(0.4f, 0.0f));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.beginGroup();
        builder.addAction(buildFadeOutAction(16, 0));
        builder.add(buildVisibilityAction(1, true));
        builder.add(buildVisibilityAction(0, true));
        builder.endGroup();
        builder.beginGroup();
        builder.add(buildVisibilityAction(18, false));
        ConversionUtils.drawPairAndFlush(builder, buildColorAction(2, 0.875f, 0.0f, 0.025f, 0));
        // currentAction must be assigned before play, because play is handed the field rather than
        // the local builder.
        this.currentAction = builder;
        SceneContext sceneContext = this.context;
        // The builder is attached to the host before it is played.
        builder.attachTo(sceneContext.host);
        sceneContext.play(this.currentAction);
        return this;
    }
}
