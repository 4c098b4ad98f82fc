/*
 * Builds a one-block scene that adds a spawn action for the owner and loads the custom effect
 * "spawn_pungent_stench". It then adds render settings, stores the builder as currentAction and
 * plays it.
 */
package app.core;

public final class StenchSpawnEffect extends SceneBase {
    public StenchSpawnEffect(final BattleUnit owner) {
        super(owner);
    }
    
    @Override
    public final Scene build() {
        final SceneBuilder21 builder = SceneBuilder21.obtain();
        builder.begin();
        builder.add(this.buildSpawnAction((byte)2, (short)1875, 1, 14, 250.0f, 0.75f, this.owner));
        builder.addEffect(this.loadCustomEffect("spawn_pungent_stench"));
        builder.end();
        this.currentAction = builder;
        builder.add(this.getRenderSettings());
        this.context.play(this.currentAction);
        return this;
    }
}
