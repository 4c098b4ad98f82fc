/*
 * Builds two timed scene sequences for a BattleUnit: asSelf() around effect 729 and build() around
 * effect 730. Each method obtains a SceneBuilder21, opens it with begin() and adds spawn, icon,
 * color, controller-copy, move, scale and fade actions. It then closes the nesting with end()
 * calls, adds one empty begin/end group, stores the builder as currentAction, attaches it to the
 * context host and plays it. build() runs longer, with more spawns and a pause plus delay before
 * its closing color and fade steps.
 */
package app.core;

public final class LevelBuilderA extends Scene {

    @Override
    public final Scene asSelf() {
        SceneBuilder21 b = SceneBuilder21.obtain();
        b.begin();

        // Spawns are listed in ascending order of their fifth argument (0, then 1000, then
        // 1166.6666).
        b.add(buildSpawnAction((byte) 2, (short) 1589, 1, 14, 0.0f, 0.9921875f, this.owner));
        b.add(buildSpawnAction((byte) 2, (short) 1561, 1, 14, 1000.0f, 0.78125f, this.owner));
        b.add(buildSpawnAction((byte) 2, (short) 1966, 2, 14, 1166.6666f, 0.9921875f, this.owner));

        // Play effect 729
        b.add(buildIconAction(0, 0.8f));
        // The effect is set before the controller copies below, and each of those copies refers to
        // the same effect id, 729.
        b.setEffect(playEffect(729));
        b.add(addControllerCopy(-1, 729, 0, 9, 8, 0.0f));

        DuelUtils.configureAnimation(b, buildColorFade(14, 0.5f, 0.0f, 0.5f, 31), 0.4f);
        b.add(buildColorAction(4, 0.0f, 0.75f, 0.05f, 0));

        b.add(addControllerCopy(-1, 729, 2, 0, 0, 2.5f));
        // These copies go through drawPairScaled with an extra factor (1.6, then 1.8) instead of a
        // plain add.
        ConversionUtils.drawPairScaled(b, addControllerCopy(-1, 729, 5, 0, 0, 2.5f), 1.6f);
        ConversionUtils.drawPairScaled(b, addControllerCopy(-1, 729, 3, 0, 0, 2.5f), 1.8f);
        b.add(addControllerCopy(-1, 729, 4, 1, 0, 0.0f));

        b.add(buildIconAction(1, 0.3f));

        ConversionUtils.drawPairScaled(b, buildColorFade(14, 0.5f, 0.5f, 0.0f, 31), 2.1f);

        b.add(buildSpawnAction((byte)2, (short) 1885, 1, 16, 0.0f, 0.9921875f, this.owner));
        b.add(buildSpawnAction((byte)2, (short) 1425, 2, 16, 0.0f, 0.9921875f, this.owner));
        b.add(buildStrikeAction(2, 1, 880.0f, 400.0f));
        b.add(buildSpawnAction((byte)2, (short) 1376, 2, 16, 1333.3334f, 0.0f, this.owner));

        b.add(buildColorFade(16, 0.5f, 0.0f, 0.5f, 31));
        b.add(buildMoveAnimation(16, 2, 0.016f, 0.016f, 0.5f, 0.0f, 12));

        b.add(addControllerCopy(-1, 729, 1, 11, 8, 0.0f));
        b.add(addControllerCopy(-1, 729, 3, 11, 8, 0.0f));
        b.add(addControllerCopy(-1, 729, 6, 11, 8, 0.25f));

        b.add(buildFadeOutAction(16, 1));
        b.add(buildScaleAnimation(16, 2, 0.016f, 0.064f, 0.5f, -0.5f, 1));

        ConversionUtils.drawPairScaled(b, buildPositionAction(1.0f, 0.0f), 2.7f);
        b.add(buildColorAction(4, 0.75f, 0.0f, 0.05f, 0));
        b.add(buildColorFade(16, 0.5f, 0.5f, 0.0f, 31));
        b.add(buildFadeOutAction(16, 0));

        // The three end() calls close this sequence's nesting; the begin/end pair that follows
        // adds one empty group after it.
        b.end();
        b.end();
        b.end();

        b.begin();
        b.end();

        // currentAction is assigned before attach and play, so the context plays the builder that
        // was just filled; returning this lets the caller chain on the scene.
        this.currentAction = b;
        b.attach(this.context.host);
        this.context.play(this.currentAction);
        return this;
    }

