/*
 * Scripts a timed effect scene for a battle unit. build appends icon, color, spawn, effect,
 * controller, position and fade steps to one sequence in the order written. It stores the sequence
 * as currentAction, adds the context's clock, and hands it to the context to play. Several steps
 * go through helper calls that take an extra scale factor.
 */
package app.core;

public final class SceneBuilder3 extends Scene {
    @Override
    public final Scene build() {
        final SceneBuilder21 sequence = SceneBuilder21.obtain();
        sequence.begin();
        sequence.add(this.buildIconAction(0, 0.4f));
        // The opening color action and the closing one at the end take the same arguments, with
        // the second and third swapped.
        ConversionUtils.drawPair(sequence, this.buildColorAction(4, 0.0f, 0.625f, 0.075f, 32767));
        sequence.add(this.buildSpawnAction((byte) 2, (short) 1523, 1, 14, 0.0f, 0.8984375f, this.owner));
        sequence.add(this.playEffect(208));
        // Three controllers for effect 208 differ only in the third argument, 0, 1 and 2.
        sequence.add(this.addControllerCopy(-1, 208, 0, 9, 8, 0.5f));
        sequence.add(this.addControllerCopy(-1, 208, 1, 9, 8, 0.5f));
        DuelUtils.configureAnimation(sequence, this.addAdjustedController(208, 2, 9, 11, 0.5f, 0.0f), 1.2f);
        sequence.add(this.buildPositionAction(0.25f, 0.0f));
        sequence.add(this.buildFadeOutAction(16, 1));
        // The four color fades alternate their second and third arguments between 0.0/0.375 and
        // 0.375/0.0.
        ConversionUtils.drawPairScaled(sequence, this.buildColorFade(16, 0.75f, 0.0f, 0.375f, 15391), 1.8f);
        ViewUtils3.appendBlock(sequence, this.buildColorFade(16, 0.75f, 0.375f, 0.0f, 15391));
        ConversionUtils.drawPair(sequence, this.buildColorFade(16, 0.75f, 0.0f, 0.375f, 15391));
        sequence.add(this.buildColorFade(16, 0.75f, 0.375f, 0.0f, 15391));
        sequence.add(this.buildFadeOutAction(16, 0));
        ConversionUtils.drawPairAndFlush(sequence, this.buildColorAction(4, 0.625f, 0.0f, 0.075f, 32767));
        // currentAction is assigned before the clock is added and before play, so play receives
        // the full sequence.
        this.currentAction = sequence;
        final SceneContext runner = this.context;
        sequence.add(runner.clock);
        runner.play(this.currentAction);
        return this;
    }

    public SceneBuilder3(final BattleUnit owner) {
        super(owner);
    }
}
