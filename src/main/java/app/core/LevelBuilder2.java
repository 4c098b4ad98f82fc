/*
 * Scripts one timed animation for a BattleUnit owner. build fills a SceneBuilder21 with icon,
 * fade, spawn, strike, colour-fade and controller actions, stores it as the scene's current
 * action, attaches the context layer and starts playback. The action helpers are inherited methods
 * called on this. Some results are added directly, and others pass through DuelUtils or
 * ConversionUtils together with an extra float.
 */
package app.core;

public final class LevelBuilder2 extends Scene {

    public LevelBuilder2(BattleUnit owner) {
        super(owner);
    }

    @Override
    public Scene build() {
        final var builder = SceneBuilder21.create();
        builder.beginGroup();
        builder.add(this.buildIconAction(1, 0.4F));
        builder.add(this.buildFadeOutAction(14, 1));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1466, 1, 14, 166.66667F, 0.859375F, this.owner));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1420, 2, 16, 333.33334F, 0.859375F, this.owner));
        // The effect is set before the controller actions that reuse the same id, 306, are added.
        builder.setEffect(this.playEffect(306));
        builder.add(this.addAdjustedController(306, 3, 9, 11, 0.5F, 240.0F));
        DuelUtils.configureAnimation(builder, this.addControllerCopy(-1, 306, 1, 11, 8, 0.5F), 0.2F);
        ConversionUtils.drawPairScaled(builder, this.buildMoveAnimation(16, 2, 0.032F, 0.016F, 0.30004883F, 0.0F, 3), 0.4F);
        builder.add(this.buildIconAction(0, 0.8F));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1504, 2, 16, 166.66667F, 0.9375F, this.owner));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1480, 1, 16, 333.33334F, 0.9375F, this.owner));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1376, 1, 16, 1666.6666F, 0.0F, this.owner));
        builder.add(this.buildStrikeAction(1, 0, 320.0F, 480.0F));
        builder.add(this.buildStrikeAction(1, 1, 1120.0F, 480.0F));
        builder.add(this.addControllerCopy(-1, 306, 0, 11, 9, 0.5F));
        ConversionUtils.drawPairScaled(builder, this.addControllerCopy(-1, 306, 2, 9, 8, 0.5F), 1.2F);
        ConversionUtils.drawPairScaled(builder, this.buildColorFade(14, 0.5F, 0.0F, 0.75F, 32767), 1.84F);
        builder.add(this.buildColorFade(14, 0.5F, 0.75F, 0.0F, 32767));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.beginGroup();
        builder.add(this.buildPositionAction(0.4F, 0.0F));
        builder.add(this.buildFadeOutAction(14, 0));
        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();

        // currentAction must hold the builder before play runs, because play receives
        // this.currentAction. Returning this lets callers chain calls.
        this.currentAction = builder;
        builder.add(this.context.layer);
        this.context.play(this.currentAction);
        return this;
    }

}
