/*
 * Builds a scripted sequence of seven groups through SceneBuilder21, stores it as currentAction,
 * attaches it to the context's stage and plays it, returning this. Loop effect 2 is switched on in
 * the first group. Loops 0 and 1 are switched off at the start of the second group and back on at
 * the start of the third. Effect 486 is played once in group two, and four controller copies of it
 * follow across groups two and four.
 */
package app.core;

public final class LayerBuilderB extends Scene {
    public LayerBuilderB(BattleUnit battleUnit) {
        super(battleUnit);
    }

    @Override
    public Scene build() {
        SceneBuilder21 actionBuilder21 = SceneBuilder21.create();
        actionBuilder21.beginGroup();
        actionBuilder21.addAction(buildIconAction(0, 0.4F));
        actionBuilder21.addAction(buildSpawnAction((byte)2, (short)1418, 3, 14, 0.0F, 0.9375F, owner));
        actionBuilder21.addAction(buildSpawnAction((byte)2, (short)1376, 3, 14, 1166.6666F, 0.0F, owner));
        actionBuilder21.addAction(buildStrikeAction(3, 0, 0.0F, 800.0F));
        // The two buildColorFade calls on 14 swap their second and third arguments: 0.75 then 0.0
        // here, 0.0 then 0.75 in group three.
        actionBuilder21.addAction(buildColorFade(14, 0.75F, 0.0F, 0.75F, 31));
        actionBuilder21.addEffect(buildRemoveAction(24));
        actionBuilder21.addEffect(buildLoopAction(2, true));
        actionBuilder21.addAction(buildColorAction(4, 0.0F, 0.9375F, 0.05F, 0));
        actionBuilder21.endGroup();
        actionBuilder21.beginGroup();
        actionBuilder21.addEffect(buildLoopAction(0, false));
        actionBuilder21.addEffect(buildLoopAction(1, false));
        actionBuilder21.addAction(buildColorAction(3, 0.9375F, 0.0F, 0.05F, 0));
        actionBuilder21.addAction(buildSpawnAction((byte)2, (short)1475, 1, 14, 0.0F, 0.9375F, owner));
        actionBuilder21.addAction(buildSpawnAction((byte)2, (short)1424, 2, 14, 166.66667F, 0.9375F, owner));
        // Fade-outs come in pairs: slot 14 gets 1 here and 0 in group three, and slot 16 gets 1 in
        // group five and 0 in group six.
        actionBuilder21.addAction(buildFadeOutAction(14, 1));
        actionBuilder21.addAction(buildMoveAnimation(14, 2, 0.016F, 0.032F, 0.19995117F, 0.0F, 6));
        actionBuilder21.addEffect(playEffect(486));
        actionBuilder21.addAction(addControllerCopy(-1, 486, 0, 9, 8, 0.5F));
        actionBuilder21.addAction(buildColorAction(3, 0.8125F, 0.0F, 0.05F, 0));
        // The controller copy for effect 486 with index 1 goes through ConversionUtils.drawPair
        // instead of addAction, between two color actions.
        ConversionUtils.drawPair(actionBuilder21, addControllerCopy(-1, 486, 1, 9, 8, 0.5F));
        actionBuilder21.addAction(buildColorAction(4, 0.0F, 0.9375F, 0.05F, 0));
        actionBuilder21.endGroup();
        actionBuilder21.beginGroup();
        actionBuilder21.addEffect(buildLoopAction(0, true));
        actionBuilder21.addEffect(buildLoopAction(1, true));
        actionBuilder21.addAction(buildColorAction(4, 0.8125F, 0.0F, 0.05F, 0));
        actionBuilder21.addAction(buildColorFade(14, 0.75F, 0.75F, 0.0F, 31));
        actionBuilder21.addAction(buildFadeOutAction(14, 0));
        actionBuilder21.addAction(buildPositionAction(0.4F, 0.0F));
        actionBuilder21.endGroup();
        actionBuilder21.beginGroup();
        actionBuilder21.addAction(buildSpawnAction((byte)2, (short)1440, 1, 14, 166.66667F, 0.859375F, owner));
        // The same spawn (1440) is added twice, once for slot 14 and once for slot 16, with the
        // same timing and value.
        actionBuilder21.addAction(buildSpawnAction((byte)2, (short)1440, 2, 16, 166.66667F, 0.859375F, owner));
        actionBuilder21.addAction(addControllerCopy(-1, 486, 2, 9, 8, 0.4F));
        actionBuilder21.addAction(addControllerCopy(-1, 486, 2, 11, 8, 0.4F));
        actionBuilder21.endGroup();
        actionBuilder21.beginGroup();
        actionBuilder21.addAction(buildFadeOutAction(16, 1));
        actionBuilder21.endGroup();
        actionBuilder21.beginGroup();
        actionBuilder21.addAction(buildFadeOutAction(16, 0));
        actionBuilder21.endGroup();
        actionBuilder21.beginGroup();
        // An empty last group is still opened and closed before the script is stored.
        actionBuilder21.endGroup();
        currentAction = actionBuilder21;
        SceneContext actionState = context;
        actionBuilder21.add(actionState.stage);
        actionState.play(currentAction);
        return this;
    }
}
