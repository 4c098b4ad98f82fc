/*
 * Assembles one animated scene on a SceneBuilder21 and starts it; beginSequence, beginParallel and
 * end nest groups, so calls must stay in matching order. An opening sequence adds icon, color,
 * spawn, strike, effect and controller actions. A run of parallel groups then adds alternating
 * tints, and a closing sequence reverses the opening fade and color. The finished builder becomes
 * currentAction, is attached to the context timeline and played, and build returns this scene.
 */
package app.core;

public final class LevelScene3 extends Scene {
    public LevelScene3(BattleUnit ctx) {
        super(ctx);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 b = SceneBuilder21.obtain();
        b.beginSequence();
        b.add(buildIconAction(1, 0.6f));
        ConversionUtils.drawPair(b, buildColorAction(4, 0.0f, 0.75f, 0.1f, 16912));
        b.add(buildSpawnAction((byte)2, (short)0x5D4, 2, 16, 0.0f, 0.9375f, owner));
        b.add(buildSpawnAction((byte)2, (short)0x560, 2, 16, 1000.0f, 0.0f, owner));
        b.add(buildStrikeAction(2, 1, 480.0f, 480.0f));
        b.add(buildSpawnAction((byte)2, (short)0x6F7, 1, 14, 500.0f, 0.9375f, owner));
        b.add(buildStrikeAction(1, 0, 480.0f, 640.0f));
        b.add(buildStrikeAction(1, 1, 800.0f, 320.0f));
        b.add(buildSpawnAction((byte)2, (short)0x560, 1, 14, 1166.6666f, 0.0f, owner));
        // The effect id 0x283 played here is the same id the three controller copies below refer
        // to, with indices 0, 1 and 2.
        b.addEffect(playEffect(0x283));
        b.add(addControllerCopy(-1, 0x283, 0, 11, 8, 0.4f));
        b.add(addControllerCopy(-1, 0x283, 1, 11, 8, 0.4f));
        b.add(addControllerCopy(-1, 0x283, 2, 11, 8, 0.4f));
        b.add(buildFadeOutAction(16, 1));
        ConversionUtils.drawPairScaled(b, buildScaleAnimation(16, 2, 0.016f, 0.032f, 0.19995117f, -0.19995117f, 9), 0.04f);
        b.add(buildTintAction(14, 4));
        b.end();
        b.end();
        // Ten parallel groups follow. Each pairs a delay with a one-step sequence; the delay grows
        // by 0.04 from 0.08 to 0.44, and the tint argument alternates 3 and 4, starting with 3.
        b.beginParallel();
        b.delay(0.08f);
        b.beginSequence();
        b.add(buildTintAction(14, 3));
        b.end();
        b.end();
        b.beginParallel();
        b.delay(0.12f);
        b.beginSequence();
        b.add(buildTintAction(14, 4));
        b.end();
        b.end();
        b.beginParallel();
        b.delay(0.16f);
        b.beginSequence();
        b.add(buildTintAction(14, 3));
        b.end();
        b.end();
        b.beginParallel();
        b.delay(0.2f);
        b.beginSequence();
        b.add(buildTintAction(14, 4));
        b.end();
        b.end();
        b.beginParallel();
        b.delay(0.24f);
        b.beginSequence();
        b.add(buildTintAction(14, 3));
        b.end();
        b.end();
        b.beginParallel();
        b.delay(0.28f);
        b.beginSequence();
        b.add(buildTintAction(14, 4));
        b.end();
        b.end();
        b.beginParallel();
        b.delay(0.32f);
        b.beginSequence();
        b.add(buildTintAction(14, 3));
        b.end();
        b.end();
        b.beginParallel();
        b.delay(0.36f);
        b.beginSequence();
        b.add(buildTintAction(14, 4));
        b.end();
        b.end();
        b.beginParallel();
        b.delay(0.4f);
        b.beginSequence();
        b.add(buildTintAction(14, 3));
        b.end();
        b.end();
        b.beginParallel();
        b.delay(0.44f);
        b.beginSequence();
        b.add(buildTintAction(14, 4));
        b.end();
        b.end();
        b.end();
        b.beginSequence();
        // Mirror of the opening: the fade argument is 0 instead of 1, and the color runs from 0.75
        // back to 0.0.
        b.add(buildFadeOutAction(16, 0));
        b.add(buildColorAction(4, 0.75f, 0.0f, 0.1f, 16912));
        b.delay(0.6f);
        b.end();
        b.beginSequence();
        b.end();
        // currentAction is set before attaching and playing, so the scene already holds the
        // builder when playback begins.
        currentAction = b;
        SceneContext ctx = context;
        b.attachTo(ctx.timeline);
        ctx.play(b);
        return this;
    }
}
