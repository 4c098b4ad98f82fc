/*
 * Builds and starts a scripted scene: actions go into a SceneBuilder21 as four sequences, each
 * opened by beginSequence and closed by end, with the last left empty. The builder is then stored
 * as currentAction, attached to the context clock and played.
 */
package app.core;

public final class StageSceneOne extends Scene {
    public StageSceneOne(BattleUnit battleUnit) {
        super(battleUnit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 uiContainer2 = SceneBuilder21.obtain();
        uiContainer2.beginSequence();
        uiContainer2.addAction(Scene.buildIconAction(1, 0.4f));
        uiContainer2.end();
        uiContainer2.beginSequence();
        uiContainer2.addAction(Scene.buildSpawnAction((byte) 2, (short) 1460, 1, 16, 0.0f, 0.8984375f, this.owner));
        uiContainer2.addAction(Scene.buildStrikeAction(1, 1, 48.0f, 128.0f));
        uiContainer2.addAction(Scene.buildSpawnAction((byte) 2, (short) 1885, 2, 16, 183.33333f, 0.625f, this.owner));
        uiContainer2.addAction(Scene.buildSpawnAction((byte) 2, (short) 1488, 1, 16, 283.33334f, 0.9921875f, this.owner));
        // Effect 415 is played before two controller copies that name the same id with indices 0
        // and 1, so the three ids must change together.
        uiContainer2.add(Scene.playEffect(415));
        uiContainer2.addAction(Scene.addControllerCopy(-1, 415, 0, 11, 8, 0.5f));
        uiContainer2.addAction(Scene.addControllerCopy(-1, 415, 1, 11, 8, 0.5f));
        uiContainer2.addAction(Scene.buildFadeOutAction(16, 1));
        uiContainer2.addAction(Scene.buildScaleAnimation(16, 2, 0.0f, 0.096f, 0.39990234f, -0.39990234f, 1));
        uiContainer2.end();
        uiContainer2.beginSequence();
        uiContainer2.addAction(Scene.buildPositionAction(0.25f, 0.0f));
        uiContainer2.addAction(Scene.buildFadeOutAction(16, 0));
        uiContainer2.end();
        uiContainer2.beginSequence();
        uiContainer2.end();
        // play reads currentAction, so the field has to be assigned before the call.
        this.currentAction = uiContainer2;
        uiContainer2.attach(this.context.clock);
        this.context.play(this.currentAction);
        return this;
    }
}
