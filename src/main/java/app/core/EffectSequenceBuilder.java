/*
 * Builds one scene effect as a chain of tween actions on a SceneBuilder21: spawn, play and
 * controller-copy actions for effect 333, scale and fade-out actions, then two more short
 * sequences, after which the chain is stored and started.
 */
package app.core;

public final class EffectSequenceBuilder extends Scene {
   public EffectSequenceBuilder(BattleUnit gameContext) {
      super(gameContext);
   }

   @Override
   public final Scene build() {
      SceneBuilder21 builder = SceneBuilder21.create();
      builder.beginSequence();
      BaseTween action = this.buildSpawnAction((byte)2, (short)1560, 0, 16, 0.0F, 0.9375F, this.owner);
      builder.addAction(action);
      builder.addStep(this.playEffect(333));
      action = this.addControllerCopy(-1, 333, 1, 11, 8, 0.5F);
      DuelUtils.configureAnimation(builder, action, 0.04F);
      action = this.buildSpawnAction((byte)2, (short)1420, 1, 16, 0.0F, 0.9375F, this.owner);
      builder.addAction(action);
      action = this.buildSpawnAction((byte)2, (short)1475, 2, 16, 0.0F, 0.78125F, this.owner);
      builder.addAction(action);
      action = this.buildScaleAnimation(16, 2, 0.032F, 0.032F, -0.30004883F, 0.30004883F, 1);
      builder.addAction(action);
      action = this.buildFadeOutAction(14, 1);
      builder.addAction(action);
      action = this.addControllerCopy(-1, 333, 0, 11, 8, 0.5F);
      builder.addAction(action);
      action = this.addControllerCopy(-1, 333, 1, 11, 8, 0.5F);
      builder.addAction(action);
      builder.endGroup();
      builder.endGroup();
      builder.endGroup();
      builder.beginSequence();
      action = this.buildFadeOutAction(14, 0);
      builder.addAction(action);
      builder.endGroup();
      builder.beginSequence();
      builder.endGroup();
      // The builder becomes currentAction only after every group is closed, and the scene camera
      // is added before the host plays it; returning this lets calls chain.
      this.currentAction = builder;
      SceneContext host = this.context;
      builder.add(host.sceneCamera);
      host.play(this.currentAction);
      return this;
   }
}
