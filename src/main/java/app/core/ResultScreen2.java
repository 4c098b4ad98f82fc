/*
 * Plays a four-group scene: an icon action; two spawns 166.67 apart with effect 380 and its two
 * controller copies, indices 0 and 1; a position action; and an empty group.
 */
package app.core;

public final class ResultScreen2 extends Scene {

   public ResultScreen2(BattleUnit unit) {
      super(unit);
   }

   @Override
   public final Scene build() {
      SceneBuilder21 builder = SceneBuilder21.obtain();
      builder.beginGroup();
      builder.add(this.buildIconAction(0, 0.4F));
      builder.endGroup();
      builder.beginGroup();
      builder.add(this.buildSpawnAction((byte)2, (short)1478, 1, 14, 0.0F, 0.8984375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1462, 2, 14, 166.66667F, 0.9375F, this.owner));
      builder.setEffect(this.playEffect(380));
      builder.add(this.addControllerCopy(-1, 380, 0, 9, 8, 0.5F));
      builder.add(this.addControllerCopy(-1, 380, 1, 9, 11, 0.5F));
      builder.endGroup();
      builder.beginGroup();
      builder.add(this.buildPositionAction(0.4F, 0.0F));
      builder.endGroup();
      builder.beginGroup();
      builder.endGroup();
      this.currentAction = builder;
      builder.attach(this.context.host);
      this.context.play(this.currentAction);
      return this;
   }
}
