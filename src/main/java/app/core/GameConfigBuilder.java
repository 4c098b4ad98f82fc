/*
 * Builds and starts a scripted effect sequence for the owning battle unit. build fills the builder
 * from SceneBuilder21.obtain with instant and timed steps, attaches it to the scene context's
 * clock, plays it and returns the scene itself. Element 18 is made visible at the start and hidden
 * again just before the final fade, and every controller copy uses effect 684.
 */
package app.core;

public final class GameConfigBuilder extends Scene {
   public GameConfigBuilder(BattleUnit user) {
      super(user);
   }

   @Override
   public final Scene build() {
      SceneBuilder21 builder = SceneBuilder21.obtain();
      builder.beginSequence();
      builder.addInstant(this.buildVisibilityAction(18, true));
      builder.addInstant(this.playEffect(684));
      builder.addStep(this.buildIconAction(1, 0.25F));
      // The spawns come in three pairs with ids 1489 and 1805, and the pairs differ only in the
      // fifth argument: 0, 466.67 and 916.67.
      builder.addStep(this.buildSpawnAction((byte)2, (short)1489, 1, 16, 0.0F, 0.9921875F, this.owner));
      builder.addStep(this.buildSpawnAction((byte)2, (short)1805, 2, 16, 0.0F, 0.9921875F, this.owner));
      builder.addStep(this.buildSpawnAction((byte)2, (short)1489, 1, 16, 466.66666F, 0.9921875F, this.owner));
      builder.addStep(this.buildSpawnAction((byte)2, (short)1805, 2, 16, 466.66666F, 0.9921875F, this.owner));
      builder.addStep(this.buildSpawnAction((byte)2, (short)1489, 1, 16, 916.6667F, 0.9921875F, this.owner));
      builder.addStep(this.buildSpawnAction((byte)2, (short)1805, 2, 16, 916.6667F, 0.9921875F, this.owner));
      builder.addStep(this.addControllerCopy(-1, 684, 4, 11, 8, 0.25F));
      builder.addStep(this.addControllerCopy(-1, 684, 7, 11, 8, 0.125F));
      // The four drawPairScaled calls use the factors 0.3, 0.6, 0.9 and 1.3, in that order, with
      // plain steps placed between them.
      ConversionUtils.drawPairScaled(builder, this.addControllerCopy(-1, 684, 1, 11, 8, 0.25F), 0.3F);
      builder.addStep(this.addControllerCopy(-1, 684, 5, 11, 8, 0.25F));
      builder.addStep(this.addControllerCopy(-1, 684, 8, 11, 8, 0.125F));
      ConversionUtils.drawPairScaled(builder, this.addControllerCopy(-1, 684, 2, 11, 8, 0.25F), 0.6F);
      builder.addStep(this.buildFadeOutAction(16, 1));
      builder.addStep(this.buildScaleAnimation(16, 2, 0.016F, 0.032F, 0.30004883F, -0.100097656F, 6));
      // This fade runs from 0.0 to 0.625 in its third and fourth arguments, and the later fade
      // swaps them back.
      builder.addStep(this.buildColorFade(16, 0.75F, 0.0F, 0.625F, 31));
      builder.addStep(this.addControllerCopy(-1, 684, 3, 11, 8, 0.25F));
      builder.addStep(this.addControllerCopy(-1, 684, 6, 11, 8, 0.125F));
      ConversionUtils.drawPairScaled(builder, this.addControllerCopy(-1, 684, 0, 11, 8, 0.25F), 0.9F);
      ConversionUtils.drawPairScaled(builder, this.addControllerCopy(-1, 684, 9, 11, 8, 0.5F), 1.3F);
      ViewUtils3.appendBlock(builder, this.addControllerCopy(-1, 684, 9, 11, 8, 0.5F));
      builder.addStep(this.buildColorFade(16, 0.75F, 0.625F, 0.0F, 31));
      builder.addStep(this.buildPositionAction(0.4F, 0.0F));
      builder.addInstant(this.buildVisibilityAction(18, false));
      builder.addStep(this.buildFadeOutAction(16, 0));
      builder.endGroup();
      builder.beginSequence();
      builder.endGroup();
      // currentAction must be assigned before play, because play receives this field rather than
      // the local builder.
      this.currentAction = builder;
      SceneContext context = this.context;
      builder.attachTo(context.clock);
      context.play(this.currentAction);
      return this;
   }
}
