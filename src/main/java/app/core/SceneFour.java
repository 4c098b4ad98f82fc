/*
 * Builds and starts a battle animation from a fresh SceneBuilder21. The first group pairs an
 * opening and a closing color fade on layer 14 around strikes and spawns. The second group hides
 * layer 14, clears its fade and resets the position, and an empty group ends the sequence. The
 * builder is stored as currentAction, given the context root, and played.
 */
package app.core;

public final class SceneFour
extends Scene {
    public SceneFour(BattleUnit unit) {
        super(unit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 sceneBuilder21 = SceneBuilder21.create();
        sceneBuilder21.beginGroup();
        sceneBuilder21.add(this.buildIconAction(0, 0.4f));
        sceneBuilder21.add(this.buildSpawnAction((byte)2, (short)1504, 1, 14, 166.66667f, 0.9375f, this.owner));
        sceneBuilder21.add(this.buildStrikeAction(1, 0, 0.0f, 640.0f));
        sceneBuilder21.add(this.buildFadeOutAction(14, 1));
        // Layer 14 is made visible here and hidden again in the next group, in step with the
        // fade-out flag going from 1 to 0.
        sceneBuilder21.add(this.buildVisibilityAction(14, true));
        // This color fade runs from 0.0 to 0.75; the fade at the end of the group runs back from
        // 0.75 to 0.0.
        ConversionUtils.drawPair(sceneBuilder21, this.buildColorFade(14, 0.5f, 0.0f, 0.75f, 32767));
        sceneBuilder21.add(this.buildMoveAnimation(14, 3, 0.016f, 0.048f, 0.19995117f, 0.0f, 3));
        sceneBuilder21.add(this.buildSpawnAction((byte)2, (short)1530, 2, 14, 166.66667f, 0.625f, this.owner));
        sceneBuilder21.add(this.buildSpawnAction((byte)2, (short)1376, 2, 14, 1166.6666f, 0.0f, this.owner));
        // drawPair is used instead of add for this strike and for the first color fade.
        ConversionUtils.drawPair(sceneBuilder21, this.buildStrikeAction(2, 1, 640.0f, 480.0f));
        sceneBuilder21.add(this.buildColorFade(14, 0.5f, 0.75f, 0.0f, 32767));
        sceneBuilder21.endGroup();
        sceneBuilder21.beginGroup();
        sceneBuilder21.add(this.buildVisibilityAction(14, false));
        sceneBuilder21.add(this.buildFadeOutAction(14, 0));
        sceneBuilder21.add(this.buildPositionAction(0.4f, 0.0f));
        sceneBuilder21.endGroup();
        sceneBuilder21.beginGroup();
        sceneBuilder21.endGroup();
        this.currentAction = sceneBuilder21;
        sceneBuilder21.add(this.context.root);
        this.context.play(this.currentAction);
        return this;
    }
}
