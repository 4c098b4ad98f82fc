/*
 * Builds and plays a fixed effect sequence for one battle unit. build starts a SceneBuilder21 from
 * buildFloatValue(0.6F) and appends actions in a fixed order: spawn actions bound to the owner, a
 * strike, effect 513 with its adjusted controllers, movement, color fades and fade-outs. Then come
 * three endGroup calls and two short groups. The builder is stored as currentAction before the
 * context renderer is appended and playback starts, and build returns this scene.
 */
package app.core;

public final class EffectBuilder extends Scene {

    public EffectBuilder(BattleUnit unit) {
        super(unit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = ViewUtils3.buildFloatValue(0.6F);
        builder.add(super.buildSpawnAction((byte) 2, (short) 1455, 1, 14, 0.0F, 0.9375F, super.owner));
        builder.add(super.buildSpawnAction((byte) 2, (short) 1407, 2, 14, 0.0F, 0.9375F, super.owner));
        builder.add(super.buildSpawnAction((byte) 2, (short) 1376, 2, 14, 1333.3334F, 0.0F, super.owner));
        builder.add(super.buildStrikeAction(2, 1, 960.0F, 320.0F));
        // These four identical spawns differ only in start time and are spaced about 166.67 apart:
        // 500, 666.67, 833.33 and 1000.
        builder.add(super.buildSpawnAction((byte) 2, (short) 1452, 1, 16, 500.0F, 0.9375F, super.owner));
        builder.add(super.buildSpawnAction((byte) 2, (short) 1452, 1, 16, 666.6667F, 0.9375F, super.owner));
        builder.add(super.buildSpawnAction((byte) 2, (short) 1452, 1, 16, 833.3333F, 0.9375F, super.owner));
        builder.add(super.buildSpawnAction((byte) 2, (short) 1452, 1, 16, 1000.0F, 0.9375F, super.owner));
        builder.add(super.playEffect(513));
        builder.add(super.addAdjustedController(513, 0, 9, 11, 0.5F, 0.0F));
        builder.add(super.addAdjustedController(513, 1, 9, 11, 0.5F, 0.0F));
        // The same controller for effect 513, part 2, is added repeatedly with step values rising
        // from 0.1 to 0.8. Some go through DuelUtils.configureAnimation or
        // ConversionUtils.drawPairScaled, and some are added directly.
        DuelUtils.configureAnimation(builder, super.addAdjustedController(513, 2, 9, 11, 0.5F, 240.0F), 0.1F);
        ConversionUtils.drawPairScaled(builder, super.addAdjustedController(513, 2, 9, 11, 0.5F, 240.0F), 0.2F);
        builder.add(super.buildIconAction(1, 0.25F));
        ConversionUtils.drawPairScaled(builder, super.addAdjustedController(513, 2, 9, 11, 0.5F, 240.0F), 0.3F);
        ConversionUtils.drawPairScaled(builder, super.addAdjustedController(513, 2, 9, 11, 0.5F, 240.0F), 0.4F);
        builder.add(super.addAdjustedController(513, 2, 9, 11, 0.5F, 240.0F));
        builder.add(super.buildMoveAnimation(16, 2, 0.016F, 0.016F, 0.19995117F, 0.0F, 10));
        ConversionUtils.drawPairScaled(builder, super.buildColorFade(16, 0.25F, 0.0F, 0.8125F, 0), 0.5F);
        ConversionUtils.drawPairScaled(builder, super.addAdjustedController(513, 2, 9, 11, 0.5F, 240.0F), 0.6F);
        builder.add(super.buildFadeOutAction(16, 1));
        ConversionUtils.drawPairScaled(builder, super.addAdjustedController(513, 2, 9, 11, 0.5F, 240.0F), 0.8F);
        builder.add(super.buildColorFade(16, 0.25F, 0.8125F, 0.0F, 0));
        builder.add(super.addControllerCopy(-1, 513, 2, 11, 8, 0.5F));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.beginGroup();
        builder.add(super.buildPositionAction(0.25F, 0.0F));
        builder.add(super.buildFadeOutAction(16, 0));
        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();
        // currentAction must be assigned before play, because play is passed super.currentAction.
        super.currentAction = builder;
        SceneContext context = super.context;
        builder.add(context.renderer);
        context.play(super.currentAction);
        return this;
    }
}
