/*
 * Builds and plays the animation for effect 631: an icon block, then a main block of spawns, a
 * strike, five controller copies and a colour fade. It finishes with a position action and a
 * closing colour fade passed to drawPairAndFlush.
 */
package app.core;

public final class BuildStage7 extends Scene {
   public BuildStage7(BattleUnit gameContext) {
      super(gameContext);
   }

   @Override
   public final Scene build() {
      SceneBuilder21 builder = SceneBuilder21.create();
      builder.begin();
      builder.add(this.buildIconAction(0, 0.4F));
      builder.end();
      builder.begin();
      builder.add(this.buildSpawnAction((byte)2, (short)1875, 1, 14, 0.0F, 0.859375F, this.owner));
      builder.add(this.buildStrikeAction(1, 1, 1440.0F, 320.0F));
      builder.add(this.buildSpawnAction((byte)2, (short)1376, 1, 14, 1833.3334F, 0.0F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1678, 2, 14, 166.66667F, 0.625F, this.owner));
      builder.addInstant(this.playEffect(631));
      builder.add(this.addControllerCopy(-1, 631, 0, 9, 8, 0.5F));
      builder.add(this.addControllerCopy(-1, 631, 1, 9, 8, 0.5F));
      builder.add(this.addControllerCopy(-1, 631, 2, 9, 8, 0.5F));
      ConversionUtils.drawPair(builder, this.addControllerCopy(-1, 631, 3, 9, 8, 0.5F));
      // Three spawns of 1358 step their fifth argument up by 333.33 (0, 333.33, 666.67) and their
      // sixth argument down by 0.234375 (0.9375, 0.703125, 0.46875).
      builder.add(this.buildSpawnAction((byte)2, (short)1358, 2, 14, 0.0F, 0.9375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1358, 1, 14, 333.33334F, 0.703125F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1358, 2, 14, 666.6667F, 0.46875F, this.owner));
      builder.add(this.buildColorFade(14, 0.75F, 0.0F, 0.75F, 21460));
      builder.add(this.addControllerCopy(-1, 631, 4, 9, 8, 0.5F));
      builder.end();
      builder.begin();
      builder.add(this.buildPositionAction(0.4F, 0.0F));
      // Reverses the fade in the main block: the third and fourth arguments are swapped, going
      // from 0.75 to 0, with the same 21460 last argument.
      ConversionUtils.drawPairAndFlush(builder, this.buildColorFade(14, 0.75F, 0.75F, 0.0F, 21460));
      this.currentAction = builder;
      builder.add(this.context.root);
      this.context.play(this.currentAction);
      return this;
   }
}
