/*
 * Assembles and starts one timed scene. build takes a SceneBuilder21 from
 * ViewUtils3.buildFloatValue(0.6F) and fills it with remove, loop, colour, spawn, visibility,
 * effect, scale and fade actions. These are arranged in groups and in one sequence that opens with
 * a 0.32 delay. The builder is then stored as currentAction, given the context clock and played,
 * and build returns the scene itself. The nesting depends on where beginGroup, endGroup and
 * beginSequence fall among the add calls.
 */
package app.core;

public final class EffectBuilderA extends Scene {
   public EffectBuilderA(BattleUnit context) {
      super(context);
   }

   @Override
   public final Scene build() {
      SceneBuilder21 builder = ViewUtils3.buildFloatValue(0.6F);
      builder.addStep(this.buildRemoveAction(38));
      builder.addStep(this.buildLoopAction(2, true));
      builder.add(this.buildColorAction(4, 0.0F, 1.0F, 0.05F, 0));
      builder.endGroup();
      builder.beginGroup();
      builder.addStep(this.buildLoopAction(0, false));
      builder.addStep(this.buildLoopAction(1, false));
      builder.add(this.buildColorAction(3, 0.8125F, 0.0F, 0.05F, 0));
      builder.add(this.buildSpawnEffectAction(4, 0, 24, 2.88F));
      builder.addStep(this.buildVisibilityAction(18, true));
      builder.addStep(this.playEffect(639));
      builder.add(this.buildSpawnAction((byte)2, (short)1806, 1, 14, 0.0F, 0.9921875F, this.owner));
      builder.add(this.buildFadeOutAction(14, 0));
      builder.beginSequence();
      builder.delay(0.32F);
      builder.beginGroup();
      // These three paired calls pass values 0.64, 0.96 and 1.28, each 0.32 apart, and alternate
      // fade directions between 0.0 and 0.625.
      ConversionUtils.drawPairScaled(builder, this.buildScaleAnimation(14, 2, 0.032F, 0.064F, -0.100097656F, 0.100097656F, 6), 0.64F);
      ConversionUtils.drawPairScaled(builder, this.buildColorFade(14, 0.5F, 0.0F, 0.625F, 31), 0.96F);
      ConversionUtils.drawPairScaled(builder, this.buildColorFade(14, 0.5F, 0.625F, 0.0F, 31), 1.28F);
      ViewUtils3.appendBlock(builder, this.buildColorFade(14, 0.5F, 0.0F, 0.625F, 31));
      ConversionUtils.drawPair(builder, this.buildColorAction(3, 0.0F, 1.0F, 0.05F, 0));
      builder.add(this.buildColorAction(2, 1.0F, 0.0F, 0.025F, 0));
      // Loops 0 and 1 are switched to true and loop 2 to false, the reverse of the settings made
      // at the start of build.
      builder.addStep(this.buildLoopAction(0, true));
      builder.addStep(this.buildLoopAction(1, true));
      builder.addStep(this.buildLoopAction(2, false));
      builder.add(this.buildColorFade(14, 0.5F, 0.625F, 0.0F, 31));
      builder.add(this.buildFadeOutAction(14, 0));
      builder.addStep(this.buildVisibilityAction(18, false));
      builder.delay(0.6F);
      builder.endGroup();
      builder.beginGroup();
      builder.endGroup();
      // play receives currentAction, so the field must be set before the clock is added and the
      // context plays it.
      this.currentAction = builder;
      SceneContext context = this.context;
      builder.add(context.clock);
      context.play(this.currentAction);
      return this;
   }
}
