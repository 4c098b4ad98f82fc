/*
 * Scene whose build() puts an icon, effect 2, three spawns and two controller copies in a first
 * group, a position step in a second and nothing in a third. It then attaches the builder to the
 * context timeline and plays it.
 */
package app.core;

public final class BurstEffectB extends Scene {
    public BurstEffectB(BattleUnit battleUnit) {
        super(battleUnit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.obtain();
        builder.begin();
        builder.add(buildIconAction(0, 0.4f));
        builder.addEffect(playEffect(2));
        builder.add(buildSpawnAction((byte) 2, (short) 1471, 1, 14, 0.0f, 0.8984375f, this.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1358, 2, 14, 166.66667f, 0.8984375f, this.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1358, 2, 14, 500.0f, 0.4609375f, this.owner));
        // Both controller copies refer to the effect 2 played above; they differ only in the third
        // argument (0 and 1) and the last (0.0 and 0.25).
        builder.add(addControllerCopy(-1, 2, 0, 9, 8, 0.0f));
        builder.add(addControllerCopy(-1, 2, 1, 9, 8, 0.25f));
        builder.end();
        builder.begin();
        builder.add(buildPositionAction(0.4f, 0.0f));
        builder.end();
        builder.begin();
        builder.end();
        // action is set before schedule, which reads this.currentAction.
        this.currentAction = builder;
        builder.attach(this.context.timeline);
        this.context.play(this.currentAction);
        return this;
    }
}
