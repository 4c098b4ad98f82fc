/*
 * Builds a battle stage animation and starts it. Visibility action 18 is turned on in the first
 * group and off in the second. The builder is stored as currentAction before start and play, so
 * play receives the finished timeline.
 */
package app.core;

public final class ForestStageBuilder extends Scene {

    @Override
    public final Scene build() {
        SceneBuilder21 scene = SceneBuilder21.create();
        scene.beginParallel();
        scene.add(buildIconAction(1, 0.4f));
        scene.append(buildVisibilityAction(18, true));
        scene.end();
        scene.beginParallel();
        scene.add(
                buildSpawnAction(
                        (byte) 2,
                        (short) 1438,
                        1,
                        16,
                        0.0f,
                        0.9921875f,
                        this.owner));
        // The two spawns differ in id, in their third argument (1 and 2), in position (0.0 and
        // 250.0) and in their final value.
        scene.add(
                buildSpawnAction(
                        (byte) 2,
                        (short) 1475,
                        2,
                        16,
                        250.0f,
                        0.9375f,
                        this.owner));
        scene.append(playEffect(690));
        // The five controller copies of effect 690 differ only in index, 0 through 4. They pass
        // 0.25 where the arena and cave builders pass 0.5.
        scene.add(addControllerCopy(-1, 690, 0, 11, 8, 0.25f));
        scene.add(addControllerCopy(-1, 690, 1, 11, 8, 0.25f));
        scene.add(addControllerCopy(-1, 690, 2, 11, 8, 0.25f));
        scene.add(addControllerCopy(-1, 690, 3, 11, 8, 0.25f));
        scene.add(addControllerCopy(-1, 690, 4, 11, 8, 0.25f));
        scene.add(buildMoveAnimation(16, 2, 0.0f, 0.032f, 1.0f, 0.0f, 12));
        // The scale animation's fifth and sixth arguments are equal and opposite, 0.30004883 and
        // -0.30004883.
        scene.add(
                buildScaleAnimation(
                        16,
                        2,
                        0.0f,
                        0.064f,
                        0.30004883f,
                        -0.30004883f,
                        1));
        scene.add(buildFadeOutAction(16, 1));
        scene.end();
        scene.beginParallel();
        scene.add(buildFadeOutAction(16, 0));
        scene.add(buildPositionAction(0.4f, 0.0f));
        scene.append(buildVisibilityAction(18, false));
        scene.end();
        scene.beginParallel();
        scene.end();
        this.currentAction = scene;
        SceneContext stage = this.context;
        scene.start(stage.size);
        stage.play(this.currentAction);
        return this;
    }

    public ForestStageBuilder(BattleUnit battleState) {
        super(battleState);
    }
}
