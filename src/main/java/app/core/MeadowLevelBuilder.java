/*
 * Builds and plays a scripted scene in groups. An icon action comes first, then fades, two spawns,
 * an effect with five controller copies and a move animation. A closing group calls the fade
 * builders again and adds a position action.
 */
package app.core;

public final class MeadowLevelBuilder extends Scene {
   public MeadowLevelBuilder(BattleUnit context) {
      super(context);
   }

   @Override
   public final Scene build() {
      SceneBuilder21 seq = SceneBuilder21.obtain();
      seq.begin();
      seq.add(this.buildIconAction(1, 0.4F));
      seq.end();
      seq.begin();
      seq.add(this.buildFadeOutAction(14, 1));
      seq.add(this.buildSpawnAction((byte)2, (short)1715, 1, 16, 0.0F, 0.859375F, this.owner));
      seq.add(this.buildSpawnAction((byte)2, (short)1475, 2, 16, 0.0F, 0.9375F, this.owner));
      seq.addEffect(this.playEffect(627));
      seq.add(this.addControllerCopy(-1, 627, 0, 11, 8, 0.5F));
      seq.add(this.addControllerCopy(-1, 627, 1, 11, 8, 0.0F));
      seq.add(this.addControllerCopy(-1, 627, 2, 11, 8, 0.025024414F));
      seq.add(this.addControllerCopy(-1, 627, 3, 11, 8, 0.0F));
      // The fifth controller copy is not added through seq.add but passed with seq and 0.1 to
      // DuelUtils.configureAnimation.
      DuelUtils.configureAnimation(seq, this.addControllerCopy(-1, 627, 4, 11, 8, 0.0F), 0.1F);
      seq.add(this.buildFadeOutAction(16, 1));
      seq.add(this.buildMoveAnimation(16, 2, 0.032F, 0.016F, 0.30004883F, 0.0F, 3));
      seq.end();
      seq.end();
      seq.end();
      seq.begin();
      // The fade builders for 14 and 16 are called again here with 0, where the middle group
      // passed 1.
      seq.add(this.buildFadeOutAction(14, 0));
      seq.add(this.buildFadeOutAction(16, 0));
      seq.add(this.buildPositionAction(0.4F, 0.0F));
      seq.end();
      seq.begin();
      seq.end();
      // The finished sequence becomes the current action, then it is attached to the context's
      // stage and played through the context.
      this.currentAction = seq;
      SceneContext ctx = this.context;
      seq.attachTo(ctx.stage);
      ctx.play(this.currentAction);
      return this;
   }
}
