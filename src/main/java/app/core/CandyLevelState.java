/*
 * Builds and plays a scene that can never be skipped. It queues five actions: a spawn, a custom
 * effect, then three more spawns. The queue is stored as the current action, attached to the
 * context root and played.
 */
package app.core;

public final class CandyLevelState extends Scene {
    @Override
    public final boolean canSkip(boolean force) {
        // The force flag is ignored, so even a forced skip is refused.
        return false;
    }

    public CandyLevelState(BattleUnit level) {
        super(level);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 actionQueue = SceneBuilder21.create();
        actionQueue.reset();
        // Every spawn call is the same except for the fifth argument. It is 100 here and then 500,
        // 700 and 900, while the effect load sits between the first and second spawn.
        actionQueue.add(buildSpawnAction((byte) 2, (short) 1573, 1, 14, 100.0f, 0.6f, this.owner));
        actionQueue.add(loadCustomEffect("bad_candy_proc"));
        actionQueue.add(buildSpawnAction((byte) 2, (short) 1555, 1, 14, 500.0f, 0.6f, this.owner));
        actionQueue.add(buildSpawnAction((byte) 2, (short) 1555, 1, 14, 700.0f, 0.6f, this.owner));
        actionQueue.add(buildSpawnAction((byte) 2, (short) 1555, 1, 14, 900.0f, 0.6f, this.owner));
        actionQueue.build();
        this.currentAction = actionQueue;
        actionQueue.attachTo(this.context.root);
        this.context.play(this.currentAction);
        return this;
    }
}
