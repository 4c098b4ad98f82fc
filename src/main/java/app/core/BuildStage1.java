/*
 * Builds and starts one battle animation. build fills a SceneBuilder21 in blocks opened by begin
 * and closed by end, adding icon, spawn, strike, controller-copy, scale and fade actions tied to
 * effect 478. It then stores the builder as currentAction and plays it on the shared context.
 */
package app.core;

public final class BuildStage1 extends Scene {
   public BuildStage1(BattleUnit gameContext) {
      super(gameContext);
   }

   @Override
   public final Scene build() {
      SceneBuilder21 builder = SceneBuilder21.create();
      builder.begin();
      builder.add(this.buildIconAction(0, 0.4F));
      builder.addInstant(this.playEffect(478));
      builder.add(this.buildSpawnAction((byte)2, (short)1445, 1, 14, 0.0F, 0.8984375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1376, 1, 14, 1000.0F, 0.0F, this.owner));
      builder.add(this.buildStrikeAction(1, 0, 0.0F, 800.0F));
      builder.add(this.buildStrikeAction(1, 1, 640.0F, 320.0F));
      // This second spawn and strike group repeats the first with the spawns' fifth argument and
      // the strikes' third argument shifted: spawns by 1083.33 (0 to 1083.33, 1000 to 2083.33) and
      // strikes by 1040 (0 to 1040, 640 to 1680).
      builder.add(this.buildSpawnAction((byte)2, (short)1445, 1, 16, 1083.3334F, 0.8984375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1376, 1, 16, 2083.3333F, 0.0F, this.owner));
      builder.add(this.buildStrikeAction(1, 0, 1040.0F, 800.0F));
      builder.add(this.buildStrikeAction(1, 1, 1680.0F, 320.0F));
      builder.add(this.buildSpawnAction((byte)2, (short)1471, 2, 16, 1666.6666F, 0.8984375F, this.owner));
      builder.add(this.addControllerCopy(-1, 478, 4, 9, 8, 0.5F));
      builder.add(this.addControllerCopy(-1, 478, 2, 9, 8, 0.5F));
      builder.end();
      builder.begin();
      builder.add(this.buildIconAction(1, 0.4F));
      builder.add(this.addControllerCopy(-1, 478, 3, 11, 8, 0.75F));
      DuelUtils.configureAnimation(builder, this.addControllerCopy(-1, 478, 1, 11, 8, 0.75F), 0.4F);
      ConversionUtils.drawPairScaled(builder, this.addControllerCopy(-1, 478, 0, 11, 8, 0.5F), 1.0F);
      builder.add(this.buildFadeOutAction(16, 1));
      builder.add(this.buildScaleAnimation(16, 2, 0.0F, 0.032F, 0.300048828125F, -0.300048828125F, 4));
      builder.end();
      builder.end();
      builder.end();
      builder.begin();
      builder.add(this.buildPositionAction(0.4F, 0.0F));
      builder.add(this.buildFadeOutAction(16, 0));
      builder.end();
      builder.begin();
      builder.end();
      // currentAction is assigned before play, which is handed this field, and the context root is
      // added to the builder before it is played.
      this.currentAction = builder;
      builder.add(this.context.root);
      this.context.play(this.currentAction);
      return this;
   }
}
