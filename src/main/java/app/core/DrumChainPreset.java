/*
 * Builds a scene of four sequences from a fresh builder: an icon action; then two spawn kinds, a
 * move animation, and effect 464 with one controller copy; then a position action; then an empty
 * sequence. The builder becomes currentAction and is played through this scene's context before
 * build returns this.
 */
package app.core;

public final class DrumChainPreset extends Scene {
    public DrumChainPreset(BattleUnit owner) { super(owner); }

    @Override
    public Scene build() {
        SceneBuilder21 b = SceneBuilder21.create();
        b.beginSequence();
        b.add(buildIconAction(0, 0.4f));
        b.end();
        b.beginSequence();
        b.add(buildSpawnAction((byte)2, (short)1506, 2, 14, 0, 0.9375f, owner));
        b.add(buildSpawnAction((byte)2, (short)1452, 1, 14, 0, 0.859375f, owner));
        b.add(buildSpawnAction((byte)2, (short)1452, 1, 14, 500, 0.859375f, owner));
        b.add(buildMoveAnimation(14, 2, 0.016f, 0.096f, 1, 0, 3));
        b.add(playEffect(464));
        b.add(addControllerCopy(-1, 464, 0, 9, 8, 0.5f));
        b.end();
        b.beginSequence();
        b.add(buildPositionAction(0.4f, 0));
        b.end();
        b.beginSequence();
        b.end();
        // currentAction is assigned before bind and run; the empty sequence above is still added as its own
        // step.
        currentAction = b;
        SceneContext runner = this.context;
        b.add(runner.context);
        runner.play(currentAction);
        return this;
    }
}
