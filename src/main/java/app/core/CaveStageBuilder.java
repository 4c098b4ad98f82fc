/*
 * Builds a battle stage animation and starts it. Actions are recorded into a SceneBuilder21, which
 * is stored as currentAction, started at the context's size and then played. Visibility action 18
 * is switched on in the first group and off in the last, so it brackets everything recorded
 * between them.
 */
package app.core;

public final class CaveStageBuilder extends Scene {

    @Override
    public final Scene build() {
        SceneBuilder21 scene = SceneBuilder21.create();
        scene.beginParallel();
        scene.append(buildVisibilityAction(18, true));
        scene.add(buildIconAction(1, 0.4f));
        scene.end();
        scene.beginParallel();
        // The first two spawns share position argument 0.0 but differ in id and final value. The
        // two spawns with id 1376 are identical except for their third argument, 2 and 1.
        scene.add(
                buildSpawnAction(
                        (byte) 2,
                        (short) 1439,
                        1,
                        16,
                        0.0f,
                        0.78125f,
                        this.owner));
        scene.add(
                buildSpawnAction(
                        (byte) 2,
                        (short) 1497,
                        2,
                        16,
                        0.0f,
                        0.9375f,
                        this.owner));
        scene.add(
                buildSpawnAction(
                        (byte) 2,
                        (short) 1376,
                        2,
                        16,
                        2166.6667f,
                        0.0f,
                        this.owner));
        scene.add(
                buildSpawnAction(
                        (byte) 2,
                        (short) 1376,
                        1,
                        16,
                        2166.6667f,
                        0.0f,
                        this.owner));
        // Both strike actions use the same values 1600 and 480 and differ only in their first
        // argument.
        scene.add(buildStrikeAction(1, 1, 1600.0f, 480.0f));
        scene.add(buildStrikeAction(2, 1, 1600.0f, 480.0f));
        scene.append(playEffect(498));
        scene.add(addControllerCopy(-1, 498, 0, 11, 8, 0.5f));
        scene.add(addControllerCopy(-1, 498, 1, 11, 8, 0.5f));
        scene.add(addControllerCopy(-1, 498, 2, 11, 8, 0.5f));
        scene.add(buildFadeOutAction(16, 1));
        // The nested sequence holds a 0.6 pause ahead of a parallel group with the move animation,
        // so the move is ordered after the pause.
        scene.beginSequence();
        scene.addPause(0.6f);
        scene.beginParallel();
        scene.add(buildMoveAnimation(16, 2, 0.016f, 0.048f, 1.0f, 0.0f, 8));
        scene.end();
        scene.end();
        scene.end();
        scene.beginParallel();
        scene.add(buildFadeOutAction(16, 0));
        scene.append(buildVisibilityAction(18, false));
        ConversionUtils.drawPairAndFlush(
                scene,
                buildPositionAction(0.4f, 0.0f));
        // The field is assigned before start and play, because play receives currentAction.
        this.currentAction = scene;
        SceneContext stage = this.context;
        scene.start(stage.size);
        stage.play(this.currentAction);
        return this;
    }

    public CaveStageBuilder(BattleUnit battleState) {
        super(battleState);
    }
}
