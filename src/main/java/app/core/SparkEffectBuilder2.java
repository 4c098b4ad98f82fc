/*
 * Builds and plays a three-group effect timeline for the owner unit. The first group opens with
 * icon and color actions, spawns effects at staggered values, fades, plays effect 0xa8 with three
 * controller copies, and starts a color fade and a move. The second group sets a position and
 * fades. The third runs the color fade and the color action in reverse. The timeline becomes
 * currentAction, gets the context's scene settings and is played.
 */
package app.core;

public final class SparkEffectBuilder2 extends Scene {
    public SparkEffectBuilder2(BattleUnit owner) {
        super(owner);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 timeline = SceneBuilder21.create();
        timeline.beginGroup();
        var iconWalk = this.buildIconAction(1, 0.4f);
        timeline.add(iconWalk);
        var colorOut = this.buildColorAction(4, 0.0f, 0.75f, 0.075f, 21140);
        ConversionUtils.drawPair(timeline, colorOut);
        timeline.add(this.buildSpawnAction((byte) 2, (short) 1421, 2, 16, 0.0f, 0.9375f, this.owner));
        timeline.add(this.buildSpawnAction((byte) 2, (short) 1424, 1, 16, 166.66667f, 0.859375f, this.owner));
        // Id 1700 repeats at 333.33, 500 and 666.67, in steps of 166.67; id 1719 below repeats at
        // 666.67, 750 and 833.33, in steps of 83.33.
        timeline.add(this.buildSpawnAction((byte) 2, (short) 1700, 2, 16, 333.33334f, 0.9765625f, this.owner));
        timeline.add(this.buildSpawnAction((byte) 2, (short) 1700, 2, 16, 500.0f, 0.9765625f, this.owner));
        timeline.add(this.buildSpawnAction((byte) 2, (short) 1700, 2, 16, 666.6667f, 0.9375f, this.owner));
        timeline.add(this.buildSpawnAction((byte) 2, (short) 1719, 1, 16, 666.6667f, 0.234375f, this.owner));
        timeline.add(this.buildSpawnAction((byte) 2, (short) 1719, 1, 16, 750.0f, 0.234375f, this.owner));
        timeline.add(this.buildSpawnAction((byte) 2, (short) 1719, 1, 16, 833.3333f, 0.234375f, this.owner));
        var fadeOut = this.buildFadeOutAction(16, 1);
        timeline.add(fadeOut);
        timeline.setEffect(this.playEffect(0xa8));
        // Indexes 0, 1 and 2 give three controller copies of the same effect id with identical
        // remaining arguments.
        var effect0 = this.addControllerCopy(-1, 0xa8, 0, 11, 8, 0.5f);
        timeline.add(effect0);
        var effect1 = this.addControllerCopy(-1, 0xa8, 1, 11, 8, 0.5f);
        timeline.add(effect1);
        var effect2 = this.addControllerCopy(-1, 0xa8, 2, 11, 8, 0.5f);
        timeline.add(effect2);
        var colorBack = this.buildColorFade(16, 0.25f, 0.0f, 0.75f, 25236);
        timeline.add(colorBack);
        var move = this.buildMoveAnimation(14, 2, 0.0f, 0.032f, 0.5f, 0.0f, 4);
        timeline.add(move);
        timeline.endBlock();
        timeline.beginGroup();
        var pos = this.buildPositionAction(0.4f, 0.0f);
        timeline.add(pos);
        var fadeResult = this.buildFadeOutAction(16, 0);
        timeline.add(fadeResult);
        timeline.endBlock();
        timeline.beginGroup();
        // Reverses colorBack, 0.75 to 0.0 with the same 25236 value, just as colorOut2 reverses
        // colorOut with 21140.
        var colorFade = this.buildColorFade(16, 0.25f, 0.75f, 0.0f, 25236);
        timeline.add(colorFade);
        var colorOut2 = this.buildColorAction(4, 0.75f, 0.0f, 0.075f, 21140);
        // This group has no endBlock call; drawPairAndFlush is the last timeline action before the
        // scene settings.
        ConversionUtils.drawPairAndFlush(timeline, colorOut2);

        this.currentAction = timeline;
        SceneContext ctx = this.context;
        timeline.add(ctx.sceneSettings);
        ctx.play(this.currentAction);
        return this;
    }
}
