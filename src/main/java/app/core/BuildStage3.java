/*
 * Builds and plays the animation for effect 625 in the same begin/end block layout as the other
 * stages: an icon block, a main block of spawns, two controller copies, a fade and a scale
 * animation, then a fade and position block. The builder is then stored as currentAction and
 * played.
 */
package app.core;

public final class BuildStage3 extends Scene {
   public BuildStage3(BattleUnit gameContext) {
      super(gameContext);
   }

   @Override
   public final Scene build() {
      SceneBuilder21 builder = SceneBuilder21.create();
      builder.begin();
      builder.add(this.buildIconAction(1, 0.4F));
      builder.end();
      builder.begin();
      // Eight identical spawns of 1720 whose fifth argument steps by 83.33, from 0 up to 7 × 83.33
      // = 583.33.
      builder.add(this.buildSpawnAction((byte)2, (short)1720, 1, 16, 0.0F, 0.9921875F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1720, 1, 16, 83.333336F, 0.9921875F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1720, 1, 16, 166.66667F, 0.9921875F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1720, 1, 16, 250.0F, 0.9921875F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1720, 1, 16, 333.33334F, 0.9921875F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1720, 1, 16, 416.66666F, 0.9921875F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1720, 1, 16, 500.0F, 0.9921875F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1720, 1, 16, 583.3333F, 0.9921875F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1411, 2, 16, 0.0F, 0.9921875F, this.owner));
      // 666.67 is 8 × 83.33, the next step after the last 1720 spawn.
      builder.add(this.buildSpawnAction((byte)2, (short)1376, 2, 16, 666.6667F, 0.0F, this.owner));
      builder.addInstant(this.playEffect(625));
      builder.add(this.addControllerCopy(-1, 625, 0, 11, 8, 0.5F));
      builder.add(this.addControllerCopy(-1, 625, 1, 11, 8, 0.5F));
      builder.add(this.buildFadeOutAction(16, 1));
      // The fifth and sixth arguments are equal and opposite, -0.19995 and +0.19995.
      builder.add(this.buildScaleAnimation(16, 2, 0.016F, 0.032F, -0.199951171875F, 0.199951171875F, 5));
      builder.end();
      builder.begin();
      builder.add(this.buildFadeOutAction(16, 0));
      builder.add(this.buildPositionAction(0.4F, 0.0F));
      builder.end();
      builder.begin();
      builder.end();
      this.currentAction = builder;
      builder.add(this.context.root);
      this.context.play(this.currentAction);
      return this;
   }
}
