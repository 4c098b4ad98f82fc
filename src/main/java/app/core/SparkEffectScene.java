/*
 * Builds and starts a spark scene on the builder returned by buildFloatValue(0.6). It adds a
 * spawn, icon and fade actions, and effect 696 with its controllers. Next comes a sequence that
 * pauses 0.6 before running a move, two spawns and two strikes in parallel. A closing parallel of
 * fades and a position action follows. The result is started with the context size and played.
 */
package app.core;

public final class SparkEffectScene extends Scene {
    public SparkEffectScene(BattleUnit sb) {
        super(sb);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 inner = ViewUtils3.buildFloatValue(0.6f);

        // drawPairScaled takes the spawn action with factor 0.2; the later controller pair uses
        // 0.4.
        ConversionUtils.drawPairScaled(inner, buildSpawnAction((byte) 2, (short) 1489, 1, 16, 0.0f, 0.9921875f, owner), 0.2f);

        inner.add(buildIconAction(1, 0.65f));
        inner.add(buildFadeOutAction(14, 1));
        inner.add(playEffect(696));
        ConversionUtils.drawPairScaled(inner, addAdjustedController(696, 0, 9, 11, 0.5f, 360.0f), 0.4f);
        inner.add(addControllerCopy(-1, 696, 1, 11, 8, 0.5f));
        inner.add(buildFadeOutAction(16, 1));

        inner.end();
        inner.end();

        inner.beginSequence();
        inner.pushPause(0.6f);
        inner.beginParallel();

        inner.add(buildMoveAnimation(16, 2, 0.032f, 0.016f, 0.30004883f, 0.0f, 3));
        inner.add(buildSpawnAction((byte) 2, (short) 1904, 1, 16, 0.0f, 0.9921875f, owner));
        inner.add(buildSpawnAction((byte) 2, (short) 1905, 2, 16, 166.66667f, 0.78125f, owner));
        inner.add(buildStrikeAction(2, 0, 160.0F, 1280.0F));
        inner.add(buildStrikeAction(2, 1, 160.0F, 1280.0F));

        inner.end();
        inner.end();
        inner.end();

        inner.beginParallel();

        inner.add(buildFadeOutAction(14, 0));
        inner.add(buildFadeOutAction(16, 0));

        ConversionUtils.drawPairAndFlush(inner, buildPositionAction(0.4f, 0.0f));

        // currentAction must be set before play, which receives it; build returns this so calls
        // can chain.
        currentAction = inner;
        SceneContext context = this.context;
        inner.start(context.size);
        context.play(currentAction);

        return this;
    }
}
