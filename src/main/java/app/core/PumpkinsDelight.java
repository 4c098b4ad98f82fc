/*
 * Builds the scene as a sequence holding a spawn action and the "spawn_pumpkings_delight" effect.
 * It stores the sequence as currentAction, adds the render settings, and plays it through context.
 */
package app.core;

public final class PumpkinsDelight
extends SceneBase {
    public PumpkinsDelight(BattleUnit owner) {
        super(owner);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 pumpkinsDelight = SceneBuilder21.obtain();
        pumpkinsDelight.begin();
        pumpkinsDelight.add(buildSpawnAction((byte) 2, (short)1562, 1, 14, 250.0f, 1.0f, this.owner));
        pumpkinsDelight.add(this.loadCustomEffect("spawn_pumpkings_delight"));
        pumpkinsDelight.end();
        this.currentAction = pumpkinsDelight;
        // The render settings are added after end(), to the same sequence that is then played.
        pumpkinsDelight.add(this.getRenderSettings());
        this.context.play(this.currentAction);
        return this;
    }
}
