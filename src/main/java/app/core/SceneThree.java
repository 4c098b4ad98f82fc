/*
 * Builds and starts a symmetric battle animation from a fresh SceneBuilder21. The first group
 * turns on layer 18, starts a color action on channel 4 and an unlooped action. The middle group
 * spawns effects, adds effect 499 with three controller copies, and fades and moves layer 16. The
 * closing group undoes each setting in reverse, and an empty group ends the sequence before the
 * builder is stored, rooted and played.
 */
package app.core;

public final class SceneThree
extends Scene {
    public SceneThree(BattleUnit unit) {
        super(unit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 sceneBuilder21 = SceneBuilder21.create();
        sceneBuilder21.beginGroup();
        sceneBuilder21.add(this.buildVisibilityAction(18, true));
        // Channel 4 color goes from 0.0 to 0.8125 here and is returned from 0.8125 to 0.0 in the
        // closing group.
        sceneBuilder21.add(this.buildColorAction(4, 0.0f, 0.8125f, 0.025f, 0));
        // The loop action is added with false here and true in the closing group.
        sceneBuilder21.add(this.buildLoopAction(0, false));
        sceneBuilder21.add(this.buildIconAction(1, 0.4f));
        sceneBuilder21.endGroup();
        sceneBuilder21.beginGroup();
        // Two copies of spawn 1488 fire at offsets 0 and 500 with different second values; the
        // later spawns use type 2 instead of 1.
        sceneBuilder21.add(this.buildSpawnAction((byte)2, (short)1488, 1, 16, 0.0f, 0.546875f, this.owner));
        sceneBuilder21.add(this.buildSpawnAction((byte)2, (short)1488, 1, 16, 500.0f, 0.78125f, this.owner));
        sceneBuilder21.add(this.buildSpawnAction((byte)2, (short)1709, 2, 16, 333.33334f, 0.9921875f, this.owner));
        sceneBuilder21.add(this.buildSpawnAction((byte)2, (short)1449, 2, 16, 416.66666f, 0.625f, this.owner));
        sceneBuilder21.add(this.playEffect(499));
        // The three controller copies for effect 499 use indices 0, 1 and 2; the middle one takes
        // 0.125 where the outer two take 0.5.
        sceneBuilder21.add(SceneThree.addControllerCopy(-1, 499, 0, 11, 8, 0.5f));
        sceneBuilder21.add(SceneThree.addControllerCopy(-1, 499, 1, 11, 8, 0.125f));
        sceneBuilder21.add(SceneThree.addControllerCopy(-1, 499, 2, 11, 8, 0.5f));
        sceneBuilder21.add(this.buildFadeOutAction(16, 1));
        sceneBuilder21.add(this.buildMoveAnimation(16, 2, 0.0f, 0.032f, 0.19995117f, 0.0f, 4));
        // The layer 16 color fade rises to 0.8125 and is reversed in the closing group, matching
        // channel 4's range.
        sceneBuilder21.add(this.buildColorFade(16, 0.25f, 0.0f, 0.8125f, 32767));
        sceneBuilder21.endGroup();
        sceneBuilder21.beginGroup();
        sceneBuilder21.add(this.buildLoopAction(0, true));
        sceneBuilder21.add(this.buildFadeOutAction(16, 0));
        sceneBuilder21.add(this.buildColorAction(4, 0.8125f, 0.0f, 0.025f, 0));
        sceneBuilder21.add(this.buildColorFade(16, 0.25f, 0.8125f, 0.0f, 32767));
        sceneBuilder21.add(this.buildPositionAction(0.4f, 0.0f));
        // Layer 18 is hidden last, after every other reset in the group.
        sceneBuilder21.add(this.buildVisibilityAction(18, false));
        sceneBuilder21.endGroup();
        sceneBuilder21.beginGroup();
        sceneBuilder21.endGroup();
        this.currentAction = sceneBuilder21;
        sceneBuilder21.add(this.context.root);
        this.context.play(this.currentAction);
        return this;
    }
}
