/*
 * Builds and plays the animation for effect 424 in one block. Colour action 4 goes from 0 to
 * 0.8125 before the spawns, strike, effect and three controller copies. The same action with those
 * two values swapped, 0.8125 to 0, closes the sequence through drawPairAndFlush.
 */
package app.core;

public final class BuildStage5 extends Scene {
   public BuildStage5(BattleUnit gameContext) {
      super(gameContext);
   }

   @Override
   public final Scene build() {
      SceneBuilder21 builder = SceneBuilder21.create();
      builder.begin();
      ConversionUtils.drawPair(builder, this.buildColorAction(4, 0.0F, 0.8125F, 0.075F, 0));
      builder.add(this.buildSpawnAction((byte)2, (short)1820, 1, 14, 0.0F, 0.78125F, this.owner));
      builder.add(this.buildStrikeAction(1, 1, 320.0F, 320.0F));
      builder.add(this.buildSpawnAction((byte)2, (short)1700, 2, 14, 0.0F, 0.9921875F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1700, 2, 14, 500.0F, 0.9921875F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1700, 2, 14, 1000.0F, 0.625F, this.owner));
      builder.addInstant(this.playEffect(424));
      // These copies pass 0 and 0 where most stages pass 11 and 8 or 9 and 8.
      builder.add(this.addControllerCopy(-1, 424, 0, 0, 0, 1.25F));
      DuelUtils.configureAnimation(builder, this.addControllerCopy(-1, 424, 2, 0, 0, 1.5F), 0.4F);
      ViewUtils3.appendBlock(builder, this.addControllerCopy(-1, 424, 1, 0, 0, 1.5F));
      ConversionUtils.drawPairAndFlush(builder, this.buildColorAction(4, 0.8125F, 0.0F, 0.075F, 0));
      this.currentAction = builder;
      builder.add(this.context.root);
      this.context.play(this.currentAction);
      return this;
   }
}
