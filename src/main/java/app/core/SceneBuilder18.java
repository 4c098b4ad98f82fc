/*
 * Builds one scripted effect sequence on a fresh SceneBuilder21 and hands it to the scene context
 * to play. It is made of grouping calls, colour, loop and fade actions, spawns, strikes and
 * delayed controller copies, and it ends by attaching the context's target. The first half of the
 * sequence is mirrored by the second half.
 */
package app.core;

public final class SceneBuilder18 extends Scene {
    public SceneBuilder18(BattleUnit battleunit) {
        super(battleunit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 scenebuilder21 = SceneBuilder21.create();
        scenebuilder21.endGroup();
        scenebuilder21.add(buildIconAction(1, 0.4F));
        ConversionUtils.drawPair(scenebuilder21, buildColorAction(2, 0.0F, 1.0F, 0.025F, 0));
        scenebuilder21.add(buildColorAction(3, 1.0F, 0.0F, 0.05F, 0));
        scenebuilder21.addEffect(playEffect(220));
        scenebuilder21.add(buildFadeOutAction(16, 1));
        scenebuilder21.addEffect(buildRemoveAction(8));
        scenebuilder21.addEffect(buildLoopAction(0, false));
        scenebuilder21.addEffect(buildLoopAction(1, false));
        scenebuilder21.addEffect(buildLoopAction(2, true));
        scenebuilder21.add(buildSpawnEffectAction(1, 2400, 0, 2.88F));
        // All six spawns share type 2, the value 16 and the owner, and differ in id, slot, the
        // timing value and the final fraction.
        scenebuilder21.add(buildSpawnAction((byte) 2, (short) 1497, 1, 16, 0.0F, 0.546875F, owner));
        scenebuilder21.add(buildSpawnAction((byte) 2, (short) 1376, 1, 16, 833.3333F, 0.0F, owner));
        scenebuilder21.add(buildSpawnAction((byte) 2, (short) 1509, 1, 16, 1166.6666F, 0.9375F, owner));
        scenebuilder21.add(buildSpawnAction((byte) 2, (short) 1717, 2, 16, 0.0F, 0.9375F, owner));
        scenebuilder21.add(buildSpawnAction((byte) 2, (short) 1376, 2, 16, 1333.3334F, 0.0F, owner));
        scenebuilder21.add(buildSpawnAction((byte) 2, (short) 2036, 0, 16, 166.66667F, 0.9921875F, owner));

        // The four strikes cover both combinations of the second argument 0/1 with start values 0
        // and 640.
        scenebuilder21.add(buildStrikeAction(2, 0, 0.0F, 320.0F));
        scenebuilder21.add(buildStrikeAction(2, 0, 640.0F, 480.0F));
        scenebuilder21.add(buildStrikeAction(2, 1, 0.0F, 480.0F));
        scenebuilder21.add(buildStrikeAction(2, 1, 640.0F, 640.0F));
        // The nine controller copies share every argument except the third. The helper calls give
        // some of them extra values of 0.08, 0.16, 0.24 and 1.04.
        scenebuilder21.add(addControllerCopy(-1, 220, 3, 11, 8, 0.5F));
        DuelUtils.configureAnimation(scenebuilder21, addControllerCopy(-1, 220, 4, 11, 8, 0.5F), 0.08F);
        ConversionUtils.drawPairScaled(scenebuilder21, addControllerCopy(-1, 220, 3, 11, 8, 0.5F), 0.16F);
        ConversionUtils.drawPairScaled(scenebuilder21, addControllerCopy(-1, 220, 3, 11, 8, 0.5F), 0.24F);
        scenebuilder21.add(addControllerCopy(-1, 220, 3, 11, 8, 0.5F));
        scenebuilder21.add(addControllerCopy(-1, 220, 4, 11, 8, 0.5F));
        scenebuilder21.add(addControllerCopy(-1, 220, 0, 11, 8, 0.5F));
        scenebuilder21.add(addControllerCopy(-1, 220, 1, 11, 8, 0.5F));
        ConversionUtils.drawPairScaled(scenebuilder21, addControllerCopy(-1, 220, 2, 11, 8, 0.5F), 1.04F);
        // The scale animation uses equal and opposite amounts of ±0.30004883.
        ConversionUtils.drawPairScaled(scenebuilder21, buildScaleAnimation(16, 2, 0.016F, 0.032F, 0.30004883F, -0.30004883F, 1), 2.64F);
        ViewUtils3.appendBlock(scenebuilder21, buildColorAction(3, 0.0F, 1.0F, 0.05F, 0));
        scenebuilder21.add(buildColorAction(2, 1.0F, 0.0F, 0.025F, 0));
        scenebuilder21.addEffect(buildLoopAction(0, true));
        scenebuilder21.addEffect(buildLoopAction(1, true));
        scenebuilder21.addEffect(buildLoopAction(2, false));
        scenebuilder21.endGroup();
        scenebuilder21.endGroup();
        scenebuilder21.add(buildFadeOutAction(16, 0));
        ConversionUtils.drawPairAndFlush(scenebuilder21, buildPositionAction(0.4F, 0.0F));
        // currentAction must hold the finished sequence before play is called, since play receives
        // that field rather than the local.
        currentAction = scenebuilder21;
        SceneContext context = this.context;
        // The context's target is appended last, after every scripted action.
        scenebuilder21.add(context.target);
        context.play(currentAction);
        return this;
    }
}
