/*
 * Builds and plays a multi-part effect sequence for a battle unit. build() puts a visibility
 * action and an icon in the first group. A second group holds spawn, strike, movement, fade,
 * effect and controller-copy actions, some of them passed through DuelUtils and ConversionUtils
 * helpers. A later group reverses the visibility and fade. The finished builder becomes
 * currentAction, is attached to the context's root node and is played, and build() returns this
 * scene.
 */
package app.core;

public final class EffectScene3 extends Scene {
    @Override
    public final Scene build() {
        SceneBuilder21 sceneBuilder21 = SceneBuilder21.create();
        sceneBuilder21.beginGroup();
        // Visibility with first argument 18 is set true here and set false by the matching action
        // in the closing group.
        sceneBuilder21.add(buildVisibilityAction(18, true));
        sceneBuilder21.add(buildIconAction(1, 0.4f));
        sceneBuilder21.endGroup();
        sceneBuilder21.beginGroup();
        sceneBuilder21.add(buildSpawnAction((byte) 2, (short) 1445, 1, 16, 0.0f, 0.9921875f, this.owner));
        sceneBuilder21.add(buildStrikeAction(1, 0, 0.0f, 480.0f));
        // The spawns pair code 1420 (third argument 1) with code 1426 (third argument 2) at the
        // same first float, 583.3333, 750, 916.6667 and 1083.3334, so each step is about 166.67.
        sceneBuilder21.add(buildSpawnAction((byte) 2, (short) 1420, 1, 16, 583.3333f, 0.9375f, this.owner));
        sceneBuilder21.add(buildSpawnAction((byte) 2, (short) 1426, 2, 16, 583.3333f, 0.9375f, this.owner));
        sceneBuilder21.add(buildSpawnAction((byte) 2, (short) 1420, 1, 16, 750.0f, 0.46875f, this.owner));
        sceneBuilder21.add(buildSpawnAction((byte) 2, (short) 1420, 1, 16, 916.6667f, 0.15625f, this.owner));
        sceneBuilder21.add(buildSpawnAction((byte) 2, (short) 1420, 1, 16, 1083.3334f, 0.078125f, this.owner));
        sceneBuilder21.add(buildSpawnAction((byte) 2, (short) 1426, 2, 16, 750.0f, 0.46875f, this.owner));
        sceneBuilder21.add(buildSpawnAction((byte) 2, (short) 1426, 2, 16, 916.6667f, 0.234375f, this.owner));
        sceneBuilder21.add(buildSpawnAction((byte) 2, (short) 1426, 2, 16, 1083.3334f, 0.078125f, this.owner));
        sceneBuilder21.add(buildMoveAnimation(14, 2, 0.016f, 0.096f, 1.0f, 0.0f, 3));
        sceneBuilder21.add(buildFadeOutAction(16, 1));
        sceneBuilder21.add(playEffect(465));
        // Five controller copies for 465 are built with third arguments 3, 4, 2, 1 and 0. The
        // copies for 4 and 0 go through DuelUtils.configureAnimation with 0.1f and
        // ConversionUtils.drawPairScaled with 0.5f instead of add.
        sceneBuilder21.add(addControllerCopy(-1, 465, 3, 11, 8, 0.5f));
        DuelUtils.configureAnimation(sceneBuilder21, addControllerCopy(-1, 465, 4, 11, 8, 0.5f), 0.1f);
        sceneBuilder21.add(addControllerCopy(-1, 465, 2, 11, 8, 0.5f));
        sceneBuilder21.add(addControllerCopy(-1, 465, 1, 11, 8, 0.5f));
        ConversionUtils.drawPairScaled(sceneBuilder21, addControllerCopy(-1, 465, 0, 11, 8, 0.5f), 0.5f);
        sceneBuilder21.add(buildScaleAnimation(16, 2, 0.0f, 0.048f, 0.39990234f, -0.39990234f, 6));
        sceneBuilder21.endGroup();
        sceneBuilder21.endGroup();
        sceneBuilder21.endGroup();
        sceneBuilder21.beginGroup();
        sceneBuilder21.add(buildVisibilityAction(18, false));
        sceneBuilder21.add(buildFadeOutAction(16, 0));
        sceneBuilder21.add(buildPositionAction(0.4f, 0.0f));
        sceneBuilder21.endGroup();
        sceneBuilder21.beginGroup();
        sceneBuilder21.endGroup();
        // play() reads currentAction rather than the local builder, so the field is assigned
        // first.
        this.currentAction = sceneBuilder21;
        SceneContext sceneHost = this.context;
        sceneBuilder21.attachTo(sceneHost.rootNode);
        sceneHost.play(this.currentAction);
        return this;
    }

    public EffectScene3(BattleUnit sb) {
        super(sb);
    }
}
