/*
 * Builds and starts one scripted scene animation for its owner unit. build() fills a
 * SceneBuilder21 with spawn, effect, fade, copy, scale and move steps, keeps it as the current
 * action and hands it to the scene context to play.
 */
package app.core;

public final class BoardScene extends Scene {
   public BoardScene(BattleUnit battleUnit) {
      super(battleUnit);
   }

   @Override
   public final Scene build() {
      SceneBuilder21 sequence = SceneBuilder21.obtain();
      sequence.begin();
      sequence.add(this.buildSpawnAction((byte)2, (short)1874, 1, 14, 0.0F, 0.859375F, this.owner));
      sequence.add(this.buildSpawnAction((byte)2, (short)1513, 2, 14, 0.0F, 0.9921875F, this.owner));
      sequence.addEffect(this.playEffect(523));
      BaseTween controller = this.addAdjustedController(523, 1, 9, 11, 0.5F, 240.0F);
      DuelUtils.configureAnimation(sequence, controller, 0.4F);
      sequence.add(this.buildFadeOutAction(16, 1));
      sequence.add(this.addControllerCopy(-1, 523, 0, 11, 8, 0.5F));
      sequence.add(this.addControllerCopy(-1, 523, 2, 11, 8, 0.5F));
      sequence.add(this.buildScaleAnimation(16, 2, 0.016F, 0.032F, -0.19995117F, 0.19995117F, 1));
      sequence.add(this.buildSpawnAction((byte)2, (short)1532, 2, 16, 0.0F, 0.9375F, this.owner));
      sequence.add(this.buildMoveAnimation(16, 2, 0.016F, 0.032F, 0.19995117F, 0.0F, 6));
      // One begin is followed by three end calls; the count and placement of begin and end calls
      // set the grouping SceneBuilder21 receives, so keep them matched when steps are moved.
      sequence.end();
      sequence.end();
      sequence.end();
      sequence.begin();
      sequence.add(this.buildFadeOutAction(16, 0));
      sequence.end();
      sequence.begin();
      sequence.end();
      // This must be set before play, which receives this.currentAction.
      this.currentAction = sequence;
      SceneContext sceneContext = this.context;
      sequence.add(sceneContext.root);
      sceneContext.play(this.currentAction);
      return this;
   }
}
