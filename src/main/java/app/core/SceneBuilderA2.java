/*
 * Builds and starts one battle scene. A pooled SceneBuilder21 is filled with three groups of
 * actions, stored as the current action, given the context camera and handed to the context to
 * play. build returns the scene itself.
 */
package app.core;

public final class SceneBuilderA2 extends Scene {
    public SceneBuilderA2(BattleUnit owner) {
        super(owner);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.obtain();
        // begin opens each group. The third group has no end call and finishes with
        // drawPairAndFlush instead.
        builder.begin();
        builder.add(buildIconAction(1, 0.4f));
        builder.end();
        builder.begin();
        builder.add(buildSpawnAction((byte) 2, (short) 1421, 1, 16, 250.0f, 0.859375f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1438, 2, 16, 333.33334f, 0.9375f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1455, 2, 16, 333.33334f, 0.625f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1376, 2, 16, 1500.0f, 0.0f, owner));
        builder.add(buildStrikeAction(2, 1, 640.0f, 640.0f));
        builder.add(buildSpawnAction((byte) 2, (short) 1442, 1, 16, 333.33334f, 0.9921875f, owner));
        builder.setEffect(playEffect(514));
        // Four controller copies of effect 514 with indices 0 to 3; only index 1 uses 0.25 instead
        // of 0.5.
        builder.add(addControllerCopy(-1, 514, 0, 11, 8, 0.5f));
        builder.add(addControllerCopy(-1, 514, 1, 11, 8, 0.25f));
        builder.add(addControllerCopy(-1, 514, 2, 11, 8, 0.5f));
        builder.add(addControllerCopy(-1, 514, 3, 11, 8, 0.5f));
        builder.add(buildFadeOutAction(16, 1));
        builder.add(buildScaleAnimation(16, 2, 0.032f, 0.032f, 0.0f, -0.19995117f, 1));
        builder.add(buildColorFade(16, 0.25f, 0.0f, 0.8125f, 30740));
        builder.end();
        builder.begin();
        // Fade-out (16, 0) and the later color fade from 0.8125 to 0.0 reverse the second group's
        // fade-out (16, 1) and its fade from 0.0 to 0.8125.
        builder.add(buildFadeOutAction(16, 0));
        builder.add(buildPositionAction(0.4f, 0.0f));
        ConversionUtils.drawPairAndFlush(builder, buildColorFade(16, 0.25f, 0.8125f, 0.0f, 30740));
        this.currentAction = builder;
        SceneContext sceneContext = this.context;
        builder.add(sceneContext.camera);
        sceneContext.play(this.currentAction);
        return this;
    }
}
