/*
 * Builds and starts a boss scene that cannot be skipped. It places a 0.4 step, two spawn actions
 * for the owner and a shield-break effect in one builder, then a 0.8 step. A fade-out and a
 * position action follow. The builder is stored as the current action, gets the context's scene
 * settings, and is played through the context.
 */
package app.core;

public final class BossStage
extends Scene {
    @Override
    public final boolean canSkip(boolean bl) {
        return false;
    }

    @Override
    public final Scene build() {
        SceneBuilder21 sceneBuilder21 = SceneBuilder21.create();
        sceneBuilder21.begin();
        sceneBuilder21.add(0.4f);
        SceneBuilder21 sceneBuilder212 = sceneBuilder21;
        // Both spawn calls differ only in the short id, the index (1 then 2) and the 0.9375 or
        // 0.78125 factor.
        BaseTween sceneAction = this.buildSpawnAction((byte)2, (short)1516, 1, (int)14, 800.0f, 0.9375f, this.owner);
        sceneBuilder212.add(sceneAction);
        sceneBuilder212 = sceneBuilder21;
        sceneAction = this.buildSpawnAction((byte)2, (short)1420, 2, (int)14, 800.0f, 0.78125f, this.owner);
        sceneBuilder212.add(sceneAction);
        sceneBuilder21.addEffect(this.loadCustomEffect("boss_shield_break"));
        sceneBuilder21.endGroup();
        sceneBuilder21.endBlock();
        sceneBuilder21.endBlock();
        sceneBuilder21.add(0.8f);
        sceneBuilder21.begin();
        sceneBuilder21.add(this.buildFadeOutAction(14, 0));
        sceneBuilder21.add(this.buildPositionAction(0.4f, 0.0f));
        sceneBuilder21.endBlock();
        // The current action must be set before play, because play is given this field rather than
        // the local builder.
        this.currentAction = sceneBuilder21;
        SceneContext sceneContext = this.context;
        // Scene settings go in last, after all actions, right before playback.
        sceneBuilder21.add(sceneContext.sceneSettings);
        sceneContext.play(this.currentAction);
        return this;
    }

    public BossStage(BattleUnit battleUnit) {
        super(battleUnit);
    }
}
