/*
 * Builds and plays a scene: one group holds a color fade plus the effect loaded as
 * "fever_dreams_proc", then 0.8F is added and a second fade with its third and fourth arguments
 * swapped; canSkip returns false for any argument.
 */
package app.core;

public final class FeverDreamsPage extends Scene {
   @Override
   public final Scene build() {
      SceneBuilder21 builder = SceneBuilder21.create();
      builder.beginGroup();
      builder.addEffect(this.buildColorFade(14, 0.75F, 0.0F, 0.75F, 31));
      builder.setEffect(this.loadCustomEffect("fever_dreams_proc"));
      builder.endGroup();
      builder.add(0.8F);
      builder.addEffect(this.buildColorFade(14, 0.75F, 0.75F, 0.0F, 31));
      this.currentAction = builder;
      SceneContext host = this.context;
      builder.add(host.root);
      host.play(this.currentAction);
      return this;
   }

   public FeverDreamsPage(BattleUnit unit) {
      super(unit);
   }

   @Override
   public final boolean canSkip(boolean value) {
      return false;
   }
}
