/*
 * Plays a scene: an icon action, a group with the custom effect "1035" and two spawns 2000 units
 * apart, a 1.35 entry and a position action, then stores, attaches and plays the builder.
 */
package app.core;

public final class ShopScreen2 extends Scene {

   public ShopScreen2(BattleUnit unit) {
      super(unit);
   }

   @Override
   public final Scene build() {
      SceneBuilder21 builder = SceneBuilder21.obtain();
      builder.add(this.buildIconAction(0, 0.4F));
      builder.beginGroup();
      builder.setEffect(this.loadCustomEffect("1035"));
      builder.add(this.buildSpawnAction((byte)2, (short)1578, 0, 16, 0.0F, 0.9375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1376, 0, 16, 2000.0F, 0.0F, this.owner));
      builder.endGroup();
      builder.add(1.35F);
      builder.add(this.buildPositionAction(0.4F, 0.0F));
      this.currentAction = builder;
      builder.attach(this.context.host);
      this.context.play(this.currentAction);
      return this;
   }
}
