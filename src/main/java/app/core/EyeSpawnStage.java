/*
 * Builds a one-group scene holding a spawn action and the "spawn_eye" custom effect. It then
 * stores the builder as currentAction, adds the render settings, starts playback through the
 * context and returns itself.
 */
package app.core;

public final class EyeSpawnStage
extends SceneBase {
    public EyeSpawnStage(BattleUnit battleUnit) {
        super(battleUnit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.obtain();
        builder.beginGroup();
        builder.add(this.buildSpawnAction((byte)2, (short)1509, 1, 14, 250.0f, 1.0f, this.owner));
        builder.addEffect(this.loadCustomEffect("spawn_eye"));
        builder.endGroup();
        this.currentAction = builder;
        builder.add(this.getRenderSettings());
        this.context.play(this.currentAction);
        return this;
    }
}
