/*
 * Builds and plays the explosion scene on the battler's context. The scene holds spawn actions, an
 * icon action, effect 229 with four controller copies, fade, scale and move animations, and a
 * position action. Some actions go through ConversionUtils.drawPair or drawPairScaled instead of
 * builder.add. The finished builder is stored, given the context settings and played.
 */
package app.core;

public final class ExplosionLevel extends Scene {
   public ExplosionLevel(BattleUnit battler) {
      super(battler);
   }

   @Override
   public Scene build() {
      // The builder comes from ViewUtils3.buildFloatValue with 0.6, the same factor that the first
      // drawPairScaled call receives.
      SceneBuilder21 builder = ViewUtils3.buildFloatValue(0.6F);
      ConversionUtils.drawPairScaled(builder, this.buildSpawnAction((byte)2, (short)1437, 1, 14, 0.0F, 0.9375F, this.owner), 0.6F);
      builder.add(this.buildIconAction(1, 0.4F));
      builder.add(this.buildSpawnAction((byte)2, (short)1421, 1, 16, 0.0F, 0.9375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1424, 1, 16, 250.0F, 0.859375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1475, 2, 16, 250.0F, 0.9375F, this.owner));
      builder.add(this.playEffect(229));
      // Controller copies 0 to 3 of effect 229 share all other arguments. Only copy 3 goes through
      // drawPairScaled, with 0.66.
      builder.add(this.addControllerCopy(-1, 229, 0, 11, 8, 0.5F));
      builder.add(this.addControllerCopy(-1, 229, 1, 11, 8, 0.5F));
      builder.add(this.addControllerCopy(-1, 229, 2, 11, 8, 0.5F));
      ConversionUtils.drawPairScaled(builder, this.addControllerCopy(-1, 229, 3, 11, 8, 0.5F), 0.66F);
      builder.add(this.buildFadeOutAction(16, 1));
      builder.add(this.buildScaleAnimation(16, 2, 0.016F, 0.032F, 0.30004883F, -0.30004883F, 1));
      ConversionUtils.drawPair(builder, this.buildMoveAnimation(16, 2, 0.016F, 0.032F, 0.19995117F, 0.0F, 6));
      builder.add(this.buildPositionAction(0.4F, 0.0F));
      builder.add(this.buildFadeOutAction(16, 0));
      builder.endGroup();
      builder.beginGroup();
      builder.endGroup();
      // The builder becomes currentAction, then takes the context settings and is played; build
      // returns this.
      this.currentAction = builder;
      this.currentAction.add(this.context.settings);
      this.context.play(this.currentAction);
      return this;
   }
}
