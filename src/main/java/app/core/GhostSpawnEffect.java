/*
 * Builds and starts a ghost spawn effect. It sequences two spawn actions that differ in id and in
 * a float of 0 or 750, followed by the spawn_ghost custom effect. The sequence is stored as the
 * current action, render settings are added after end(), and it is played on the scene context.
 */
package app.core;

public final class GhostSpawnEffect extends SceneBase {

    @Override
    public final Scene build() {
        SceneBuilder21 builder28 = SceneBuilder21.obtain();

        builder28.begin();
        builder28.add(this.buildSpawnAction((byte) 2, (short) 1520,
                (int) 1, (int) 14,
                0.0F, 1.0F,
                this.owner));
        builder28.add(this.buildSpawnAction((byte) 2, (short) 1521,
                (int) 1, (int) 14,
                750.0F, 1.0F,
                this.owner));
        builder28.append(this.loadCustomEffect("spawn_ghost"));
        builder28.end();

        this.currentAction = builder28;
        builder28.add(this.getRenderSettings());
        this.context.play(this.currentAction);

        return this;
    }

    public GhostSpawnEffect(BattleUnit source) {
        super(source);
    }
}
