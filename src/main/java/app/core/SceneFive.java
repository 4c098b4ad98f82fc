/*
 * Builds and starts a battle animation for a unit from a builder seeded by buildFloatValue(0.6f).
 * It chains move, spawn, strike, icon, effect, fade and scale actions. The closing groups reset
 * fade layer 16 and the position, and an empty group ends the sequence. The builder becomes
 * currentAction, then gets the context root and is played.
 */
package app.core;

public final class SceneFive
extends Scene {
    public SceneFive(BattleUnit unit) {
        super(unit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 sceneBuilder21 = ViewUtils3.buildFloatValue(0.6f);
        // Layer 14 spawns are scheduled at offsets 0 and 333.33334 around the strike; the same
        // offsets repeat for layer 16 in the next group.
        sceneBuilder21.add(this.buildMoveAnimation(14, 2, 0.0f, 0.048f, 1.0f, 0.0f, 3));
        sceneBuilder21.add(this.buildSpawnAction((byte)2, (short)1450, 1, 14, 0.0f, 0.9921875f, this.owner));
        sceneBuilder21.add(this.buildStrikeAction(1, 1, 112.0f, 160.0f));
        sceneBuilder21.add(this.buildSpawnAction((byte)2, (short)1376, 1, 14, 333.33334f, 0.9921875f, this.owner));
        sceneBuilder21.endGroup();
        sceneBuilder21.beginGroup();
        sceneBuilder21.add(this.buildIconAction(1, 0.4f));
        sceneBuilder21.add(this.playEffect(672));
        sceneBuilder21.add(SceneFive.addControllerCopy(-1, 672, 1, 11, 8, 0.5f));
        sceneBuilder21.add(this.buildSpawnAction((byte)2, (short)1446, 2, 16, 333.33334f, 0.15625f, this.owner));
        sceneBuilder21.add(this.buildSpawnAction((byte)2, (short)1420, 1, 16, 0.0f, 0.9921875f, this.owner));
        // Fade-out on layer 16 with flag 1 here is matched by flag 0 in the following group.
        sceneBuilder21.add(this.buildFadeOutAction(16, 1));
        sceneBuilder21.add(this.buildScaleAnimation(16, 2, 0.0f, 0.032f, 0.19995117f, -0.30004883f, 10));
        sceneBuilder21.endGroup();
        sceneBuilder21.beginGroup();
        sceneBuilder21.add(this.buildFadeOutAction(16, 0));
        sceneBuilder21.add(this.buildPositionAction(0.4f, 0.0f));
        sceneBuilder21.endGroup();
        sceneBuilder21.beginGroup();
        sceneBuilder21.endGroup();
        // currentAction must be set before play, since play receives it and the builder needs the
        // root added first.
        this.currentAction = sceneBuilder21;
        sceneBuilder21.add(this.context.root);
        this.context.play(this.currentAction);
        return this;
    }
}
