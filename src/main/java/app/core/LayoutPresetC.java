/*
 * Scene built in two phases separated by a 0.4 delay. The first starts effect 358, raises colour
 * on target 2, spawns, strikes, adjusts controllers and fades target 16. The second removes 19,
 * spawns an effect, flips three loop flags, spawns again, scales, lowers colour, restores the loop
 * flags and fades out. The builder becomes currentAction, gets the context clock and is played.
 */
package app.core;

public final class LayoutPresetC extends Scene {
    public LayoutPresetC(BattleUnit gameContext) {
        super(gameContext);
    }

    @Override
    public final Scene build() {
        float f = 0.6f;
        SceneBuilder21 sceneBuilder21 = ViewUtils3.buildFloatValue(f);
        sceneBuilder21.addInstant(Scene.playEffect(358));
        // Colour goes from 0 to 0.8125 here, and the second phase reverses it from 0.8125 to 0
        // with the same target and step.
        sceneBuilder21.add(buildColorAction(2, 0.0f, 0.8125f, 0.075f, 0));
        sceneBuilder21.add(Scene.buildSpawnAction((byte)2, (short)1458, 1, 14, 0.0f, 0.9375f, this.owner));
        sceneBuilder21.add(Scene.buildSpawnAction((byte)2, (short)1425, 2, 14, 0.0f, 0.9375f, this.owner));
        sceneBuilder21.add(Scene.buildSpawnAction((byte)2, (short)1376, 2, 14, 1000.0f, 0.0f, this.owner));
        sceneBuilder21.add(buildStrikeAction(2, 0, 0.0f, 320.0f));
        // The adjusted controller and the two copies below all refer to effect 358, which is
        // started just above.
        sceneBuilder21.add(addAdjustedController(358, 0, 9, 11, 0.5f, 360.0f));
        sceneBuilder21.add(buildIconAction(1, 0.4f));
        sceneBuilder21.add(addControllerCopy(-1, 358, 1, 11, 8, 0.5f));
        sceneBuilder21.add(addControllerCopy(-1, 358, 2, 11, 8, 0.5f));
        sceneBuilder21.add(Scene.buildFadeOutAction(16, 1));
        sceneBuilder21.endGroup();
        sceneBuilder21.delay(0.4f);
        sceneBuilder21.beginGroup();
        sceneBuilder21.addInstant(Scene.buildRemoveAction(19));
        sceneBuilder21.add(Scene.buildSpawnEffectAction(2, 0, 8, 0.016f));
        // Loop 2 is switched on and loops 1 and 0 off for the second phase. The same three flags
        // are set the other way round before the final fade.
        sceneBuilder21.addInstant(Scene.buildLoopAction(2, true));
        sceneBuilder21.addInstant(Scene.buildLoopAction(1, false));
        sceneBuilder21.addInstant(Scene.buildLoopAction(0, false));
        sceneBuilder21.add(Scene.buildSpawnAction((byte)2, (short)1475, 2, 16, 0.0f, 0.9765625f, this.owner));
        // This spawn is offset by 166.67 from the one above it.
        sceneBuilder21.add(Scene.buildSpawnAction((byte)2, (short)1458, 1, 16, 166.66667f, 0.9375f, this.owner));
        ViewUtils3.appendBlock(sceneBuilder21, buildScaleAnimation(16, 2, 0.016f, 0.032f, 0.19995117f, -0.19995117f, 7));
        sceneBuilder21.add(buildColorAction(2, 0.8125f, 0.0f, 0.075f, 0));
        sceneBuilder21.addInstant(Scene.buildLoopAction(1, true));
        sceneBuilder21.addInstant(Scene.buildLoopAction(0, true));
        sceneBuilder21.addInstant(Scene.buildLoopAction(2, false));
        sceneBuilder21.add(Scene.buildFadeOutAction(16, 0));
        sceneBuilder21.add(buildPositionAction(0.4f, 0.0f));
        sceneBuilder21.endGroup();
        sceneBuilder21.beginGroup();
        sceneBuilder21.endGroup();
        // play receives this.currentAction, so it is assigned before the clock is appended and
        // before playback.
        this.currentAction = sceneBuilder21;
        sceneBuilder21.add(this.context.clock);
        this.context.play(this.currentAction);
        return this;
    }
}
