/*
 * Builds and starts a timed visual sequence for a battle unit. The first group flashes colour
 * channel 4 up and down around spawn 1485 at positions 1 and 2, and the second holds an icon step.
 * The third plays effect 376 with three controller copies, a scale animation and two more spawns.
 * A closing position step and an empty group follow. As in other scenes, the builder becomes the
 * current action, gets the context target appended, and is played by the context.
 */
package app.core;

public final class ShockwaveScene extends Scene {
    public ShockwaveScene(BattleUnit battleUnit) {
        super(battleUnit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 sequence = SceneBuilder21.create();
        sequence.beginGroup();
        // Each 0.0 to 1.0 colour step is paired with a 1.0 to 0.0 step at the same rate, so the
        // colour returns to where it started.
        sequence.add(buildColorAction(4, 0.0f, 1.0f, 0.025f, 0));
        ConversionUtils.drawPair(sequence, buildSpawnAction((byte) 2, (short) 1485, 1, 16, 0.0f, 0.78125f, this.owner));
        ConversionUtils.drawPair(sequence, buildColorAction(4, 1.0f, 0.0f, 0.025f, 0));
        sequence.add(buildColorAction(4, 0.0f, 1.0f, 0.025f, 0));
        ConversionUtils.drawPair(sequence, buildSpawnAction((byte) 2, (short) 1485, 2, 16, 0.0f, 0.78125f, this.owner));
        sequence.add(buildColorAction(4, 1.0f, 0.0f, 0.025f, 0));
        sequence.endGroup();
        sequence.beginGroup();
        sequence.add(buildIconAction(1, 0.4f));
        sequence.endGroup();
        sequence.beginGroup();
        sequence.setEffect(playEffect(376));
        // The three copies differ only in their third argument, 0, 1 and 2, and share every other
        // setting.
        sequence.add(addControllerCopy(-1, 376, 0, 11, 8, 0.5f));
        sequence.add(addControllerCopy(-1, 376, 1, 11, 8, 0.5f));
        sequence.add(addControllerCopy(-1, 376, 2, 11, 8, 0.5f));
        // The scale moves by +0.100097656 and -0.100097656 on the two axes.
        sequence.add(buildScaleAnimation(16, 2, 0.016f, 0.016f, 0.100097656f, -0.100097656f, 4));
        sequence.add(buildSpawnAction((byte) 2, (short) 1423, 1, 16, 0.0f, 0.9375f, this.owner));
        sequence.add(buildSpawnAction((byte) 2, (short) 1420, 2, 16, 0.0f, 0.859375f, this.owner));
        sequence.endGroup();
        sequence.beginGroup();
        sequence.add(buildPositionAction(0.4f, 0.0f));
        sequence.endGroup();
        sequence.beginGroup();
        sequence.endGroup();
        this.currentAction = sequence;
        SceneContext context = this.context;
        sequence.add(context.target);
        context.play(this.currentAction);
        return this;
    }
}
