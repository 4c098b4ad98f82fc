/*
 * Builds a tween of an icon action, a grouped color change, fade and custom effect, a 1.0 step and
 * a position action, then attaches and plays it.
 */
package app.core;

public final class PatternBuilderB extends Scene {
   public PatternBuilderB(BattleUnit owner) {
      super(owner);
   }

   @Override
   public final Scene build() {
      SceneBuilder21 builder = SceneBuilder21.create();
      builder.add(buildIconAction(3, 0.4F));
      builder.begin();
      builder.add(buildColorAction(2, 0.0F, 0.5F, 0.1F, 13311));
      builder.add(buildColorFade(16, 0.75F, 0.0F, 0.875F, 13014));
      builder.addAction(loadCustomEffect("1081"));
      builder.end();
      builder.add(1.0F);
      this.currentAction = builder;
      // Still part of the played tween, since currentAction is this same builder.
      builder.add(buildPositionAction(0.4F, 0.0F));
      SceneBuilder21 tween = this.currentAction;
      SceneContext context = this.context;
      tween.attachTo(context.root);
      context.play(this.currentAction);

      return this;
   }
}
