/*
 * Builds and starts a timed visual sequence for a battle unit. The first group holds an icon step.
 * The second plays effect 223 with two adjusted controllers, three spawned sprites, a scaled
 * colour pair, another icon step, a fade and a move animation. A closing group runs a position
 * step, a colour step and a fade, and an empty group follows. The finished builder becomes the
 * scene's current action, gets the context's target appended, and is handed to the context to
 * play.
 */
package app.core;

public final class BurstScene extends Scene {
    public BurstScene(BattleUnit battleUnit) {
        super(battleUnit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 sequence = SceneBuilder21.create();
        sequence.beginGroup();
        sequence.add(buildIconAction(0, 0.4f));
        sequence.endGroup();
        sequence.beginGroup();
        sequence.setEffect(playEffect(223));
        sequence.add(addAdjustedController(223, 0, 9, 11, 0.5f, 0.0f));
        sequence.add(addAdjustedController(223, 1, 9, 11, 0.5f, 0.0f));
        sequence.add(buildSpawnAction((byte) 2, (short) 1455, 1, 14, 0.0f, 0.9375f, this.owner));
        sequence.add(buildSpawnAction((byte) 2, (short) 1450, 2, 14, 0.0f, 0.15625f, this.owner));
        sequence.add(buildSpawnAction((byte) 2, (short) 1376, 2, 14, 1500.0f, 0.0f, this.owner));
        // The colour step here runs from 0.0 to 0.8125; the later colour step runs the same values
        // back from 0.8125 to 0.0.
        ConversionUtils.drawPairScaled(sequence, buildColorAction(2, 0.0f, 0.8125f, 0.075f, 0), 0.4f);
        sequence.add(buildIconAction(1, 0.25f));
        sequence.add(buildFadeOutAction(16, 1));
        sequence.add(buildMoveAnimation(16, 2, 0.016f, 0.032f, 0.19995117f, 0.0f, 12));
        sequence.endGroup();
        sequence.endGroup();
        sequence.endGroup();
        sequence.beginGroup();
        sequence.add(buildPositionAction(0.25f, 0.0f));
        sequence.add(buildColorAction(2, 0.8125f, 0.0f, 0.075f, 0));
        sequence.add(buildFadeOutAction(16, 0));
        sequence.endGroup();
        sequence.beginGroup();
        sequence.endGroup();
        // The sequence is stored as the current action before playback, and the context's target
        // is added after every group, so it comes last in the sequence.
        this.currentAction = sequence;
        SceneContext context = this.context;
        sequence.add(context.target);
        context.play(this.currentAction);
        return this;
    }
}
