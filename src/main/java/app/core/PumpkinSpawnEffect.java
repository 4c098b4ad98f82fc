package app.core;

/**
 * Builds and plays a short scene: one group holding two spawns of the same id, the second with 750
 * where the first has 0, and the custom effect "spawn_pumpkids_treat". The builder then gets the
 * render settings and goes to the context to play.
 */
public final class PumpkinSpawnEffect extends SceneBase {

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.obtain();
        builder.push();
        builder.add(this.buildSpawnAction((byte) 2, (short) 1920, 1, 14, 0.0f, 0.25f, this.owner));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1920, 2, 14, 750.0f, 0.25f, this.owner));
        builder.addEffect(loadCustomEffect("spawn_pumpkids_treat"));
        builder.pop();
        this.currentAction = builder;
        builder.add(getRenderSettings());
        this.context.play(this.currentAction);
        return this;
    }

    public PumpkinSpawnEffect(BattleUnit unit) {
        super(unit);
    }
}
