/*
 * Builds and plays the animation for effect 393. A first block raises colour action 2 from 0 to
 * 0.625 alongside an icon action. The main block ends by lowering it from 0.625 back to 0 after
 * the spawns, strike, effect copies and scale animation.
 */
package app.core;

public final class BuildStage6 extends Scene {
   public BuildStage6(BattleUnit gameContext) {
      super(gameContext);
   }

   @Override
   public final Scene build() {
      SceneBuilder21 builder = SceneBuilder21.create();
      builder.begin();
      builder.add(this.buildColorAction(2, 0.0F, 0.625F, 0.075F, 0));
      builder.add(this.buildIconAction(1, 0.4F));
      builder.end();
      builder.begin();
      builder.add(this.buildSpawnAction((byte)2, (short)1778, 1, 16, 500.0F, 0.9921875F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1578, 2, 16, 0.0F, 0.9375F, this.owner));
      builder.add(this.buildStrikeAction(2, 1, 1600.0F, 320.0F));
      builder.add(this.buildSpawnAction((byte)2, (short)1376, 2, 16, 2000.0F, 0.0F, this.owner));
      builder.addInstant(this.playEffect(393));
      builder.add(this.addControllerCopy(-1, 393, 0, 11, 8, 0.5F));
      // Copies 1 and 2 use 0.2000122 as their last argument, against 0.5 for copy 0.
      builder.add(this.addControllerCopy(-1, 393, 1, 11, 8, 0.2000122F));
      builder.add(this.addControllerCopy(-1, 393, 2, 11, 8, 0.2000122F));
      ConversionUtils.drawPair(builder, this.buildScaleAnimation(16, 2, 0.0F, 0.16F, -0.300048828125F, 0.300048828125F, 3));
      builder.add(this.buildColorAction(2, 0.625F, 0.0F, 0.075F, 0));
      builder.add(this.buildPositionAction(0.4F, 0.0F));
      builder.end();
      builder.begin();
      builder.end();
      // currentAction is assigned before play, which receives that field.
      this.currentAction = builder;
      builder.add(this.context.root);
      this.context.play(this.currentAction);
      return this;
   }
}
