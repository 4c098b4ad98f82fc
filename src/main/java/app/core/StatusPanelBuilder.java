/*
 * Builds and starts a scene animation for the owning BattleUnit in three groups. The first holds a
 * color action, a loop action and an icon action. The second holds two spawns, effect 520 and
 * three controller copies for indices 0 to 2. The third holds a position move, a loop action with
 * true and the color action with its first two values swapped. The builder then becomes
 * currentAction, receives the unit's target and is played.
 */
package app.core;

public final class StatusPanelBuilder extends Scene {

    public StatusPanelBuilder(BattleUnit context) {
        super(context);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.beginGroup();
        builder.add(buildColorAction(4, 0.0F, 0.8125F, 0.025F, 0));
        builder.add(buildLoopAction(0, false));
        builder.add(buildIconAction(0, 0.4F));
        builder.endGroup();
        builder.beginGroup();
        builder.add(buildSpawnAction((byte) 2, (short) 1509, 1, 14, 0.0F, 0.546875F, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1434, 2, 14, 0.0F, 0.9921875F, owner));
        builder.add(playEffect(520));
        builder.add(addControllerCopy(-1, 520, 0, 9, 8, 0.5F));
        builder.add(addControllerCopy(-1, 520, 1, 9, 8, 0.5F));
        builder.add(addControllerCopy(-1, 520, 2, 9, 8, 0.5F));
        builder.endGroup();
        builder.beginGroup();
        builder.add(buildPositionAction(0.4F, 0.0F));
        builder.add(buildLoopAction(0, true));
        ConversionUtils.drawPairAndFlush(builder, buildColorAction(4, 0.8125F, 0.0F, 0.025F, 0));
        currentAction = builder;
        builder.add(context.target);
        context.play(currentAction);
        return this;
    }
}
