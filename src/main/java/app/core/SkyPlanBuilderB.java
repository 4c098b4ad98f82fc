/*
 * Builds two action sequences for one unit. Each of asSelf and build fills a fresh SceneBuilder21
 * with nested groups, stores it as the current action, attaches it to the context's timeline and
 * plays it. asSelf is short: an icon, a color change, two spawns and a run of color fades. build
 * is longer, with strikes, a run of repeated spawns between two loop actions, and an effect with
 * its controller copies. Each method ends with an empty group.
 */
package app.core;

public final class SkyPlanBuilderB extends Scene {
   public SkyPlanBuilderB(BattleUnit unit) {
      super(unit);
   }

   /**
    * Builds this scene's alternate action timeline and hands it to the scene context.
    *
    * @return this scene
    */
   @Override
   public final Scene asSelf() {
      SceneBuilder21 builder = SceneBuilder21.create();
      builder.beginGroup();
      // The same icon action build uses later, here with index 0 and 0.6.
      builder.add(this.buildIconAction(0, 0.6F));
      builder.endGroup();
      builder.beginGroup();
      // Paired with the color action at the end of this group, which runs from 0.8125 back to 0.0
      // with the same 0.025.
      builder.add(this.buildColorAction(4, 0.0F, 0.8125F, 0.025F, 0));
      builder.add(this.buildScaleAnimation(14, 2, 0.032F, 0.096F, 0.30004883F, 0.30004883F, 2));
      builder.add(this.buildSpawnAction((byte)2, (short)1535, 1, 14, 0.0F, 0.9375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1535, 2, 14, 666.6667F, 0.9375F, this.owner));
      // The fades alternate between 0 to 0.625 and 0.625 to 0. The wrapped ones take 0.2, 0.4 and
      // 0.6, and the fades on 16 pass 0 as the last argument where those on 14 pass 32767.
      builder.add(this.buildColorFade(14, 0.75F, 0.0F, 0.625F, 32767));
      DuelUtils.configureAnimation(builder, this.buildColorFade(16, 0.75F, 0.0F, 0.625F, 0), 0.2F);
      ConversionUtils.drawPairScaled(builder, this.buildColorFade(14, 0.75F, 0.625F, 0.0F, 32767), 0.4F);
      ConversionUtils.drawPairScaled(builder, this.buildColorFade(14, 0.75F, 0.0F, 0.625F, 32767), 0.6F);
      builder.add(this.buildColorFade(14, 0.75F, 0.625F, 0.0F, 32767));
      ViewUtils3.appendBlock(builder, this.buildColorFade(16, 0.75F, 0.625F, 0.0F, 0));
      builder.add(this.buildColorAction(4, 0.8125F, 0.0F, 0.025F, 0));
      // A bare float 0.6 follows the closing color action.
      builder.add(0.6F);
      builder.endGroup();
      builder.beginGroup();
      builder.endGroup();
      this.currentAction = builder;
      SceneContext context = this.context;
      builder.attach(context.timeline);
      context.play(this.currentAction);
      return this;
   }

   /**
    * Builds this scene's action timeline and hands it to the scene context.
    *
    * @return this scene
    */
   @Override
   public final Scene build() {
      SceneBuilder21 builder = SceneBuilder21.create();
      builder.beginGroup();
      // Opens with color 0 to 0.8125 at 0.075, last argument 32767. The final group reverses it
      // with the same rate.
      builder.add(this.buildColorAction(4, 0.0F, 0.8125F, 0.075F, 32767));
      builder.add(this.buildSpawnAction((byte)2, (short)1497, 1, 16, 0.0F, 0.8984375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1376, 1, 16, 1666.6666F, 0.0F, this.owner));
      builder.add(this.buildStrikeAction(1, 0, 0.0F, 1600.0F));
      // The second strike's floats sum to the first strike's second float: 1280 + 320 = 1600.
      builder.add(this.buildStrikeAction(1, 1, 1280.0F, 320.0F));
      builder.add(this.buildSpawnAction((byte)2, (short)1509, 2, 16, 1000.0F, 0.859375F, this.owner));
      // Twelve spawns of 1475 at steps of about 166.67, from 1666.67 to 3500, with the third
      // argument alternating 2 and 1.
      builder.add(this.buildSpawnAction((byte)2, (short)1475, 2, 16, 1666.6666F, 0.8984375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1475, 1, 16, 1833.3334F, 0.8984375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1475, 2, 16, 2000.0F, 0.8984375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1475, 1, 16, 2166.6667F, 0.8984375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1475, 2, 16, 2333.3333F, 0.8984375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1475, 1, 16, 2500.0F, 0.8984375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1475, 2, 16, 2666.6667F, 0.8984375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1475, 1, 16, 2833.3333F, 0.8984375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1475, 2, 16, 3000.0F, 0.8984375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1475, 1, 16, 3166.6667F, 0.8984375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1475, 2, 16, 3333.3333F, 0.8984375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1475, 1, 16, 3500.0F, 0.8984375F, this.owner));
      // Loop action 0 with false here. The last group adds loop action 0 with true.
      builder.add(this.buildLoopAction(0, false));
      builder.endGroup();
      builder.beginGroup();
      // Effect 526 is played before the copies that use 526. The later copies with 11 and 8 use
      // 0.5, 0.25 and 0.25, the first two wrapped by drawPairScaled with 1.4 and 2.0.
      builder.add(playEffect(526));
      builder.add(this.addControllerCopy(-1, 526, 2, 0, 0, 0.0F));
      DuelUtils.configureAnimation(builder, this.addControllerCopy(-1, 526, 0, 0, 0, 0.0F), 1.0F);
      builder.add(this.buildIconAction(1, 0.3F));
      builder.add(this.buildFadeOutAction(16, 1));
      // Scale on 16 with opposite-signed 0.30004883 values, where the scale in asSelf uses two
      // positive ones on 14.
      builder.add(this.buildScaleAnimation(16, 2, 0.032F, 0.032F, -0.30004883F, 0.30004883F, 6));
      ConversionUtils.drawPairScaled(builder, this.addControllerCopy(-1, 526, 1, 11, 8, 0.5F), 1.4F);
      ConversionUtils.drawPairScaled(builder, this.addControllerCopy(-1, 526, 1, 11, 8, 0.25F), 2.0F);
      builder.add(this.addControllerCopy(-1, 526, 1, 11, 8, 0.25F));
      builder.endGroup();
      builder.endGroup();
      builder.endGroup();
      builder.beginGroup();
      builder.add(this.buildLoopAction(0, true));
      // Fade-out 16 with 0 here, after the fade-out with 1 in the previous group.
      builder.add(this.buildFadeOutAction(16, 0));
      builder.add(this.buildColorAction(4, 0.8125F, 0.0F, 0.075F, 32767));
      builder.add(this.buildPositionAction(0.3F, 0.0F));
      builder.endGroup();
      builder.beginGroup();
      builder.endGroup();
      // Set before attach and play, so both act on the same builder.
      this.currentAction = builder;
      SceneContext context = this.context;
      builder.attach(context.timeline);
      context.play(this.currentAction);
      return this;
   }
}
