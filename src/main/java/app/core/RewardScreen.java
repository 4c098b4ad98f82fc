/*
 * Builds and plays a scene whose middle group spawns two objects 750 units apart under effect 552
 * with a scaled controller copy, then runs a mirrored colour and fade sequence before the position
 * action, followed by an empty group.
 */
package app.core;

public final class RewardScreen extends Scene {

   public RewardScreen(BattleUnit unit) {
      super(unit);
   }

   @Override
   public final Scene build() {
      SceneBuilder21 builder = SceneBuilder21.obtain();
      builder.beginGroup();
      builder.add(this.buildIconAction(1, 0.4F));
      builder.endGroup();
      builder.beginGroup();
      builder.add(this.buildSpawnAction((byte)2, (short)1517, 1, 16, 0.0F, 0.9375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1518, 2, 16, 750.0F, 0.703125F, this.owner));
      builder.setEffect(this.playEffect(552));
      ConversionUtils.drawPairScaled(builder, this.addControllerCopy(-1, 552, 0, 11, 8, 0.5F), 0.6F);
      // This colour action goes from 0 to 0.75, and the one below goes from 0.75 back to 0.
      // Between them, the two fades run 0 to 0.625 and back, each wrapped by a fade-out action.
      builder.add(this.buildColorAction(4, 0.0F, 0.75F, 0.025F, 15855));
      builder.add(this.buildFadeOutAction(16, 1));
      ConversionUtils.drawPair(builder, this.buildColorFade(16, 0.25F, 0.0F, 0.625F, 0));
      builder.add(this.buildColorFade(16, 0.25F, 0.625F, 0.0F, 0));
      builder.add(this.buildFadeOutAction(16, 0));
      builder.add(this.buildColorAction(4, 0.75F, 0.0F, 0.025F, 15855));
      builder.add(this.buildPositionAction(0.4F, 0.0F));
      builder.endGroup();
      builder.beginGroup();
      builder.endGroup();
      this.currentAction = builder;
      builder.attach(this.context.host);
      this.context.play(this.currentAction);
      return this;
   }
}
