/*
 * Builds a scene with one parallel group that loads a named custom effect, the red variant when
 * useRed is true, and starts it with the render settings.
 */
package app.core;

public final class SpawnLotusesEffect extends SceneBase {
    public final boolean useRed;

    public SpawnLotusesEffect(BattleUnit caster, boolean useRed) {
        super(caster);

        this.useRed = useRed;
    }

    @Override
    public final Scene build() {
        SceneBuilder21 action = SceneBuilder21.create();
        action.beginParallel();
        action.add(loadCustomEffect(this.useRed ? "spawn_red_lotuses" : "spawn_lotuses"));
        action.end();

        this.currentAction = action;
        this.currentAction.start(getRenderSettings());
        return this;
    }
}
