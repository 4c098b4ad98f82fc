/*
 * A scene that scripts a short sequence through SceneBuilder21. The first group holds color, icon,
 * spawn, strike, effect and two effect-controller actions, and a second group holds a position
 * action and a closing color step. build stores the script as currentAction, attaches it to the
 * context's stage, starts playback and returns this for chaining.
 */
package app.core;

public final class LayerBuilderA extends Scene {
    public LayerBuilderA(BattleUnit battleUnit) {
        super(battleUnit);
    }

    @Override
    public Scene build() {
        SceneBuilder21 actionBuilder21 = SceneBuilder21.create();
        actionBuilder21.beginGroup();
        actionBuilder21.addAction(buildColorAction(4, 0.0F, 0.75F, 0.075F, 32767));
        actionBuilder21.addAction(buildIconAction(0, 0.4F));
        actionBuilder21.addAction(buildSpawnAction((byte)2, (short)1483, 1, 14, 0.0F, 0.9375F, owner));
        actionBuilder21.addAction(buildStrikeAction(1, 0, 0.0F, 480.0F));
        actionBuilder21.addAction(buildSpawnAction((byte)2, (short)1509, 2, 14, 750.0F, 0.78125F, owner));
        actionBuilder21.addEffect(playEffect(454));
        actionBuilder21.addAction(addControllerCopy(-1, 454, 0, 9, 8, 0.5F));
        actionBuilder21.addAction(addControllerCopy(-1, 454, 1, 9, 8, 0.5F));
        actionBuilder21.endGroup();
        actionBuilder21.beginGroup();
        actionBuilder21.addAction(buildPositionAction(0.4F, 0.0F));
        // The last color action is handed to ConversionUtils.drawPairAndFlush instead of
        // addAction, and no endGroup call follows in this method.
        ConversionUtils.drawPairAndFlush(actionBuilder21, buildColorAction(4, 0.75F, 0.0F, 0.075F, 32767));
        currentAction = actionBuilder21;
        SceneContext actionState = context;
        actionBuilder21.add(actionState.stage);
        actionState.play(currentAction);
        return this;
    }
}
