/*
 * Builds and starts an animation for the owning unit. build fills a pooled SceneBuilder21 with
 * groups of actions: icon actions, an effect, colour fades, spawn, strike and controller-copy
 * actions and fade-outs, with a bare 0.6 value added after two of the groups. The builder is then
 * stored as currentAction, the context target is appended, and the result is played.
 */
package app.core;

public final class LevelOneBuilder4 extends Scene {

    public LevelOneBuilder4(BattleUnit inbox) {
        super(inbox);
    }

    @Override
    public Scene build() {
        SceneBuilder21 cmds = SceneBuilder21.obtain();
        // Each beginGroup is closed by endBlock or endGroup before the next group opens, and the
        // final group is opened and closed empty.
        cmds.beginGroup();
        cmds.add(buildIconAction(1, 0.4f));
        cmds.endBlock();

        cmds.beginGroup();
        cmds.setEffect(playEffect(678));
        cmds.add(this.buildColorFade(16, .25f, 0, .5f,32767));
        cmds.add(buildSpawnAction((byte)2, (short)1450, 1, 16,0, .9921875f, owner));

        cmds.add(buildStrikeAction(1,0, 0, 480));
        cmds.add(buildStrikeAction(1,1, 400, 160));
        cmds.add(buildSpawnAction((byte)2, (short)1376, 1,16,666.6667f, 0f, owner));

        cmds.add(buildSpawnAction((byte)2, (short)1450, 2,16,483.33334f, .3125f, owner));
        cmds.add(buildStrikeAction(2,0, 464, 480));
        cmds.add(buildStrikeAction(2,1, 896, 320));
        cmds.add(buildSpawnAction((byte)2, (short)1376,2,16,1166.6666f, 0f, owner));

        cmds.add(addControllerCopy(-1,678,1, 11, 8, .25f));
        cmds.add(buildFadeOutAction(16,1));

        cmds.endGroup();
        cmds.add(.6f);

        cmds.beginGroup();
        // Here the first fade goes through ViewUtils3.appendBlock rather than cmds.add.
        ViewUtils3.appendBlock(cmds, this.buildColorFade(16, .25f, .5f, 0, 32767));

        cmds.add(buildSpawnAction((byte)2, (short)1450, 1, 14,333.33334f, .9921875f, owner));
        cmds.add(buildStrikeAction(1,0, 320, 1920));
        cmds.add(buildStrikeAction(1,1, 320, 1920));
        cmds.add(buildSpawnAction((byte)2, (short)1376, 1,14,2000, .9921875f, owner));
        cmds.add(buildFadeOutAction(16,0));

        cmds.add(addControllerCopy(-1,678,0, 9, 8, .25f));
        cmds.add(buildIconAction(0, 0.4f));
        cmds.endGroup();
        cmds.add(.6f);

        cmds.beginGroup();
        ViewUtils3.appendBlock(cmds, this.buildColorFade(14, .25f, 0, .5f, 32767));
        cmds.add(this.buildColorFade(14, .25f, .5f, 0, 32767));
        cmds.add(buildPositionAction(.4f, 0));
        cmds.endBlock();

        cmds.beginGroup();
        cmds.endBlock();

        // currentAction is set before play, so this scene holds the same builder that context.play
        // receives.
        currentAction = cmds;

        // The target is appended after every group, as the last entry before playback.
        cmds.add(context.target);
        context.play(currentAction);
        return this;
    }

}
