/*
 * Builds and plays a longer scene. It starts with icon, fade and color actions, then runs spawn
 * and strike sequences for index 1 and 2, and a further one for index 1. Five controller copies of
 * 626 follow, then color and move animations. A closing block resets the fades, the position and
 * the color.
 */
package app.core;

public final class StageBuilderC2 extends Scene {
   @Override
   public final Scene build() {
      SceneBuilder21 builder = SceneBuilder21.obtain();
      builder.beginGroup();
      builder.add(this.buildIconAction(0, 0.4F));
      builder.add(this.buildFadeOutAction(14, 1));
      // Color goes from 0 to 0.75 here, and the last call of the second block takes it from 0.75
      // back to 0.
      builder.add(this.buildColorAction(4, 0.0F, 0.75F, 0.05F, 0));
      builder.setEffect(this.playEffect(626));
      builder.add(this.buildSpawnAction((byte)2, (short)1445, 1, 14, 0.0F, 0.859375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1376, 1, 14, 1500.0F, 0.0F, this.owner));
      builder.add(this.buildStrikeAction(1, 0, 0.0F, 1440.0F));
      builder.add(this.buildSpawnAction((byte)2, (short)1963, 2, 14, 1500.0F, 0.78125F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1376, 2, 14, 2833.3333F, 0.0F, this.owner));
      builder.add(this.buildStrikeAction(2, 1, 2240.0F, 480.0F));
      builder.add(this.buildSpawnAction((byte)2, (short)1407, 1, 14, 1500.0F, 0.8984375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1376, 1, 14, 2833.3333F, 0.0F, this.owner));
      builder.add(this.buildStrikeAction(1, 0, 0.0F, 1440.0F));
      builder.add(this.buildStrikeAction(1, 1, 2240.0F, 480.0F));
      // The copies with third argument 1 to 4 are added directly; the one with 0 and an argument
      // of 11 goes through DuelUtils.configureAnimation with 1.6.
      builder.add(this.addControllerCopy(-1, 626, 1, 9, 8, 0.5F));
      builder.add(this.addControllerCopy(-1, 626, 2, 9, 8, 0.5F));
      builder.add(this.addControllerCopy(-1, 626, 3, 9, 8, 0.5F));
      builder.add(this.addControllerCopy(-1, 626, 4, 9, 8, 0.5F));
      DuelUtils.configureAnimation(builder, this.addControllerCopy(-1, 626, 0, 9, 11, 0.5F), 1.6F);
      builder.add(this.buildIconAction(1, 0.8F));
      ConversionUtils.drawPairScaled(builder, this.buildColorFade(16, 0.5F, 0.0F, 0.75F, 13311), 2.0F);
      builder.add(this.buildFadeOutAction(16, 1));
      ConversionUtils.drawPairScaled(builder, this.buildMoveAnimation(16, 2, 0.032F, 0.016F, 0.30004883F, 0.0F, 8), 2.6F);
      // Reverses the earlier buildColorFade with argument 16, taking it from 0.75 back to 0 with
      // the same last argument.
      builder.add(this.buildColorFade(16, 0.5F, 0.75F, 0.0F, 13311));
      builder.endGroup();
      builder.endGroup();
      builder.endGroup();
      // This block is closed by ConversionUtils.drawPairAndFlush rather than an explicit endGroup.
      builder.beginGroup();
      builder.add(this.buildFadeOutAction(14, 0));
      builder.add(this.buildFadeOutAction(16, 0));
      builder.add(this.buildPositionAction(0.4F, 0.0F));
      ConversionUtils.drawPairAndFlush(builder, this.buildColorAction(4, 0.75F, 0.0F, 0.05F, 0));
      this.currentAction = builder;
      builder.attach(this.context.timeline);
      this.context.play(this.currentAction);
      return this;
   }

   public StageBuilderC2(BattleUnit unit) {
      super(unit);
   }
}
