/*
 * Builds and plays a scene with spawn and strike sequences for index 1 and 2 that use the same
 * strike arguments, plus one controller copy of 642. Color and fade actions rise from 0 to 0.75
 * and later return to 0. The second group fades out 16, waits through delay(0.6), then fades out
 * 14, and an empty group follows before the builder is played.
 */
package app.core;

public final class StageBuilderD2 extends Scene {
   @Override
   public final Scene build() {
      SceneBuilder21 builder = SceneBuilder21.obtain();
      builder.beginGroup();
      builder.add(this.buildIconAction(0, 0.6F));
      builder.add(this.buildFadeOutAction(14, 1));
      builder.setEffect(this.playEffect(642));
      builder.add(this.buildSpawnAction((byte)2, (short)1497, 1, 14, 0.0F, 0.8984375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1376, 1, 14, 1833.3334F, 0.0F, this.owner));
      builder.add(this.buildStrikeAction(1, 1, 1120.0F, 640.0F));
      builder.add(this.buildSpawnAction((byte)2, (short)1425, 2, 14, 0.0F, 0.703125F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1376, 2, 14, 1833.3334F, 0.0F, this.owner));
      builder.add(this.buildStrikeAction(2, 1, 1120.0F, 640.0F));
      builder.add(this.addControllerCopy(-1, 642, 0, 0, 8, 0.0F));
      // Each rise here (colorAction 4 and colorFade 16 and 14) is undone near the end of the block
      // by a call with from and to swapped and the same last argument.
      builder.add(this.buildColorAction(4, 0.0F, 0.75F, 0.05F, 6150));
      builder.add(this.buildColorFade(16, 0.5F, 0.0F, 0.75F, 12300));
      DuelUtils.configureAnimation(builder, this.buildColorFade(14, 0.5F, 0.0F, 0.75F, 12300), 0.4F);
      builder.add(this.buildFadeOutAction(16, 1));
      ConversionUtils.drawPairScaled(builder, this.buildMoveAnimation(16, 2, 0.032F, 0.016F, 0.30004883F, 0.0F, 13), 1.6F);
      builder.add(this.buildColorFade(16, 0.5F, 0.75F, 0.0F, 12300));
      builder.add(this.buildColorFade(14, 0.5F, 0.75F, 0.0F, 12300));
      builder.add(this.buildColorAction(4, 0.75F, 0.0F, 0.05F, 6150));
      builder.endGroup();
      builder.endGroup();
      builder.endGroup();
      builder.beginGroup();
      builder.add(this.buildFadeOutAction(16, 0));
      builder.delay(0.6F);
      builder.add(this.buildFadeOutAction(14, 0));
      builder.endGroup();
      builder.beginGroup();
      builder.endGroup();
      this.currentAction = builder;
      builder.attach(this.context.timeline);
      this.context.play(this.currentAction);
      return this;
   }

   public StageBuilderD2(BattleUnit unit) {
      super(unit);
   }
}
