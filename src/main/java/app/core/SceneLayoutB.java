package app.core;

/**
 * Starts effects 637 and 638 together, then builds three segments. The first holds spawns, strikes
 * and controllers of both effects, and the other two follow delays of 1.0 and 2.0. A closing
 * fade-out and position action end it, and the builder is stored as currentAction, attached to the
 * stage and played.
 */
public final class SceneLayoutB extends Scene {
   @Override
   public final Scene build() {
      SceneBuilder21 builder = ViewUtils3.buildFloatValue(0.6F);
      builder.addEffect(this.playEffect(637));
      builder.addEffect(this.playEffect(638));
      builder.add(this.buildSpawnAction((byte)2, (short)1407, 1, 16, 0.0F, 0.9375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1376, 1, 16, 1000.0F, 0.0F, this.owner));
      builder.add(this.buildStrikeAction(1, 0, 0.0F, 480.0F));
      builder.add(this.buildStrikeAction(1, 1, 640.0F, 320.0F));
      // The first segment drives effect 637 with controller indices 0 and 2; the second uses 1 and
      // 3.
      builder.add(this.addAdjustedController(637, 0, 9, 11, 0.5F, 360.0F));
      builder.add(this.addControllerCopy(-1, 637, 2, 11, 8, 0.5F));
      builder.add(this.addControllerCopy(-1, 638, 0, 11, 8, 0.5F));
      builder.add(this.addControllerCopy(-1, 638, 1, 11, 8, 0.5F));
      DuelUtils.configureAnimation(builder, this.addControllerCopy(-1, 638, 2, 11, 8, 0.5F), 0.3F);
      builder.add(this.buildIconAction(1, 0.5F));
      builder.endGroup();
      builder.endGroup();
      builder.beginGroup();
      builder.delay(1.0F);
      builder.beginGroup();
      builder.add(this.buildSpawnAction((byte)2, (short)1424, 2, 16, 0.0F, 0.9375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1475, 1, 16, 166.66667F, 0.9375F, this.owner));
      builder.add(this.buildFadeOutAction(16, 1));
      // The scale animation's two middle values are equal and opposite, 0.30004883 and
      // -0.30004883.
      builder.add(this.buildScaleAnimation(16, 2, 0.0F, 0.048F, 0.30004883F, -0.30004883F, 4));
      builder.add(this.addAdjustedController(637, 1, 9, 11, 0.5F, 360.0F));
      builder.add(this.addControllerCopy(-1, 637, 3, 11, 8, 0.5F));
      builder.add(this.addControllerCopy(-1, 638, 0, 11, 8, 0.5F));
      builder.add(this.addControllerCopy(-1, 638, 1, 11, 8, 0.5F));
      ConversionUtils.drawPairScaled(builder, this.addControllerCopy(-1, 638, 2, 11, 8, 0.5F), 1.3F);
      builder.add(this.buildIconAction(1, 0.5F));
      builder.endGroup();
      builder.endGroup();
      builder.beginGroup();
      builder.delay(2.0F);
      builder.beginGroup();
      // The third segment repeats the second's spawn pair, fade-out and scale animation but adds
      // no controllers or icon action.
      builder.add(this.buildSpawnAction((byte)2, (short)1424, 2, 16, 0.0F, 0.9375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1475, 1, 16, 166.66667F, 0.9375F, this.owner));
      builder.add(this.buildFadeOutAction(16, 1));
      builder.add(this.buildScaleAnimation(16, 2, 0.0F, 0.048F, 0.30004883F, -0.30004883F, 4));
      builder.endGroup();
      builder.endGroup();
      builder.endGroup();
      builder.beginGroup();
      builder.add(this.buildFadeOutAction(16, 0));
      // The final position action goes through drawPairAndFlush, and no endGroup follows it.
      ConversionUtils.drawPairAndFlush(builder, this.buildPositionAction(0.4F, 0.0F));
      this.currentAction = builder;
      builder.attach(this.context.stage);
      this.context.play(this.currentAction);
      return this;
   }

   public SceneLayoutB(BattleUnit unit) {
      super(unit);
   }
}
