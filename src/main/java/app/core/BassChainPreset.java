/*
 * Builds and starts one scene. A builder seeded by ViewUtils3.buildFloatValue(0.6f) gathers spawn,
 * strike, effect, controller and movement actions. A closing sequence then repeats the color, fade
 * and fade-out actions with reversed arguments, and an empty sequence follows. build assigns the
 * builder to currentAction, adds the context's own context to it, hands it to the context's play
 * and returns this scene.
 */
package app.core;

public final class BassChainPreset extends Scene {
    public BassChainPreset(BattleUnit owner) { super(owner); }

    @Override
    public Scene build() {
        SceneBuilder21 b = ViewUtils3.buildFloatValue(0.6f);
        b.add(buildColorAction(4, 0, 1, 0.05f, 0));
        b.add(buildSpawnAction((byte)2, (short)1439, 1, 14, 0, 0.9375f, owner));
        b.add(buildSpawnAction((byte)2, (short)1515, 2, 16, 500, 0.78125f, owner));
        b.add(buildStrikeAction(1, 1, 1280, 160));
        b.add(playEffect(689));
        b.add(addAdjustedController(689, 2, 9, 11, 0.5f, 0));
        // This controller is passed to DuelUtils.configureAnimation together with the builder and
        // 0.6f instead of a plain add, as the third controller copy below is passed to
        // ConversionUtils.drawPairScaled with 4.5f.
        DuelUtils.configureAnimation(b, addAdjustedController(689, 4, 9, 11, 0.5f, 0), 0.6f);
        b.add(buildIconAction(1, 0.35f));
        b.add(buildColorFade(16, 1, 0, 0.375f, 32767));
        b.add(buildSpawnAction((byte)2, (short)1488, 2, 16, 1000, 0.9921875f, owner));
        b.add(buildSpawnAction((byte)2, (short)1488, 2, 16, 1666.6666f, 0.9921875f, owner));
        b.add(buildSpawnAction((byte)2, (short)1449, 2, 16, 3000, 0.9921875f, owner));
        b.add(buildFadeOutAction(16, 1));
        b.add(buildMoveAnimation(16, 2, 0, 0.032f, 0.19995117f, 0, 32));
        b.add(addControllerCopy(-1, 689, 1, 11, 8, 0.5f));
        b.add(addControllerCopy(-1, 689, 0, 11, 8, 0.5f));
        ConversionUtils.drawPairScaled(b, addControllerCopy(-1, 689, 3, 11, 8, 0.5f), 4.5f);
        b.add(buildMoveAnimation(16, 2, 0, 0.032f, 0.19995117f, 0, 2));
        b.end();
        b.end();
        b.end();
        b.beginSequence();
        b.add(buildPositionAction(0.4f, 0));
        // Mirrors the opening color action with its second and third arguments swapped (0, 1
        // there, 1, 0 here), just as the fade below runs from 0.375 back to 0.
        b.add(buildColorAction(4, 1, 0, 0.05f, 0));
        b.add(buildColorFade(16, 1, 0.375f, 0, 32767));
        b.add(buildFadeOutAction(16, 0));
        b.end();
        b.beginSequence();
        b.end();
        // currentAction is assigned before bind and run, so the runner gets the finished tree; returning
        // this allows chaining.
        currentAction = b;
        SceneContext runner = this.context;
        b.add(runner.context);
        runner.play(currentAction);
        return this;
    }
}
