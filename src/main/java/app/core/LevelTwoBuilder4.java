/*
 * Builds and starts an animation for the owning unit: groups hold an icon action, an effect with
 * controller copies and spawns, position, fade, scale and move animations, a fade-out, and a final
 * empty group. The pooled builder is stored as currentAction, the context target is appended, and
 * it is played.
 */
package app.core;

public final class LevelTwoBuilder4 extends Scene {

    public LevelTwoBuilder4(BattleUnit inbox) {
        super(inbox);
    }

    @Override
    public Scene build() {
        SceneBuilder21 cmds = SceneBuilder21.obtain();
        cmds.beginGroup();
        cmds.add(buildIconAction(0, .4f));
        cmds.endBlock();

        cmds.beginGroup();
        cmds.setEffect(playEffect(270));
        cmds.add(addControllerCopy(-1, 270, 0, 9, 8, .5f));
        cmds.add(addControllerCopy(-1, 270, 1, 9, 8, .5f));
        cmds.add(buildSpawnAction((byte)2, (short)1467, 1, 14,0, .9375f, owner));
        cmds.add(buildSpawnAction((byte)2, (short)1467, 2, 16,0, .9375f, owner));
        cmds.add(buildSpawnAction((byte)2, (short)1467, 1, 16,500, .625f, owner));

        cmds.endBlock();

        cmds.beginGroup();
        cmds.add(buildPositionAction(.4f, 0));
        cmds.add(buildFadeOutAction(16,1));
        cmds.add(buildScaleAnimation(16, 2, .032f, 0.064f, .100097656f, -0.100097656f, 2));
        cmds.add(buildMoveAnimation(16, 2, .016f, 0.096f, 1f, 0f, 2));
        cmds.endBlock();

        cmds.beginGroup();
        cmds.add(buildFadeOutAction(16,0));
        cmds.endBlock();

        cmds.beginGroup();
        cmds.endBlock();

        // currentAction holds the same builder that play receives, with the target appended after
        // every group.
        currentAction = cmds;

        cmds.add(context.target);
        context.play(currentAction);
        return this;
    }

}
