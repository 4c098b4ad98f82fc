/*
 * Builds and plays two variants of a scene for its owner unit. Each method fills a fresh
 * SceneBuilder21 with grouped actions: an icon, a played effect, spawns for the owner, controllers
 * derived from that effect, then fades or scaling and a closing position step. The finished
 * builder is stored as currentAction, the context's target is appended, and the context plays it.
 * asSelf uses effect 383 and ends with a scale animation. build uses effect 384 and ends with
 * color fades.
 */
package app.core;

public final class MapBuilderOne extends Scene {

    public MapBuilderOne(BattleUnit owner) {
        super(owner);
    }

    @Override
    public final Scene asSelf() {
        // Each call starts from a new builder, so repeated calls never add to an earlier scene.
        SceneBuilder21 spec = SceneBuilder21.create();
        spec.beginGroup();
        // The icon duration 0.325 matches the position action that ends the sequence.
        spec.add(buildIconAction(1, 0.325f));
        spec.addEffect(playEffect(383));
        spec.add(buildSpawnAction((byte) 2, (short) 1510, 1, 16, 0.0f, 0.8984375f, owner));
        spec.add(buildSpawnAction((byte) 2, (short) 1541, 2, 16, 500.0f, 0.78125f, owner));
        spec.add(buildSpawnAction((byte) 2, (short) 1475, 1, 16, 500.0f, 0.8984375f, owner));
        // drawPair hands the builder and the adjusted controller for effect 383 to ConversionUtils
        // instead of adding the controller directly.
        ConversionUtils.drawPair(spec, addAdjustedController(383, 3, 9, 11, 0.5f, 240.0f));
        spec.add(addControllerCopy(-1, 383, 1, 11, 8, 0.5f));
        spec.add(addControllerCopy(-1, 383, 0, 11, 8, 0.5f));
        spec.add(buildFadeOutAction(16, 1));
        spec.add(addControllerCopy(-1, 383, 2, 11, 8, 0.5f));
        // The two offsets are equal and opposite (+0.30004883 and -0.30004883).
        spec.add(buildScaleAnimation(16, 2, 0.032f, 0.064f, 0.30004883f, -0.30004883f, 1));
        spec.endGroup();
        spec.beginGroup();
        spec.add(buildFadeOutAction(16, 0));
        spec.add(buildPositionAction(0.325f, 0.0f));
        spec.endGroup();
        // A trailing empty group closes every variant in this class.
        spec.beginGroup();
        spec.endGroup();
        // currentAction must hold the builder before play, because play receives currentAction.
        currentAction = spec;
        SceneContext context = this.context;
        // The context's target is appended only after all groups are closed, so it comes after
        // every scripted step.
        spec.add(context.target);
        context.play(currentAction);
        return this;
    }

    /**
     * Same layout as asSelf, but with effect 384, different spawn ids and delays, a third
     * controller copy at 0.25, and two color fades whose ranges run 0.0 to 0.625 and back. It has
     * only one empty trailing group.
     */
    @Override
    public final Scene build() {
        SceneBuilder21 spec = SceneBuilder21.create();
        spec.beginGroup();
        spec.add(buildIconAction(1, 0.325f));
        spec.addEffect(playEffect(384));
        spec.add(buildSpawnAction((byte) 2, (short) 1510, 1, 16, 0.0f, 0.8984375f, owner));
        spec.add(buildSpawnAction((byte) 2, (short) 1471, 2, 16, 666.6667f, 0.78125f, owner));
        spec.add(buildSpawnAction((byte) 2, (short) 1452, 1, 16, 500.0f, 0.8984375f, owner));
        ConversionUtils.drawPair(spec, addAdjustedController(384, 3, 9, 11, 0.5f, 240.0f));
        spec.add(addControllerCopy(-1, 384, 0, 11, 8, 0.5f));
        spec.add(addControllerCopy(-1, 384, 1, 11, 8, 0.5f));
        spec.add(addControllerCopy(-1, 384, 2, 11, 8, 0.25f));
        // The first color fade goes through drawPair like the adjusted controller. The mirrored
        // second fade is added directly.
        ConversionUtils.drawPair(spec, buildColorFade(16, 0.75f, 0.0f, 0.625f, 992));
        spec.add(buildColorFade(16, 0.75f, 0.625f, 0.0f, 992));
        spec.add(buildPositionAction(0.325f, 0.0f));
        spec.endGroup();
        spec.beginGroup();
        spec.endGroup();
        currentAction = spec;
        SceneContext context = this.context;
        spec.add(context.target);
        context.play(currentAction);
        return this;
    }
}
