/*
 * Scene that lays out a fixed animation sequence and starts it. build fills a builder from
 * SceneBuilder21.obtain() with four top-level groups, and each of these nests further groups of
 * spawn, strike, scale, effect, icon and position actions. It then stores the builder as
 * currentAction, appends the context's timeline and hands the builder to the context to play.
 */
package app.core;

public final class StageLayoutA extends Scene {
   @Override
   public final Scene build() {
      SceneBuilder21 builder = SceneBuilder21.obtain();
      builder.beginGroup();
      builder.add(this.buildIconAction(0, 0.4F));
      builder.beginGroup();
      // In this sequence each nested block begins with a bare float passed to add before its
      // actions: 0.6, 0.8, 1.6 and later 0.4.
      builder.add(0.6F);
      builder.beginGroup();
      builder.add(this.buildSpawnAction((byte)2, (short)1665, 1, 14, 0.0F, 0.9921875F, this.owner));
      builder.add(this.buildStrikeAction(1, 1, 640.0F, 480.0F));
      builder.add(this.buildStrikeAction(1, 0, 320.0F, 640.0F));
      // The first argument, 14, matches the fourth argument of the spawn above, in the same way
      // that 16 pairs the later spawn with its scale.
      builder.add(this.buildScaleAnimation(14, 2, 0.0F, 0.096F, 0.19995117F, -0.19995117F, 1));
      builder.endGroup();
      builder.endGroup();
      builder.beginGroup();
      builder.add(0.8F);
      builder.beginGroup();
      builder.addEffect(this.playEffect(681));
      ConversionUtils.drawPairScaled(builder, this.addAdjustedController(681, 0, 9, 11, 0.5F, 552.0F), 1.2F);
      builder.add(this.buildIconAction(1, 0.4F));
      builder.endGroup();
      builder.endGroup();
      builder.beginGroup();
      builder.add(1.6F);
      builder.beginGroup();
      builder.add(this.buildSpawnAction((byte)2, (short)1468, 2, 16, 0.0F, 0.9921875F, this.owner));
      builder.add(this.buildScaleAnimation(16, 2, 0.0F, 0.096F, 0.19995117F, -0.19995117F, 1));
      builder.endGroup();
      builder.endGroup();
      builder.endGroup();
      builder.beginGroup();
      builder.beginGroup();
      builder.add(0.4F);
      builder.beginGroup();
      builder.add(this.buildPositionAction(0.4F, 0.0F));
      builder.endGroup();
      builder.endGroup();
      builder.endGroup();
      builder.beginGroup();
      builder.endGroup();
      // currentAction is set before play so that the context receives the finished builder, with
      // the context timeline added last.
      this.currentAction = builder;
      SceneContext context = this.context;
      builder.add(context.timeline);
      context.play(this.currentAction);
      return this;
   }

   public StageLayoutA(BattleUnit unit) {
      super(unit);
   }
}
