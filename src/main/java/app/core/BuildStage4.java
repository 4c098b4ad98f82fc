/*
 * Builds and plays the animation for effect 531, starting from ViewUtils3.buildFloatValue(0.6F)
 * rather than an empty builder and ending with drawScaledFrame at the same 0.6. Colour action 4
 * rises from 0 to 0.75 at the start and falls back from 0.75 to 0 at the end. The later block sits
 * between visibility action 18 being switched on and off.
 */
package app.core;

public final class BuildStage4 extends Scene {
   public BuildStage4(BattleUnit gameContext) {
      super(gameContext);
   }

   @Override
   public final Scene build() {
      SceneBuilder21 builder = ViewUtils3.buildFloatValue(0.6F);
      ConversionUtils.drawPair(builder, this.buildColorAction(4, 0.0F, 0.75F, 0.025F, 0));
      builder.add(this.buildSpawnAction((byte)2, (short)1782, 1, 14, 0.0F, 0.9375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1782, 2, 14, 250.0F, 0.625F, this.owner));
      builder.addInstant(this.playEffect(531));
      DuelUtils.configureAnimation(builder, this.addControllerCopy(-1, 531, 0, 9, 8, 0.4F), 0.24F);
      builder.add(this.addControllerCopy(-1, 531, 2, 9, 8, 0.4F));
      builder.add(this.addControllerCopy(-1, 531, 1, 9, 8, 0.4F));
      builder.end();
      builder.end();
      builder.end();
      builder.begin();
      // A block holding only a 0.6 delay, the same value passed to buildFloatValue and
      // drawScaledFrame.
      builder.delay(0.6F);
      builder.end();
      builder.begin();
      builder.addInstant(this.buildVisibilityAction(18, true));
      builder.add(this.buildColorFade(16, 0.25F, 0.0F, 0.625F, 32767));
      builder.add(this.addControllerCopy(-1, 531, 4, 11, 8, 0.4F));
      builder.add(this.addControllerCopy(-1, 531, 3, 11, 8, 0.4F));
      builder.add(this.buildSpawnAction((byte)2, (short)1452, 2, 16, 166.66667F, 0.859375F, this.owner));
      ConversionUtils.drawPair(builder, this.buildSpawnAction((byte)2, (short)1358, 1, 16, 666.6667F, 0.46875F, this.owner));
      // Mirror of the fade above: the third and fourth arguments are swapped, taking it from 0.625
      // back to 0.
      builder.add(this.buildColorFade(16, 0.25F, 0.625F, 0.0F, 32767));
      builder.add(this.buildColorAction(4, 0.75F, 0.0F, 0.025F, 0));
      builder.addInstant(this.buildVisibilityAction(18, false));
      ConversionUtils.drawScaledFrame(builder, 0.6F);
      this.currentAction = builder;
      builder.add(this.context.root);
      this.context.play(this.currentAction);
      return this;
   }
}