    @Override
    public final Scene build() {
        SceneBuilder21 b = SceneBuilder21.obtain();
        b.begin();

        b.add(buildSpawnAction((byte)2, (short) 1589, 1, 14, 0.0f, 0.9921875f, this.owner));
        // The fifth argument rises across these six spawns, from 0 up to 3000.
        b.add(buildSpawnAction((byte)2, (short) 1976, 1, 14, 833.3333f, 0.9921875f, this.owner));
        b.add(buildSpawnAction((byte)2, (short) 1995, 2, 14, 1333.3334f, 0.9921875f, this.owner));
        b.add(buildSpawnAction((byte)2, (short) 1966, 1, 14, 2166.6667f, 0.9921875f, this.owner));
        b.add(buildSpawnAction((byte)2, (short) 1885, 1, 2, 2833.3333f, 0.9921875f, this.owner));
        b.add(buildSpawnAction((byte)2, (short) 1885, 2, 16, 3000.0f, 0.9921875f, this.owner));

        // Play effect 730
        b.add(buildIconAction(0, 0.8f));
        // Same layout as asSelf(), but every controller copy below uses effect 730.
        b.setEffect(playEffect(730));
        b.add(addControllerCopy(-1, 730, 0, 9, 8, 0.0f));

        DuelUtils.configureAnimation(b, buildColorFade(14, 0.5f, 0.0f, 0.5f, 31), 0.4f);
        b.add(buildColorAction(4, 0.0f, 0.75f, 0.05f, 0));

        b.add(addControllerCopy(-1, 730, 2, 0, 0, 3.25f));
        b.add(addControllerCopy(-1, 730, 5, 0, 0, 3.25f));
        ConversionUtils.drawPairScaled(b, addControllerCopy(-1, 730, 6, 0, 0, 3.25f), 1.6f);
        ConversionUtils.drawPairScaled(b, addControllerCopy(-1, 730, 1, 0, 0, 3.25f), 2.4f);
        ConversionUtils.drawPairScaled(b, addControllerCopy(-1, 730, 3, 0, 0, 3.25f), 2.6f);
        b.add(addControllerCopy(-1, 730, 4, 1, 0, 0.0f));

        b.add(buildIconAction(1, 0.3f));
        ConversionUtils.drawPairScaled(b, buildColorFade(14, 0.5f, 0.5f, 0.0f, 31), 2.9f);

        b.add(buildColorFade(16, 0.5f, 0.0f, 0.5f, 31));
        b.add(buildMoveAnimation(16, 2, 0.016f, 0.016f, 0.5f, 0.0f, 12));
        b.add(addControllerCopy(-1, 730, 1, 11, 8, 0.0f));
        b.add(addControllerCopy(-1, 730, 3, 11, 8, 0.0f));
        // Part 6 is copied three more times with differing last arguments (2.5, 1.5, 0.75).
        b.add(addControllerCopy(-1, 730, 6, 11, 8, 2.5f));
        b.add(addControllerCopy(-1, 730, 6, 11, 8, 1.5f));
        b.add(addControllerCopy(-1, 730, 6, 11, 8, 0.75f));
        b.add(buildFadeOutAction(16, 1));
        ConversionUtils.drawPairScaled(b, buildScaleAnimation(16, 2, 0.016f, 0.064f, 0.5f, -0.5f, 1), 3.7f);
        b.add(buildPositionAction(1.25f, 0.0f));

        b.end();
        b.end();
        // pause() and delay(4.1) split the sequence, so the closing color and fade group opened
        // next comes after a delay of 4.1.
        b.pause();
        b.delay(4.1f);

        b.begin();
        b.add(buildColorAction(4, 0.75f, 0.0f, 0.05f, 0));
        b.add(buildColorFade(16, 0.5f, 0.5f, 0.0f, 31));
        b.add(buildFadeOutAction(16, 0));
        b.end();
        b.end();
        b.end();

        b.begin();
        b.end();

        this.currentAction = b;
        b.attach(this.context.host);
        this.context.play(this.currentAction);
        return this;
    }

    /**
     * The owner and context fields used by both builder methods come from Scene.
     */
    public LevelBuilderA(BattleUnit owner) { super(owner); }
}
