/*
 * Builds a battle unit's scene by wrapping the spawn_present custom effect in a SceneBuilder21,
 * adding render settings after end, storing it as currentAction and playing it through the
 * context.
 */
package app.core;

public final class SpawnPresentScreen extends SceneBase {
    public SpawnPresentScreen(BattleUnit battleUnit) {
        super(battleUnit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.obtain();
        builder.begin();
        builder.add(loadCustomEffect("spawn_present"));
        builder.end();
        this.currentAction = builder;
        builder.add(getRenderSettings());
        this.context.play(this.currentAction);
        return this;
    }
}
