/*
 * Builds a scene and plays it: its steps sit in parallel blocks behind delays of 0.6 and 0.8,
 * followed by a 1.2 delay, a final scale animation and a trailing 0.4 delay. The builder is stored
 * as currentAction, attached to the context timeline and played; canSkip refuses every request.
 */
package app.core;

public final class MenuScene2 extends Scene {
    public MenuScene2(BattleUnit ctx) {
        super(ctx);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 b = SceneBuilder21.obtain();
        b.beginSequence();
        b.beginParallel();
        b.delay(0.6f);
        b.beginSequence();
        b.add(buildSpawnAction((byte) 2, (short) 0x681, 1, 14, 0.0f, 0.9921875f, owner));
        b.add(buildStrikeAction(1, 1, 640.0f, 480.0f));
        b.add(buildStrikeAction(1, 0, 320.0f, 640.0f));
        b.add(buildScaleAnimation(14, 2, 0.0f, 0.096f, 0.19995117f, -0.19995117f, 1));
        b.end();
        b.end();
        b.beginParallel();
        b.delay(0.8f);
        b.beginSequence();
        b.addEffect(playEffect(0x2AF7));
        b.add(addAdjustedController(0x2AF7, 0, 9, 11, 0.5f, 552.0f));
        b.end();
        b.end();
        b.delay(1.2f);
        b.beginParallel();
        b.add(buildScaleAnimation(16, 2, 0.0f, 0.096f, 0.19995117f, -0.19995117f, 1));
        b.end();
        b.end();
        b.delay(0.4f);
        currentAction = b;
        b.attachTo(context.timeline);
        context.play(b);
        return this;
    }

    @Override
    public final boolean canSkip(boolean x) {
        return false;
    }
}
