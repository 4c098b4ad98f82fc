/*
 * Builds and starts a battle scene for the owning BattleUnit in four groups: an icon action; then
 * effect 213 with a controller copy, a color fade, a fade-out, a scale animation and two 1426
 * spawns; then a position action with the reverse color fade and a fade-out; then an empty group.
 * build stores the builder as currentAction before adding the context viewport and playing it, and
 * returns this.
 */
package app.core;

public final class EffectSetBuilder extends Scene {
    public EffectSetBuilder(BattleUnit player) {
        super(player);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 sceneBuilder = SceneBuilder21.create();
        sceneBuilder.beginGroup();
        sceneBuilder.add(buildIconAction(1, 0.4f));
        sceneBuilder.endGroup();
        sceneBuilder.beginGroup();
        sceneBuilder.setEffect(playEffect(213));
        sceneBuilder.add(addControllerCopy(-1, 213, 0, 11, 8, 0.5f));
        sceneBuilder.add(buildColorFade(16, 0.75f, 0.0f, 0.75f, 30));
        sceneBuilder.add(buildFadeOutAction(16, 1));
        sceneBuilder.add(buildScaleAnimation(16, 2, 0.016f, 0.048f, 0.30004883f, -0.19995117f, 1));
        sceneBuilder.add(buildSpawnAction((byte) 2, (short) 1426, 1, 16, 0.0f, 0.9921875f, this.owner));
        sceneBuilder.add(buildSpawnAction((byte) 2, (short) 1426, 2, 16, 333.33334f, 0.46875f, this.owner));
        sceneBuilder.endGroup();
        sceneBuilder.beginGroup();
        sceneBuilder.add(buildPositionAction(0.4f, 0.0f));
        // Same duration 30 as the first fade, with its two middle float values swapped.
        sceneBuilder.add(buildColorFade(16, 0.75f, 0.75f, 0.0f, 30));
        sceneBuilder.add(buildFadeOutAction(16, 0));
        sceneBuilder.endGroup();
        sceneBuilder.beginGroup();
        sceneBuilder.endGroup();
        this.currentAction = sceneBuilder;
        sceneBuilder.add(this.context.viewport);
        this.context.play(this.currentAction);
        return this;
    }
}
