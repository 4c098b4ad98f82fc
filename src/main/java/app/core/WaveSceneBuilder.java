/*
 * Builds a scene script for the owning unit on a SceneBuilder21. It holds icon action 1, three
 * spawn actions, and effect 536 with three controller copies: index 0 at 0.5 and indices 1 and 2
 * at 0.25. These are followed by a fade-out, a 0.2 value, a scale animation, and a fade with a
 * position action. The result becomes currentAction, is attached to the context root and is
 * played.
 */
package app.core;

public final class WaveSceneBuilder extends Scene {
    public WaveSceneBuilder(BattleUnit sb) {
        super(sb);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 sceneBuilder = SceneBuilder21.create();

        sceneBuilder.begin();
        sceneBuilder.add(this.buildIconAction(1, 0.4f));
        sceneBuilder.end();
        sceneBuilder.begin();
        sceneBuilder.add(this.buildSpawnAction((byte) 2, (short) 1511, 1, 16, 166.66667f, 0.9375f, owner));
        sceneBuilder.add(this.buildSpawnAction((byte) 2, (short) 1407, 2, 16, 166.66667f, 0.8984375f, owner));
        sceneBuilder.add(this.buildSpawnAction((byte) 2, (short) 1376, 2, 16, 1083.3334f, 0.0f, owner));
        // The effect is set before the controller copies, and every copy passes the same id 536.
        sceneBuilder.setEffect(playEffect(536));
        sceneBuilder.add(addControllerCopy(-1, 536, 0, 11, 8, 0.5f));
        sceneBuilder.add(addControllerCopy(-1, 536, 1, 11, 8, 0.25f));
        sceneBuilder.add(addControllerCopy(-1, 536, 2, 11, 8, 0.25f));
        sceneBuilder.add(buildFadeOutAction(16, 1));
        sceneBuilder.endGroup();
        sceneBuilder.add(0.2f);
        sceneBuilder.begin();
        sceneBuilder.add(this.buildScaleAnimation(16, 2, 0.016f, 0.032f, 0.19995117f, -0.19995117f, 4));
        sceneBuilder.end();
        sceneBuilder.end();
        sceneBuilder.end();
        sceneBuilder.begin();
        sceneBuilder.add(this.buildFadeOutAction(16, 0));
        sceneBuilder.add(this.buildPositionAction(0.4f, 0.0f));
        sceneBuilder.end();
        sceneBuilder.begin();
        sceneBuilder.end();
        // currentAction is assigned before attachTo and play, so play receives the sequence built
        // here.
        currentAction = sceneBuilder;
        SceneContext context = this.context;
        sceneBuilder.attachTo(context.root);
        context.play(currentAction);

        return this;
    }
}
