/*
 * Builds and plays a short scene in four groups: an icon action; effect 171 with three controller
 * copies, an owner-bound spawn, a fade and a scale animation; a position reset with a fade back;
 * and an empty closing group. The builder is then stored as currentAction, the context layer is
 * appended, and the context plays it.
 */
package app.core;

public final class IntroScene2 extends Scene {
   public IntroScene2(BattleUnit unit) {
      super(unit);
   }

   @Override
   public final Scene build() {
      SceneBuilder21 builder = SceneBuilder21.create();
      builder.beginGroup();
      builder.add(this.buildIconAction(1, 0.4F));
      builder.endGroup();
      builder.beginGroup();
      builder.add(this.playEffect(171));
      // The three copies differ only in the third argument (0, 1, 2).
      builder.add(this.addControllerCopy(-1, 171, 0, 11, 8, 0.5F));
      builder.add(this.addControllerCopy(-1, 171, 1, 11, 8, 0.5F));
      builder.add(this.addControllerCopy(-1, 171, 2, 11, 8, 0.5F));
      builder.add(this.buildSpawnAction((byte)2, (short)1424, 1, 16, 0.0F, 0.9375F, this.owner));
      builder.add(this.buildFadeOutAction(16, 1));
      // The scale animation's fifth and sixth arguments are equal and opposite (-0.30 and 0.30).
      builder.add(this.buildScaleAnimation(16, 2, 0.016F, 0.032F, -0.30004883F, 0.30004883F, 1));
      builder.endGroup();
      builder.beginGroup();
      builder.add(this.buildPositionAction(0.4F, 0.0F));
      builder.add(this.buildFadeOutAction(16, 0));
      builder.endGroup();
      builder.beginGroup();
      builder.endGroup();
      this.currentAction = builder;
      SceneContext context = this.context;
      builder.add(context.layer);
      context.play(this.currentAction);
      return this;
   }
}
