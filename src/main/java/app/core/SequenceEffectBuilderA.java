/*
 * Builds and immediately plays an effect timeline for the owner unit, starting from
 * ViewUtils3.buildFloatValue(0.6f) rather than an empty builder. Spawn, scale, move and effect
 * actions come first. Later groups fade, run a second controller copy with three repeated spawns,
 * then wait and fade once more. The timeline is stored as currentAction, given the context's scene
 * settings and played by the context.
 */
package app.core;

public final class SequenceEffectBuilderA extends Scene {
    public SequenceEffectBuilderA(BattleUnit owner) {
        super(owner);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 timeline = ViewUtils3.buildFloatValue(0.6f);

        timeline.add(this.buildSpawnAction((byte) 2, (short) 1478, 2, 14, 0.0f, 0.9375f,           this.owner));
        ConversionUtils.drawPair(timeline, this.buildScaleAnimation(14, 1, 0.016f, 0.128f, 0.6999512f, 0.5f, 1));
        timeline.add(this.buildMoveAnimation(14,      2,      0.0f,   0.032f, 0.30004883f, 0.0f,  6));
        timeline.add(this.buildSpawnAction((byte) 2, (short) 1867, 2, 14, 166.66667f,        0.546875f, this.owner));
        timeline.add(this.buildSpawnAction((byte) 2, (short) 1376, 2, 14, 666.6667f,         0.0f,      this.owner));

        var animationTimeline = this.buildSpawnAction((byte) 2, (short) 1849, 1, 14, 533.3333f, 0.546875f, this.owner);
        DuelUtils.configureAnimation(timeline, animationTimeline, 0.6f);

        // Same first four arguments as the earlier scale animation, with both scale values now
        // 1.0.
        timeline.add(this.buildScaleAnimation(14, 1, 0.016f, 0.128f, 1.0f, 1.0f, 1));
        timeline.setEffect(this.playEffect(0x1a5));

        // The controller copies here and below reuse effect id 0x1a5, first with index 0 and then
        // with index 1.
        var effect = this.addControllerCopy(-1, 0x1a5, 0, 9, 8, 0.4f);
        timeline.add(effect);
        timeline.endBlock();
        timeline.endBlock();
        timeline.endBlock();
        timeline.beginGroup();

        var fadeOut = this.buildFadeOutAction(16, 1);
        timeline.add(fadeOut);
        timeline.delay(0.6f);
        timeline.endBlock();
        timeline.beginGroup();

        var nestedAnimation = this.addControllerCopy(-1, 0x1a5, 1, 11, 8, 0.4f);
        DuelUtils.configureAnimation(timeline, nestedAnimation, 0.4f);
        // Three spawns of the same id start 83.33 apart: 0, 83.33 and 166.67.
        timeline.add(this.buildSpawnAction((byte) 2, (short) 1420, 1, 16, 0.0f, 0.9375f, this.owner));
        timeline.add(this.buildSpawnAction((byte) 2, (short) 1420, 2, 16, 83.333336f,  0.9375f, this.owner));
        timeline.add(this.buildSpawnAction((byte) 2, (short) 1420, 1, 16, 166.66667f,  0.9375f, this.owner));
        timeline.add(this.buildMoveAnimation(16,     2,      0.0f,   0.032f, 0.30004883f, 0.0f,  6));
        timeline.endBlock();
        timeline.endBlock();
        timeline.endBlock();
        timeline.beginGroup();
        // Here the delay comes before the fade, whereas the earlier fade group adds its delay
        // after its fade.
        timeline.delay(0.6f);

        var finalFade = this.buildFadeOutAction(16, 0);
        timeline.add(finalFade);
        timeline.endBlock();
        timeline.beginGroup();
        timeline.endBlock();

        this.currentAction = timeline;
        SceneContext ctx = this.context;
        timeline.add(ctx.sceneSettings);
        ctx.play(this.currentAction);
        return this;
    }
}
