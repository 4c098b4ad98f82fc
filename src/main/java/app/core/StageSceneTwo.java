/*
 * Builds and starts a scripted scene in a SceneBuilder21. It holds a main sequence of spawns,
 * strikes and an effect, then a sequence of fade and position actions, then an empty sequence. The
 * builder becomes currentAction, is attached to the context clock and is played.
 */
package app.core;

public final class StageSceneTwo extends Scene {
    public StageSceneTwo(BattleUnit battleUnit) {
        super(battleUnit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 uiContainer2 = SceneBuilder21.obtain();
        uiContainer2.beginSequence();
        uiContainer2.addAction(Scene.buildIconAction(0, 0.4f));
        // Ten spawns of 1542 whose fifth argument steps by 83.33, from 0 to 750 (750 / 9 = 83.33);
        // the values are written out, not computed.
        uiContainer2.addAction(Scene.buildSpawnAction((byte) 2, (short) 1542, 1, 14, 0.0f, 0.8984375f, this.owner));
        uiContainer2.addAction(Scene.buildSpawnAction((byte) 2, (short) 1542, 1, 14, 83.333336f, 0.8984375f, this.owner));
        uiContainer2.addAction(Scene.buildSpawnAction((byte) 2, (short) 1542, 1, 14, 166.66667f, 0.8984375f, this.owner));
        uiContainer2.addAction(Scene.buildSpawnAction((byte) 2, (short) 1542, 1, 14, 250.0f, 0.8984375f, this.owner));
        uiContainer2.addAction(Scene.buildSpawnAction((byte) 2, (short) 1542, 1, 14, 333.33334f, 0.8984375f, this.owner));
        uiContainer2.addAction(Scene.buildSpawnAction((byte) 2, (short) 1542, 1, 14, 416.66666f, 0.8984375f, this.owner));
        uiContainer2.addAction(Scene.buildSpawnAction((byte) 2, (short) 1542, 1, 14, 500.0f, 0.8984375f, this.owner));
        uiContainer2.addAction(Scene.buildSpawnAction((byte) 2, (short) 1542, 1, 14, 583.3333f, 0.8984375f, this.owner));
        uiContainer2.addAction(Scene.buildSpawnAction((byte) 2, (short) 1542, 1, 14, 666.6667f, 0.8984375f, this.owner));
        uiContainer2.addAction(Scene.buildSpawnAction((byte) 2, (short) 1542, 1, 14, 750.0f, 0.8984375f, this.owner));
        uiContainer2.addAction(Scene.buildSpawnAction((byte) 2, (short) 1445, 2, 14, 1083.3334f, 0.859375f, this.owner));
        uiContainer2.addAction(Scene.buildSpawnAction((byte) 2, (short) 1376, 2, 14, 2000.0f, 0.0f, this.owner));
        uiContainer2.addAction(Scene.buildStrikeAction(2, 0, 1040.0f, 960.0f));
        uiContainer2.addAction(Scene.buildStrikeAction(2, 1, 1600.0f, 320.0f));
        uiContainer2.addAction(Scene.buildFadeOutAction(14, 1));
        // Effect 439 and both controller copies after it share that id, with indices 0 and 1.
        uiContainer2.add(Scene.playEffect(439));
        uiContainer2.addAction(Scene.addControllerCopy(-1, 439, 0, 9, 8, 0.25f));
        uiContainer2.addAction(Scene.addControllerCopy(-1, 439, 1, 9, 8, 0.25f));
        // Ends the main sequence; each beginSequence needs its own end.
        uiContainer2.end();
        uiContainer2.beginSequence();
        uiContainer2.addAction(Scene.buildFadeOutAction(14, 0));
        uiContainer2.addAction(Scene.buildPositionAction(0.4f, 0.0f));
        uiContainer2.end();
        // The last sequence is left empty.
        uiContainer2.beginSequence();
        uiContainer2.end();
        this.currentAction = uiContainer2;
        uiContainer2.attach(this.context.clock);
        // play reads currentAction, so the field is assigned first.
        this.context.play(this.currentAction);
        return this;
    }
}
