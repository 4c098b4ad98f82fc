/*
 * Builds a scene of three sequences from a fresh builder and plays it. The first holds an icon
 * action, four spawns of distinct kinds, two strike actions, a fade-out, a scale animation, and
 * effect 275 with four controller copies. The second fades out with argument 0 and resets
 * position; the third is empty. build then binds the builder to the context and starts it, as the
 * other chain presets do.
 */
package app.core;

public final class SnareChainPreset extends Scene {
    public SnareChainPreset(BattleUnit owner) { super(owner); }

    @Override
    public Scene build() {
        SceneBuilder21 b = SceneBuilder21.create();
        b.beginSequence();
        b.add(buildIconAction(0, 0.4f));
        b.add(buildSpawnAction((byte)2, (short)1421, 1, 14, 166.66667f, 0.9375f, owner));
        b.add(buildSpawnAction((byte)2, (short)1424, 2, 14, 500, 0, owner));
        b.add(buildSpawnAction((byte)2, (short)1638, 2, 14, 666.6667f, 0.703125f, owner));
        b.add(buildSpawnAction((byte)2, (short)1376, 2, 14, 1666.6666f, 0, owner));
        b.add(buildStrikeAction(2, 0, 640, 800));
        b.add(buildStrikeAction(2, 1, 1280, 320));
        b.add(buildFadeOutAction(14, 1));
        b.add(buildScaleAnimation(14, 2, 0.016f, 0.224f, -0.19995117f, -0.19995117f, 1));
        b.add(playEffect(275));
        // One copy for each index from 0 to 3, all with the same last argument, 0.25f.
        b.add(addControllerCopy(-1, 275, 0, 9, 8, 0.25f));
        b.add(addControllerCopy(-1, 275, 1, 9, 8, 0.25f));
        b.add(addControllerCopy(-1, 275, 2, 9, 8, 0.25f));
        b.add(addControllerCopy(-1, 275, 3, 9, 8, 0.25f));
        b.end();
        b.beginSequence();
        b.add(buildFadeOutAction(14, 0));
        b.add(buildPositionAction(0.4f, 0));
        b.end();
        b.beginSequence();
        b.end();
        // currentAction must be set before run(currentAction), and the builder is bound to the runner's context
        // first.
        currentAction = b;
        SceneContext runner = this.context;
        b.add(runner.context);
        runner.play(currentAction);
        return this;
    }
}
