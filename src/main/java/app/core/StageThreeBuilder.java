/*
 * Builds a two-part scene sequence starting from ViewUtils3.buildFloatValue(0.6F). The first part
 * fades targets 14 and 16, sets a color on target 2, spawns two objects, adds a strike and a move,
 * and applies two color actions to target 14. It closes with three endGroup calls. The second part
 * shows icon 1, spawns two more objects, animates target 16 with color and two moves, and plays
 * effect 262 with a controller copy. It then repeats the fade-outs on 16 and 14 with 0 in place of
 * 1, swaps the first two color values on target 2, and adds a position action. The builder is
 * stored, attached to the context view and played.
 */
package app.core;

public final class StageThreeBuilder extends Scene {

    public StageThreeBuilder(BattleUnit sb) {
        super(sb);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = ViewUtils3.buildFloatValue(0.6F);
        builder.add(buildFadeOutAction(14, 1));
        builder.add(buildFadeOutAction(16, 1));
        builder.add(buildColorAction(2, 0.0F, 0.75F, 0.05F, 0));
        builder.add(buildSpawnAction((byte) 2, (short) 1450, 1, 14, 0.0F, 0.78125F, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1376, 1, 14, 500.0F, 0.0F, owner));
        builder.add(buildStrikeAction(1, 1, 320.0F, 160.0F));
        builder.add(buildMoveAnimation(14, 2, 0.016F, 0.032F, 0.30004883F, 0.0F, 3));
        ConversionUtils.drawPairScaled(builder, buildColorAction(14, 0.5F, 0.0F, 0.5F, 32767), 0.2F);
        builder.add(buildColorAction(14, 0.5F, 0.5F, 0.0F, 32767));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.beginGroup();
        builder.add(buildIconAction(1, 0.4F));
        builder.add(buildSpawnAction((byte) 2, (short) 1461, 1, 16, 166.66667F, 0.8984375F, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1452, 2, 16, 250.0F, 0.9375F, owner));
        builder.add(buildColorAction(16, 0.5F, 0.0F, 0.75F, 22732));
        builder.add(buildMoveAnimation(16, 3, 0.016F, 0.032F, -0.19995117F, 0.0F, 3));
        builder.add(buildMoveAnimation(16, 2, 0.032F, 0.016F, 0.19995117F, 0.0F, 6));
        builder.addEffect(playEffect(262));
        ConversionUtils.drawPairScaled(builder, addControllerCopy(-1, 262, 0, 11, 8, 0.5F), 0.44F);
        ConversionUtils.drawPair(builder, buildColorAction(16, 0.5F, 0.75F, 0.0F, 22732));
        builder.add(buildColorAction(2, 0.75F, 0.0F, 0.05F, 0));
        builder.add(buildFadeOutAction(16, 0));
        builder.add(buildFadeOutAction(14, 0));
        builder.add(buildPositionAction(0.4F, 0.0F));
        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();
        currentAction = builder;
        SceneContext context = this.context;
        builder.attachTo(context.view);
        context.play(currentAction);
        return this;
    }
}
