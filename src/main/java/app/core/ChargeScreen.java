/*
 * Plays a short scene: an icon action, a group that sets the custom effect "1066", a 1.35 entry
 * and a position action, stored, attached and then played.
 */
package app.core;

public final class ChargeScreen extends Scene {

   public ChargeScreen(BattleUnit unit) {
      super(unit);
   }

   @Override
   public final Scene build() {
      SceneBuilder21 builder = SceneBuilder21.obtain();
      builder.add(this.buildIconAction(4, 0.4F));
      builder.beginGroup();
      builder.setEffect(this.loadCustomEffect("1066"));
      builder.endGroup();
      builder.add(1.35F);
      builder.add(this.buildPositionAction(0.4F, 0.0F));
      this.currentAction = builder;
      builder.attach(this.context.host);
      this.context.play(this.currentAction);
      return this;
   }
}
