/*
 * Builds and starts a battle animation from a fresh SceneBuilder21. In one group it fires a run of
 * spawn 1421 at equal offsets across layers 14 and 16, with a strike in between. It then adds
 * effect 319 with adjusted and copied controllers and a layer 16 move. A later group clears the
 * layer 14 fade, an empty group ends the sequence, and the builder is stored, rooted and played.
 */
package app.core;

public final class SceneTwo
extends Scene {
    public SceneTwo(BattleUnit unit) {
        super(unit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 sceneBuilder21 = SceneBuilder21.create();
        sceneBuilder21.beginGroup();
        sceneBuilder21.add(this.buildFadeOutAction(14, 1));
        // Layer 14 spawns start at 0 and then step by 83.33 (83.333336, 166.66667, 250 and on to
        // 416.66666); layer 16 takes over at 500 and continues in the same steps to 833.3333.
        sceneBuilder21.add(this.buildSpawnAction((byte)2, (short)1531, 1, 14, 0.0f, 0.859375f, this.owner));
        sceneBuilder21.add(this.buildSpawnAction((byte)2, (short)1421, 2, 14, 83.333336f, 0.703125f, this.owner));
        sceneBuilder21.add(this.buildSpawnAction((byte)2, (short)1421, 2, 14, 166.66667f, 0.703125f, this.owner));
        sceneBuilder21.add(this.buildSpawnAction((byte)2, (short)1421, 2, 14, 250.0f, 0.703125f, this.owner));
        sceneBuilder21.add(this.buildSpawnAction((byte)2, (short)1421, 2, 14, 333.33334f, 0.703125f, this.owner));
        sceneBuilder21.add(this.buildSpawnAction((byte)2, (short)1421, 2, 14, 416.66666f, 0.703125f, this.owner));
        sceneBuilder21.add(this.buildStrikeAction(2, 1, 640.0f, 320.0f));
        sceneBuilder21.add(this.buildSpawnAction((byte)2, (short)1532, 1, 16, 500.0f, 0.9375f, this.owner));
        sceneBuilder21.add(this.buildSpawnAction((byte)2, (short)1421, 2, 16, 583.3333f, 0.703125f, this.owner));
        sceneBuilder21.add(this.buildSpawnAction((byte)2, (short)1421, 2, 16, 666.6667f, 0.703125f, this.owner));
        sceneBuilder21.add(this.buildSpawnAction((byte)2, (short)1421, 2, 16, 750.0f, 0.703125f, this.owner));
        // This last spawn in the run uses type 1 instead of 2, as does the first spawn on each
        // layer.
        sceneBuilder21.add(this.buildSpawnAction((byte)2, (short)1421, 1, 16, 833.3333f, 0.703125f, this.owner));
        sceneBuilder21.add(this.playEffect(319));
        // The two adjusted controllers for effect 319 swap their third and fourth arguments (9, 11
        // then 11, 9) and use 0.5 then 0.25.
        sceneBuilder21.add(SceneTwo.addAdjustedController(319, 0, 9, 11, 0.5f, 240.0f));
        // This copied controller is passed through DuelUtils.configureAnimation with 0.4 instead
        // of being added directly.
        DuelUtils.configureAnimation(sceneBuilder21, SceneTwo.addControllerCopy(-1, 319, 1, 11, 8, 0.5f), 0.4f);
        sceneBuilder21.add(this.buildMoveAnimation(16, 2, 0.032f, 0.016f, 0.30004883f, 0.0f, 3));
        sceneBuilder21.add(SceneTwo.addAdjustedController(319, 0, 11, 9, 0.25f, 240.0f));
        sceneBuilder21.endGroup();
        sceneBuilder21.endGroup();
        sceneBuilder21.endGroup();
        sceneBuilder21.beginGroup();
        // Fade-out on layer 14 with flag 0 reverses the flag 1 fade added at the start.
        sceneBuilder21.add(this.buildFadeOutAction(14, 0));
        sceneBuilder21.endGroup();
        sceneBuilder21.beginGroup();
        sceneBuilder21.endGroup();
        this.currentAction = sceneBuilder21;
        sceneBuilder21.add(this.context.root);
        this.context.play(this.currentAction);
        return this;
    }
}
