/*
 * Builds a scene that cannot be skipped and plays it on the context's root. It runs a parallel
 * fade tinted with BOSS_COLOR, then a spawn action beside the "boss_cleared_status" effect, then a
 * 0.2 second delay, then a parallel fade back.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;

public final class BossClearedScreen extends Scene {
    public BossClearedScreen(BattleUnit battleUnit) {
        super(battleUnit);
    }

    @Override
    public final boolean canSkip(boolean z) {
        return false;
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.obtain();
        builder.beginParallel();
        Color color = BOSS_COLOR;
        // The last two floats before the color go from 0 to 0.625 here and from 0.625 to 0 in the
        // closing group, so the two alpha calls mirror each other.
        builder.add(buildAlphaAction(14, 1.0f, 0.0f, 0.625f, color));
        builder.add(buildFadeOutAction(14, 1));
        builder.endGroup();
        builder.beginParallel();
        builder.add(buildSpawnAction((byte) 2, (short) 1859, 1, 14, 0.0f, 1.0f, this.owner));
        builder.addEffect(loadCustomEffect("boss_cleared_status"));
        builder.endGroup();
        builder.delay(0.2f);
        builder.beginParallel();
        builder.add(buildAlphaAction(14, 1.0f, 0.625f, 0.0f, color));
        builder.add(buildFadeOutAction(14, 0));
        builder.endGroup();
        // Must be stored before addSequence, which reads this.currentAction.
        this.currentAction = builder;
        SceneContext stage = this.context;
        builder.add(stage.root);
        stage.play(this.currentAction);
        return this;
    }

    public static final Color BOSS_COLOR = Color.valueOf("#DF41FF");
}
