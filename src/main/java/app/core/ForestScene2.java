/*
 * Builds a timed sequence of scene actions for the owning unit, then plays it and returns the
 * scene. The builder is created with 0.6F, and actions are appended in call order: spawns, a
 * strike, fade-outs and color changes, then loops, visibility, color fades and scale and move
 * animations, with group boundaries in between. The finished builder becomes currentAction, is
 * attached to the context root and is handed to the context to play.
 */
package app.core;

public final class ForestScene2 extends Scene {
   @Override
   public final Scene build() {
      SceneBuilder21 builder = ViewUtils3.buildFloatValue(0.6F);
      builder.addAction(this.buildSpawnAction((byte)2, (short)1783, 0, 2, 0.0F, 0.46875F, this.owner));
      builder.addAction(this.buildSpawnAction((byte)2, (short)1376, 0, 2, 3666.6667F, 0.0F, this.owner));
      builder.addAction(this.buildStrikeAction(4, 1, 3200.0F, 320.0F));
      builder.addAction(this.buildFadeOutAction(14, 1));
      builder.addAction(this.buildFadeOutAction(16, 1));
      builder.addAction(this.buildColorAction(2, 0.0F, 1.0F, 0.05F, 0));
      builder.endGroup();
      builder.beginGroup();
      // Calls to addParallel and addAction are interleaved here; the sequence follows their exact
      // call order, so reordering them changes the result.
      builder.addParallel(this.buildRemoveAction(17));
      builder.addAction(this.buildSpawnEffectAction(4, 0, -1, 1.28F));
      builder.addParallel(this.buildLoopAction(2, true));
      builder.addParallel(this.buildLoopAction(1, false));
      builder.addParallel(this.buildLoopAction(0, false));
      builder.addParallel(this.buildVisibilityAction(16, true));
      // The color fades on target 16 mirror each other, 0.5/0.0/0.5 here and 0.5/0.5/0.0 after the
      // scale animation, and they wrap the spawn and scaling in between.
      builder.addAction(this.buildColorFade(16, 0.5F, 0.0F, 0.5F, Short.MAX_VALUE));
      builder.addAction(this.buildSpawnAction((byte)2, (short)1535, 1, 16, 0.0F, 0.8984375F, this.owner));
      DuelUtils.configureAnimation(builder, this.buildScaleAnimation(16, 2, 0.016F, 0.128F, 0.0F, 0.30004883F, 1), 0.6F);
      builder.addAction(this.buildColorFade(16, 0.5F, 0.5F, 0.0F, Short.MAX_VALUE));
      builder.endGroup();
      builder.endGroup();
      builder.endGroup();
      builder.beginGroup();
      // This turns target 16 visibility off again after it was turned on earlier in the sequence.
      builder.addParallel(this.buildVisibilityAction(16, false));
      builder.addAction(this.buildSpawnEffectAction(4, 0, -1, 1.28F));
      builder.addAction(this.buildMoveAnimation(16, 2, 0.032F, 0.032F, 0.5F, 0.0F, 4));
      builder.addAction(this.buildSpawnAction((byte)2, (short)1779, 2, 16, 0.0F, 0.8984375F, this.owner));
      ConversionUtils.drawPair(builder, this.buildSpawnAction((byte)2, (short)1779, 2, 16, 333.33334F, 0.8984375F, this.owner));
      builder.addAction(this.buildColorAction(2, 0.8125F, 0.0F, 0.05F, 0));
      // These loop flags invert the earlier settings: loop 2 was on and loops 0 and 1 were off,
      // and now it is the reverse.
      builder.addParallel(this.buildLoopAction(1, true));
      builder.addParallel(this.buildLoopAction(0, true));
      builder.addParallel(this.buildLoopAction(2, false));
      // The fade-outs for 14 and 16 repeat the opening pair with 0 instead of 1 as the second
      // argument.
      builder.addAction(this.buildFadeOutAction(14, 0));
      builder.addAction(this.buildFadeOutAction(16, 0));
      ConversionUtils.drawScaledFrame(builder, 0.6F);
      // currentAction must be assigned before play, because play receives this.currentAction
      // rather than the local builder.
      this.currentAction = builder;
      SceneContext context = this.context;
      builder.add(context.root);
      context.play(this.currentAction);
      return this;
   }

   public ForestScene2(BattleUnit owner) {
      super(owner);
   }
}
