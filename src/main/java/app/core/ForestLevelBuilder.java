/*
 * Builds and starts a scripted scene. One spawn is followed, after a 0.24 delay, by an effect with
 * two controller copies, a fade, a scale animation and two more spawns. A group then calls the
 * fade builder for 16 again with 0 instead of 1, and an empty group closes the scene.
 */
package app.core;

public final class ForestLevelBuilder extends Scene {
   public ForestLevelBuilder(BattleUnit context) {
      super(context);
   }

   @Override
   public final Scene build() {
      SceneBuilder21 seq = SceneBuilder21.obtain();
      seq.begin();
      seq.add(this.buildSpawnAction((byte)2, (short)1421, 1, 14, 0.0F, 0.8984375F, this.owner));
      seq.beginSequence();
      seq.delay(0.24F);
      seq.begin();
      seq.addEffect(this.playEffect(193));
      seq.add(this.addControllerCopy(-1, 193, 0, 11, 8, 0.5F));
      seq.add(this.addControllerCopy(-1, 193, 1, 11, 8, 0.5F));
      seq.add(this.buildFadeOutAction(16, 1));
      seq.add(this.buildScaleAnimation(16, 2, 0.016F, 0.032F, 0.30004883F, -0.30004883F, 1));
      seq.add(this.buildSpawnAction((byte)2, (short)1420, 2, 16, 0.0F, 0.8984375F, this.owner));
      seq.add(this.buildSpawnAction((byte)2, (short)1420, 1, 16, 83.333336F, 0.8984375F, this.owner));
      // These three ends close, in order, the inner group, the sequence opened by beginSequence
      // and the first group, so the begin and end calls stay balanced.
      seq.end();
      seq.end();
      seq.end();
      seq.begin();
      seq.add(this.buildFadeOutAction(16, 0));
      seq.end();
      seq.begin();
      seq.end();
      // The sequence is stored as the current action before it is attached to the context's stage
      // and played.
      this.currentAction = seq;
      SceneContext ctx = this.context;
      seq.attachTo(ctx.stage);
      ctx.play(this.currentAction);
      return this;
   }
}
