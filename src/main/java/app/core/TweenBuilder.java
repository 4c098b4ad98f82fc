/*
 * Builds a short scene on one SceneBuilder21: a spawn action with id 1507, a scale animation, a
 * position action and a fade-out, with empty groups between them. It then stores the builder as
 * currentAction, adds it to the context timeline and plays it.
 */
package app.core;

public final class TweenBuilder extends Scene {
   public TweenBuilder(BattleUnit unit) {
      super(unit);
   }

   @Override
   public final Scene build() {
      SceneBuilder21 builder = ViewUtils3.buildFloatValue(0.6F);
      builder.add(this.buildSpawnAction((byte)2, (short)1507, 1, 14, 0.0F, 0.8984375F, this.owner));
      builder.add(this.buildScaleAnimation(14, 2, 0.032F, 0.096F, 0.19995117F, -0.19995117F, 3));
      builder.beginGroup();
      builder.endGroup();
      builder.add(this.buildPositionAction(0.4F, 0.0F));
      builder.add(this.buildFadeOutAction(16, 0));
      builder.beginGroup();
      builder.endGroup();
      builder.beginGroup();
      this.currentAction = builder;
      builder.addTo(super.context.timeline);
      super.context.play(this.currentAction);
      return this;
   }
}
