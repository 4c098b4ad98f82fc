/*
 * Builds and plays this effect's sequence, starting from a builder made by
 * ViewUtils3.buildFloatValue(0.6F). It plays effect 212 and spawns three actions at delays 0, 750
 * and 916.67. It then adds four scaled controller pairs, three controller copies, a fade and a
 * scale animation. A final group adds the position and fade actions. The builder becomes
 * currentAction before the render settings are added and context.play is called.
 */
package app.core;

public final class TrailEffect extends Scene {
   public TrailEffect(BattleUnit unit) {
      super(unit);
   }

   @Override
   public final Scene build() {
      SceneBuilder21 builder = ViewUtils3.buildFloatValue(0.6F);
      builder.add(playEffect(212));
      builder.add(buildSpawnAction((byte)2, (short)1453, 1, 16, 0.0F, 0.8984375F, owner));
      builder.add(buildSpawnAction((byte)2, (short)1454, 2, 16, 750.0F, 0.9375F, owner));
      builder.add(buildSpawnAction((byte)2, (short)1452, 1, 16, 916.6667F, 0.9375F, owner));
      // The four pairs differ only in scale: 0.06, 0.12, 0.18 and 0.34.
      ConversionUtils.drawPairScaled(builder, addAdjustedController(212, 1, 9, 11, 0.5F, 360.0F), 0.06F);
      ConversionUtils.drawPairScaled(builder, addAdjustedController(212, 1, 9, 11, 0.5F, 360.0F), 0.12F);
      ConversionUtils.drawPairScaled(builder, addAdjustedController(212, 1, 9, 11, 0.5F, 360.0F), 0.18F);
      ConversionUtils.drawPairScaled(builder, addAdjustedController(212, 1, 9, 11, 0.5F, 360.0F), 0.34F);
      builder.add(buildIconAction(1, 0.4F));
      // Copies are added for indices 0, 2 and 3 of effect 212.
      builder.add(addControllerCopy(-1, 212, 0, 11, 8, 0.5F));
      builder.add(addControllerCopy(-1, 212, 2, 11, 8, 0.5F));
      builder.add(addControllerCopy(-1, 212, 3, 11, 8, 0.5F));
      builder.add(buildFadeOutAction(16, 1));
      builder.add(buildScaleAnimation(16, 2, 0.016F, 0.096F, 0.30004883F, -0.30004883F, 1));
      builder.endGroup();
      builder.endGroup();
      builder.endGroup();
      builder.beginGroup();
      builder.add(buildPositionAction(0.4F, 0.0F));
      builder.add(buildFadeOutAction(16, 0));
      builder.endGroup();
      builder.beginGroup();
      builder.endGroup();
      currentAction = builder;
      builder.add(context.renderSettings);
      context.play(currentAction);
      return this;
   }
}
