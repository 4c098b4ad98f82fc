/*
 * Builds one scripted battle scene: build() fills a SceneBuilder21 with four begin/end groups of
 * actions, stores it as the current action, appends the context's timeline and hands it to the
 * context to play, returning this scene.
 */
package app.core;

public final class CurveSceneBuilder extends Scene {

    public CurveSceneBuilder(BattleUnit context) {
        super(context);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.begin();
        builder.add(buildIconAction(0, 0.4f));
        builder.end();
        builder.begin();
        // The four spawn actions differ only in the third argument, alternating 1 and 2, and the
        // fifth, which steps by 500/3 from 0 to 500.
        builder.add(buildSpawnAction((byte) 2, (short) 1525, 1, 14, 0.0f, 0.8984375f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1525, 2, 14, 166.66667f, 0.8984375f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1525, 1, 14, 333.33334f, 0.8984375f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1525, 2, 14, 500.0f, 0.8984375f, owner));
        // The effect id given to playEffect is reused by the three controller copies below, which
        // differ only in their third argument.
        builder.addStep(playEffect(353));
        builder.add(addControllerCopy(-1, 353, 0, 9, 8, 0.5f));
        builder.add(addControllerCopy(-1, 353, 1, 9, 8, 0.5f));
        builder.add(addControllerCopy(-1, 353, 2, 9, 8, 0.5f));
        builder.add(buildFadeOutAction(14, 1));
        builder.add(buildScaleAnimation(14, 2, 0.016f, 0.048f, 0.19995117f, -0.19995117f, 3));
        builder.end();
        builder.begin();
        builder.add(buildPositionAction(0.4f, 0.0f));
        builder.add(buildFadeOutAction(14, 0));
        builder.end();
        // The final group is opened and closed with nothing in it.
        builder.begin();
        builder.end();
        // currentAction is set before play, and play receives that same builder after the timeline
        // is appended to it.
        this.currentAction = builder;
        SceneContext sceneContext = this.context;
        builder.add(sceneContext.timeline);
        sceneContext.play(this.currentAction);
        return this;
    }
}
