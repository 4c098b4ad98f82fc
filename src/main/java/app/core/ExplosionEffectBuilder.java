/*
 * Builds a scripted explosion scene for a battle unit. build queues spawn, strike, fade and effect
 * actions into one sequence split into three groups, attaches the context clock, and starts
 * playback. The method returns the scene itself.
 */
package app.core;

public final class ExplosionEffectBuilder extends Scene {
    public ExplosionEffectBuilder(BattleUnit unit) {
        super(unit);
    }

    @Override
    public Scene build() {
        SceneBuilder21 sequence = SceneBuilder21.create();
        sequence.beginGroup();
        sequence.add(buildIconAction(0, 0.4f));
        sequence.add(buildSpawnAction((byte) 2, (short) 1480, 1, 14, 0.0f, 0.703125f, this.owner));
        sequence.add(buildSpawnAction((byte) 2, (short) 1376, 1, 14, 1333.3334f, 0.0f, this.owner));
        sequence.add(buildStrikeAction(1, 1, 640.0f, 640.0f));
        sequence.add(buildSpawnAction((byte) 2, (short) 1552, 2, 14, 1250.0f, 0.9375f, this.owner));
        sequence.add(buildSpawnAction((byte) 2, (short) 1552, 2, 14, 1583.3334f, 0.9375f, this.owner));
        sequence.add(buildFadeOutAction(14, 1));
        // The effect id 432 played here is the same id passed to both controller copies below. The
        // two copies differ only in their third argument, 0 and 1.
        sequence.addEffect(playEffect(432));
        sequence.add(addControllerCopy(-1, 432, 0, 9, 8, 0.5f));
        sequence.add(addControllerCopy(-1, 432, 1, 9, 8, 0.5f));
        sequence.endGroup();
        sequence.beginGroup();
        sequence.add(buildFadeOutAction(14, 0));
        sequence.add(buildPositionAction(0.4f, 0.0f));
        sequence.endGroup();
        // The third group is opened and closed with nothing in it.
        sequence.beginGroup();
        sequence.endGroup();
        // The finished sequence is stored as currentAction before the clock is added and play is
        // called, so play receives the complete sequence.
        this.currentAction = sequence;
        sequence.add(this.context.clock);
        this.context.play(this.currentAction);
        return this;
    }
}
