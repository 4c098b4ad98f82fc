/*
 * Builds a battle stage animation and starts it at once. build() records grouped actions into a
 * SceneBuilder21, stores the builder as currentAction, starts it with the context's size and hands
 * it to the context to play. Groups are opened with beginParallel and closed with end, and the
 * groups are recorded in sequence.
 */
package app.core;

public final class ArenaStageBuilder extends Scene {

    @Override
    public final Scene build() {
        SceneBuilder21 scene = SceneBuilder21.create();
        scene.beginParallel();
        scene.add(buildIconAction(0, 0.4f));
        // The three spawns with id 2033 differ only in their fifth argument (333.33334, 1166.6666
        // and 1666.6666). The two spawns with id 1462 also differ only in that argument.
        scene.add(
                buildSpawnAction(
                        (byte) 2,
                        (short) 2033,
                        1,
                        14,
                        333.33334f,
                        0.9921875f,
                        this.owner));
        scene.add(
                buildSpawnAction(
                        (byte) 2,
                        (short) 2033,
                        1,
                        14,
                        1166.6666f,
                        0.9921875f,
                        this.owner));
        scene.add(
                buildSpawnAction(
                        (byte) 2,
                        (short) 2033,
                        1,
                        14,
                        1666.6666f,
                        0.9921875f,
                        this.owner));
        scene.add(
                buildSpawnAction(
                        (byte) 2,
                        (short) 1462,
                        2,
                        14,
                        333.33334f,
                        0.859375f,
                        this.owner));
        scene.add(
                buildSpawnAction(
                        (byte) 2,
                        (short) 1462,
                        2,
                        14,
                        1416.6666f,
                        0.859375f,
                        this.owner));
        scene.end();
        scene.beginParallel();
        // The effect goes in through append, while the controller copies for the same effect id
        // 320 go in through add.
        scene.append(playEffect(320));
        scene.add(addControllerCopy(-1, 320, 1, 9, 8, 0.5f));
        // Two of the controller copies are not added directly but passed through helper utilities
        // with extra factors 0.6 and 1.2. The other three copies alternate index 1, 0 and 1.
        DuelUtils.configureAnimation(
                scene,
                addControllerCopy(-1, 320, 0, 9, 8, 0.5f),
                0.6f);
        ConversionUtils.drawPairScaled(scene, addControllerCopy(-1, 320, 0, 9, 8, 0.5f), 1.2f);
        scene.add(addControllerCopy(-1, 320, 1, 9, 8, 0.5f));
        scene.add(addControllerCopy(-1, 320, 0, 9, 8, 0.5f));
        scene.add(buildFadeOutAction(14, 1));
        scene.end();
        scene.end();
        scene.end();
        scene.beginParallel();
        scene.add(buildPositionAction(0.4f, 0.0f));
        scene.add(buildFadeOutAction(14, 0));
        scene.end();
        scene.beginParallel();
        scene.end();
        // currentAction must be assigned before play, because play is handed the field rather than
        // the local builder.
        this.currentAction = scene;
        SceneContext stage = this.context;
        scene.start(stage.size);
        stage.play(this.currentAction);
        return this;
    }

    public ArenaStageBuilder(BattleUnit battleState) {
        super(battleState);
    }
}
