/*
 * Builds and starts a scene: an icon action, then a group of five timed spawn actions with effect
 * 547 and four controller copies, then a move animation, and last a fade-out and a position
 * action. The finished SceneBuilder21 becomes currentAction and is attached to the context target
 * and played. build returns the same scene.
 */
package app.core;

public final class GraveyardSpawnPlan extends Scene {

    @Override
    public final Scene build() {
        SceneBuilder21 sceneBuilder = SceneBuilder21.create();
        sceneBuilder.begin();
        sceneBuilder.add(buildIconAction(1, 0.4f));
        sceneBuilder.end();
        sceneBuilder.begin();
        sceneBuilder.add(buildSpawnAction((byte) 2, (short) 1421, 1, 16, 0.0f, 0.859375f, owner));
        // Spawn times run 0, 166.67 and 333.33, with two spawns at each of the later times, each
        // with its own id and third argument.
        sceneBuilder.add(buildSpawnAction((byte) 2, (short) 1422, 1, 16, 166.66667f, 0.9375f, owner));
        sceneBuilder.add(buildSpawnAction((byte) 2, (short) 1424, 2, 16, 166.66667f, 0.546875f, owner));
        sceneBuilder.add(buildSpawnAction((byte) 2, (short) 1422, 2, 16, 333.33334f, 0.9375f, owner));
        sceneBuilder.add(buildSpawnAction((byte) 2, (short) 1424, 1, 16, 333.33334f, 0.546875f, owner));
        sceneBuilder.setEffect(playEffect(547));
        sceneBuilder.add(addControllerCopy(-1, 547, 0, 11, 8, 0.5f));
        sceneBuilder.add(addControllerCopy(-1, 547, 1, 11, 8, 0.5f));
        sceneBuilder.add(addControllerCopy(-1, 547, 2, 11, 8, 0.5f));
        sceneBuilder.add(addControllerCopy(-1, 547, 3, 11, 8, 0.5f));
        sceneBuilder.endGroup();
        sceneBuilder.add(0.4f);
        sceneBuilder.begin();
        sceneBuilder.add(buildMoveAnimation(16, 2, 0.016f, 0.016f, 0.19995117f, 0.0f, 6));
        sceneBuilder.end();
        sceneBuilder.end();
        sceneBuilder.end();
        sceneBuilder.begin();
        sceneBuilder.add(buildFadeOutAction(16, 0));
        sceneBuilder.add(buildPositionAction(0.4f, 0.0f));
        sceneBuilder.end();
        sceneBuilder.begin();
        sceneBuilder.end();
        // currentAction is set before play because play receives it through this field.
        this.currentAction = sceneBuilder;

        SceneContext sceneContext = this.context;
        sceneBuilder.attachTo(sceneContext.target);
        sceneContext.play(this.currentAction);
        return this;
    }

    public GraveyardSpawnPlan(BattleUnit owner) {
        super(owner);
    }
}
