/*
 * Builds a scene for a battle unit from grouped actions and plays it immediately. The groups are a
 * color and icon step, an empty group, four spawns with one effect copied to four controllers, and
 * a scaling and moving group, followed by a color action that mirrors the first one.
 */
package app.core;

public final class WaveSequenceBuilder extends Scene {
    @Override
    public final Scene build() {
        SceneBuilder21 fx = SceneBuilder21.create();

        fx.beginGroup();
        fx.addAction(buildColorAction(4, 0.0f, 0.75f, 0.1f, 0));
        fx.addAction(buildIconAction(1, 0.4f));
        fx.endGroup();
        fx.beginGroup();
        fx.endGroup();

        fx.beginGroup();
        fx.addAction(buildSpawnAction((byte) 2, (short) 1665, 1, 16, 0.0f, 0.390625f, this.owner));
        fx.addAction(buildSpawnAction((byte) 2, (short) 1780, 2, 16, 0.0f, 0.78125f, this.owner));
        fx.addAction(buildSpawnAction((byte) 2, (short) 1376, 1, 16, 833.3333f, 0.9921875f, this.owner));
        fx.addAction(buildSpawnAction((byte) 2, (short) 1420, 2, 16, 666.6667f, 0.9375f, this.owner));
        fx.add(playEffect(476));
        fx.addAction(addControllerCopy(-1, 476, 3, 11, 8, 0.5f));
        fx.addAction(addControllerCopy(-1, 476, 0, 11, 8, 0.5f));
        fx.addAction(addControllerCopy(-1, 476, 1, 11, 8, 0.5f));
        fx.addAction(addControllerCopy(-1, 476, 2, 11, 8, 0.5f));
        // This fade and the one in the last group swap their second and third values, and the
        // fade-outs likewise use 1 here and 0 there.
        fx.addAction(buildColorFade(16, 0.75f, 0.0f, 0.75f, 0x7FFF));
        fx.addAction(buildFadeOutAction(16, 1));
        fx.endGroup();

        fx.add(0.6f);
        fx.beginGroup();
        ViewUtils3.appendBlock(fx, buildScaleAnimation(16, 2, 0.016f, 0.032f, 0.19995117f, -0.19995117f, 3));
        fx.addAction(buildPositionAction(0.4f, 0.0f));
        fx.addAction(buildColorFade(16, 0.75f, 0.75f, 0.0f, 0x7FFF));
        fx.addAction(buildFadeOutAction(16, 0));

        ConversionUtils.drawPairAndFlush(fx, buildColorAction(4, 0.75f, 0.0f, 0.1f, 0));

        // currentAction is assigned before play is called, because play receives this field rather
        // than the local builder.
        this.currentAction = fx;
        SceneContext gameView = this.context;
        fx.add(gameView.container);
        gameView.play(this.currentAction);
        return this;
    }

    public WaveSequenceBuilder(BattleUnit battleActor) {
        super(battleActor);
    }
}
