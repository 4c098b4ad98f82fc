/*
 * Builds and starts a scripted scene in a SceneBuilder21. A main sequence holds spawns, strikes,
 * and an effect with five controller copies, and ends in two nested groups. A closing sequence and
 * an empty one follow. The builder then becomes currentAction, is attached to the context clock
 * and is played.
 */
package app.core;

public final class StageSceneThree extends Scene {
    public StageSceneThree(BattleUnit battleUnit) {
        super(battleUnit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 uiContainer2 = SceneBuilder21.obtain();
        uiContainer2.beginSequence();
        uiContainer2.addAction(Scene.buildIconAction(1, 0.3f));
        // This spawn goes through ConversionUtils.drawPair instead of addAction.
        ConversionUtils.drawPair(uiContainer2, Scene.buildSpawnAction((byte) 2, (short) 1688, 1, 14, 0.0f, 0.9375f, this.owner));
        uiContainer2.addAction(Scene.buildSpawnAction((byte) 2, (short) 1418, 3, 16, 0.0f, 0.9375f, this.owner));
        uiContainer2.addAction(Scene.buildSpawnAction((byte) 2, (short) 1376, 3, 16, 1000.0f, 0.0f, this.owner));
        uiContainer2.addAction(Scene.buildStrikeAction(3, 0, 0.0f, 640.0f));
        uiContainer2.addAction(Scene.buildStrikeAction(3, 1, 640.0f, 320.0f));
        uiContainer2.addAction(Scene.buildSpawnAction((byte) 2, (short) 1475, 1, 16, 1000.0f, 0.9375f, this.owner));
        uiContainer2.addAction(Scene.buildSpawnAction((byte) 2, (short) 1475, 1, 16, 1166.6666f, 0.9375f, this.owner));
        uiContainer2.addAction(Scene.buildSpawnAction((byte) 2, (short) 1475, 1, 16, 1500.0f, 0.390625f, this.owner));
        uiContainer2.addAction(Scene.buildSpawnAction((byte) 2, (short) 1475, 1, 16, 1833.3334f, 0.078125f, this.owner));
        uiContainer2.addAction(Scene.buildSpawnAction((byte) 2, (short) 1505, 2, 16, 1000.0f, 0.9375f, this.owner));
        // Effect 591 is followed by controller copies for indices 0 to 4 under the same id, so the
        // id appears six times.
        uiContainer2.add(Scene.playEffect(591));
        uiContainer2.addAction(Scene.addControllerCopy(-1, 591, 0, 11, 8, 0.5f));
        uiContainer2.addAction(Scene.addControllerCopy(-1, 591, 1, 11, 8, 0.5f));
        uiContainer2.addAction(Scene.addControllerCopy(-1, 591, 2, 11, 8, 0.5f));
        uiContainer2.addAction(Scene.addControllerCopy(-1, 591, 3, 11, 8, 0.5f));
        uiContainer2.addAction(Scene.addControllerCopy(-1, 591, 4, 11, 8, 0.5f));
        uiContainer2.addAction(Scene.buildFadeOutAction(16, 1));
        // Each group gets its speed right after opening, 0.8 here and 1.0 for the next, before its
        // inner sequence begins.
        uiContainer2.beginGroup();
        uiContainer2.setSpeed(0.8f);
        uiContainer2.beginSequence();
        uiContainer2.add(Scene.buildRemoveAction(2));
        uiContainer2.addAction(Scene.buildColorAction(2, 0.0f, 0.8125f, 0.025f, 0));
        uiContainer2.addAction(Scene.buildSpawnEffectAction(2, 0, 4, 0.016f));
        // Here loops 1 and 0 are set false and loop 2 true. The closing sequence sets the opposite
        // values, and its color action runs from 0.8125 back to 0.0, reversing the one above.
        uiContainer2.add(Scene.buildLoopAction(1, false));
        uiContainer2.add(Scene.buildLoopAction(0, false));
        uiContainer2.add(Scene.buildLoopAction(2, true));
        uiContainer2.end();
        // The first end closes the inner sequence and the second closes the group; the pair
        // repeats for the next group.
        uiContainer2.end();
        uiContainer2.beginGroup();
        uiContainer2.setSpeed(1.0f);
        uiContainer2.beginSequence();
        uiContainer2.addAction(Scene.buildScaleAnimation(16, 2, 0.016f, 0.032f, -0.19995117f, 0.19995117f, 4));
        uiContainer2.end();
        uiContainer2.end();
        // Closes the main sequence opened at the start of build.
        uiContainer2.end();
        uiContainer2.beginSequence();
        uiContainer2.add(Scene.buildLoopAction(1, true));
        uiContainer2.add(Scene.buildLoopAction(0, true));
        uiContainer2.add(Scene.buildLoopAction(2, false));
        uiContainer2.addAction(Scene.buildColorAction(2, 0.8125f, 0.0f, 0.05f, 0));
        uiContainer2.addAction(Scene.buildPositionAction(0.3f, 0.0f));
        uiContainer2.addAction(Scene.buildFadeOutAction(16, 0));
        uiContainer2.end();
        uiContainer2.beginSequence();
        uiContainer2.end();
        // play reads currentAction, so it is assigned first.
        this.currentAction = uiContainer2;
        uiContainer2.attach(this.context.clock);
        this.context.play(this.currentAction);
        return this;
    }
}
