/*
 * Builds a scene sequence. The first group shows icon 1, spawns two objects, plays effect 561 with
 * three controller copies (the last through drawPairScaled at 0.4), fades target 16 with 1 and
 * moves it. After three endGroup calls come groups holding the same fade with 0, a position
 * action, and one empty group. The builder becomes currentAction, is attached to the context view,
 * and is played.
 */
package app.core;

public final class StageTwoBuilder4 extends Scene {

    public StageTwoBuilder4(BattleUnit sb) {
        super(sb);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.beginGroup();
        builder.add(buildIconAction(1, 0.4F));
        builder.add(buildSpawnAction((byte) 2, (short) 1435, 1, 14, 0.0F, 0.8984375F, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1420, 1, 14, 500.0F, 0.9375F, owner));
        builder.addEffect(playEffect(561));
        builder.add(addControllerCopy(-1, 561, 0, 11, 8, 0.5F));
        builder.add(addControllerCopy(-1, 561, 1, 11, 8, 0.5F));
        ConversionUtils.drawPairScaled(builder, addControllerCopy(-1, 561, 2, 11, 8, 0.5F), 0.4F);
        builder.add(buildFadeOutAction(16, 1));
        builder.add(buildMoveAnimation(16, 2, 0.016F, 0.032F, 0.19995117F, -0.19995117F, 1));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.beginGroup();
        builder.add(buildFadeOutAction(16, 0));
        builder.endGroup();
        builder.beginGroup();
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
