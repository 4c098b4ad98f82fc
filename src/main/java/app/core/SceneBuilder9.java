/*
 * Scene that scripts a fixed action sequence into a SceneBuilder21 and starts it through the scene
 * context. build appends actions in call order, pauses, appends a second group, then appends an
 * empty group. It stores the builder as currentAction, adds the context target and plays it.
 */
package app.core;

public final class SceneBuilder9 extends Scene {
   @Override
   public final Scene build() {
      // The builder keeps actions in the order they are added, so reordering these calls reorders
      // the sequence.
      SceneBuilder21 builder = SceneBuilder21.create();
      builder.beginGroup();
      builder.add(this.buildIconAction(0, 0.4F));
      builder.addInstant(this.buildRemoveAction(1));
      builder.addInstant(this.buildLoopAction(2, true));
      DuelUtils.configureAnimation(builder, this.buildColorAction(4, 0.0F, 1.0F, 0.05F, 0), 0.2F);
      builder.addInstant(this.buildLoopAction(0, false));
      builder.addInstant(this.buildLoopAction(1, false));
      builder.add(this.buildSpawnAction((byte)2, (short)1487, 1, 14, 0.0F, 0.46875F, this.owner));
      builder.add(this.buildStrikeAction(1, 1, 720.0F, 144.0F));
      // This spawn is placed at a later offset than the spawn using the same id above it.
      builder.add(this.buildSpawnAction((byte)2, (short)1536, 1, 14, 916.6667F, 0.9921875F, this.owner));
      builder.addInstant(this.playEffect(708));
      builder.add(this.addControllerCopy(-1, 708, 5, 9, 8, 0.5F));
      builder.add(this.addControllerCopy(-1, 708, 6, 9, 8, 0.5F));
      builder.add(this.addControllerCopy(-1, 708, 2, 9, 8, 0.5F));
      builder.add(this.addControllerCopy(-1, 708, 3, 9, 8, 0.5F));
      builder.add(this.addControllerCopy(-1, 708, 0, 9, 8, 0.5F));
      ConversionUtils.drawPairScaled(builder, this.buildColorFade(14, 1.0F, 0.0F, 0.625F, 31), 1.8F);
      builder.add(this.buildColorFade(14, 1.0F, 0.625F, 0.0F, 31));
      builder.add(this.buildIconAction(1, 0.4F));
      builder.endGroup();
      builder.endGroup();
      builder.endGroup();
      // Separates the first sequence from the second group by a 2.2 pause.
      builder.pause(2.2F);
      builder.beginGroup();
      // The time offsets on these spawns step by 1000/6 (0, 166.67, 333.33, 500, 666.67, 833.33).
      // The last two spawns share an offset.
      builder.add(this.buildSpawnAction((byte)2, (short)1460, 2, 16, 0.0F, 0.78125F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1536, 1, 16, 166.66667F, 0.9921875F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1460, 2, 16, 333.33334F, 0.9921875F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1536, 1, 16, 500.0F, 0.9921875F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1460, 2, 16, 666.6667F, 0.78125F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1536, 2, 16, 833.3333F, 0.9921875F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1895, 1, 16, 833.3333F, 0.9921875F, this.owner));
      builder.add(this.buildScaleAnimation(14, 2, 0.0F, 0.128F, 0.39990234F, -0.39990234F, 1));
      builder.add(this.buildFadeOutAction(16, 1));
      // ConversionUtils.drawPairScaled and drawPair wrap a single action with the builder, in
      // place of a plain add.
      ConversionUtils.drawPairScaled(builder, this.addControllerCopy(-1, 708, 1, 11, 8, 0.375F), 2.4F);
      builder.add(this.buildColorFade(16, 1.0F, 0.0F, 0.625F, 31));
      builder.add(this.buildScaleAnimation(16, 2, 0.0F, 0.064F, 0.30004883F, -0.30004883F, 9));
      builder.add(this.addControllerCopy(-1, 708, 4, 11, 8, 0.25F));
      builder.add(this.buildColorAction(3, 1.0F, 0.0F, 0.075F, 0));
      ViewUtils3.appendBlock(builder, this.buildSpawnEffectAction(2, 6, 0, 0.032F));
      builder.add(this.buildColorFade(16, 1.0F, 0.625F, 0.0F, 31));
      ConversionUtils.drawPair(builder, this.buildColorAction(4, 0.0F, 1.0F, 0.075F, 0));
      builder.add(this.buildColorAction(2, 1.0F, 0.0F, 0.075F, 0));
      builder.add(this.buildPositionAction(0.4F, 0.0F));
      builder.addInstant(this.buildLoopAction(0, true));
      builder.add(this.buildFadeOutAction(16, 0));
      builder.addInstant(this.buildLoopAction(1, true));
      builder.endGroup();
      builder.beginGroup();
      builder.endGroup();
      // currentAction must be set before play, because play is handed this field rather than the
      // local builder.
      this.currentAction = builder;
      SceneContext context = this.context;
      // The context target is appended after all groups are closed, so it comes last in the
      // sequence.
      builder.add(context.target);
      context.play(this.currentAction);
      // Returns this scene so build can be chained.
      return this;
   }

   public SceneBuilder9(BattleUnit subject) {
      super(subject);
   }
}
