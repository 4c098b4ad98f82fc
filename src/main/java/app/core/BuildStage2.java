/*
 * Builds and plays the animation for effect 579: an icon block, then a block of three spawns, the
 * effect itself, one controller copy per index 0 to 4, a fade and a move animation, then a closing
 * position and fade block. After that the builder becomes currentAction and is played on the
 * context.
 */
package app.core;

public final class BuildStage2 extends Scene {
   public BuildStage2(BattleUnit gameContext) {
      super(gameContext);
   }

   @Override
   public final Scene build() {
      SceneBuilder21 builder = SceneBuilder21.create();
      builder.begin();
      builder.add(this.buildIconAction(1, 0.4F));
      builder.end();
      builder.begin();
      builder.add(this.buildSpawnAction((byte)2, (short)1421, 1, 16, 0.0F, 0.9375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1423, 2, 16, 0.0F, 0.9375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1651, 1, 16, 166.66667F, 0.9375F, this.owner));
      builder.addInstant(this.playEffect(579));
      // Across these five calls only the third argument changes, from 0 through 4; the other
      // arguments match.
      builder.add(this.addControllerCopy(-1, 579, 0, 11, 8, 0.5F));
      builder.add(this.addControllerCopy(-1, 579, 1, 11, 8, 0.5F));
      builder.add(this.addControllerCopy(-1, 579, 2, 11, 8, 0.5F));
      builder.add(this.addControllerCopy(-1, 579, 3, 11, 8, 0.5F));
      builder.add(this.addControllerCopy(-1, 579, 4, 11, 8, 0.5F));
      builder.add(this.buildFadeOutAction(16, 1));
      builder.add(this.buildMoveAnimation(16, 2, 0.016F, 0.032F, 0.199951171875F, 0.0F, 6));
      builder.end();
      builder.begin();
      builder.add(this.buildPositionAction(0.4F, 0.0F));
      builder.add(this.buildFadeOutAction(16, 0));
      builder.end();
      builder.begin();
      builder.end();
      this.currentAction = builder;
      builder.add(this.context.root);
      this.context.play(this.currentAction);
      return this;
   }
}
