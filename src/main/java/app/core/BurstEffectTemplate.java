/*
 * Builds and immediately starts one animated effect for the owning battle unit. build() fills a
 * SceneBuilder21 tree by opening and closing nested groups around spawn, icon, fade, scale, move,
 * strike and controller-copy actions. It then stores the finished tree as currentAction, attaches
 * the context renderer to it, hands it to context.play and returns this.
 */
package app.core;

public final class BurstEffectTemplate extends Scene {
    public BurstEffectTemplate(BattleUnit owner) {
        super(owner);
    }

    @Override
    public final Scene build() {
        // This builder comes from SceneBuilder21.create() rather than ViewUtils3.buildFloatValue,
        // so the tree opens with the beginGroup call below instead of a preset value.
        SceneBuilder21 root = SceneBuilder21.create();
        root.beginGroup();
        root.add(buildIconAction(0, 0.4f));
        root.add(buildSpawnAction((byte) 2, (short) 1897, 1, 14, 500.0f, 0.46875f, this.owner));
        root.add(buildSpawnAction((byte) 2, (short) 1511, 2, 14, 0.0f, 0.9921875f, this.owner));
        root.add(buildSpawnAction((byte) 2, (short) 1511, 2, 14, 833.3333f, 0.9921875f, this.owner));
        root.add(buildFadeOutAction(14, 1));
        root.addStep(buildVisibilityAction(18, true));
        root.add(buildScaleAnimation(14, 2, 0.016f, 0.192f, 0.30004883f, -0.30004883f, 1));
        root.addStep(playEffect(218));
        root.add(addControllerCopy(-1, 218, 3, 9, 8, 0.0f));
        root.add(addControllerCopy(-1, 218, 1, 11, 8, 0.0f));
        root.add(addControllerCopy(-1, 218, 4, 9, 8, 0.0f));
        // This entry is added through drawPairScaled, which receives the builder, the controller
        // copy and 0.4f, instead of going through root.add like its neighbours.
        ConversionUtils.drawPairScaled(root, addControllerCopy(-1, 218, 5, 9, 11, 0.0f), 0.4f);
        root.add(buildIconAction(0, 1.0f));
        root.endGroup();
        root.endGroup();
        root.beginGroup();
        root.add(1.0f);
        root.beginGroup();
        root.add(buildIconAction(1, 0.8f));
        root.add(buildScaleAnimation(14, 2, 0.016f, 0.08f, -0.30004883f, 0.30004883f, 1));
        root.add(buildSpawnAction((byte) 2, (short) 1511, 1, 16, 500.0f, 0.9921875f, this.owner));
        root.add(buildSpawnAction((byte) 2, (short) 1897, 2, 16, 500.0f, 0.9921875f, this.owner));
        ConversionUtils.drawPairScaled(root, buildSpawnAction((byte) 2, (short) 1376, 2, 16, 1666.6666f, 0.0f, this.owner), 1.4f);
        root.add(addControllerCopy(-1, 218, 2, 11, 8, 0.0f));
        ConversionUtils.drawPairScaled(root, buildStrikeAction(2, 1, 320.0f, 400.0f), 1.6f);
        root.add(buildFadeOutAction(16, 1));
        root.add(buildColorFade(16, 0.75f, 0.0f, 0.75f, Short.MAX_VALUE));
        ConversionUtils.drawPairScaled(root, buildMoveAnimation(16, 2, 0.032f, 0.016f, 0.30004883f, 0.0f, 8), 2.04f);
        root.add(buildColorFade(16, 0.75f, 0.75f, 0.0f, Short.MAX_VALUE));
        root.endGroup();
        root.endGroup();
        root.endGroup();
        root.beginGroup();
        root.add(buildPositionAction(0.4f, 0.0f));
        root.beginGroup();
        root.add(0.12f);
        root.beginGroup();
        root.addStep(buildVisibilityAction(18, false));
        root.add(buildFadeOutAction(14, 0));
        root.add(buildFadeOutAction(16, 0));
        root.endGroup();
        root.endGroup();
        root.endGroup();
        root.beginGroup();
        root.endGroup();
        // currentAction must be assigned before play, because play is passed this.currentAction;
        // the renderer is attached to the same tree in between.
        this.currentAction = root;
        root.add(this.context.renderer);
        this.context.play(this.currentAction);
        // Returning this hands the started scene back to the caller.
        return this;
    }
}
