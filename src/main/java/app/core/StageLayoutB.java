/*
 * Scene that builds and plays a fixed sequence through SceneBuilder21, shaped like StageLayoutA
 * but flatter. It has an opening group, then a group of five spawn actions with effect 323 and two
 * controller copies, then a closing group, and finally an empty group.
 */
package app.core;

public final class StageLayoutB extends Scene {
   @Override
   public final Scene build() {
      SceneBuilder21 builder = SceneBuilder21.obtain();
      builder.beginGroup();
      builder.add(this.buildIconAction(0, 0.4F));
      // buildFadeOutAction is called with 14 and 1 here and with 14 and 0 in the closing group.
      builder.add(this.buildFadeOutAction(14, 1));
      builder.endGroup();
      builder.beginGroup();
      // The fifth argument rises across the five spawns: 0, 500, 1000, 1416.6666 and 1583.3334.
      builder.add(this.buildSpawnAction((byte)2, (short)1461, 1, 14, 0.0F, 0.625F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1461, 2, 14, 500.0F, 0.625F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1461, 1, 14, 1000.0F, 0.625F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1709, 2, 14, 1416.6666F, 0.859375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1709, 1, 14, 1583.3334F, 0.46875F, this.owner));
      builder.addEffect(this.playEffect(323));
      builder.add(this.addControllerCopy(-1, 323, 0, 9, 8, 0.5F));
      builder.add(this.addControllerCopy(-1, 323, 1, 9, 8, 0.5F));
      builder.endGroup();
      builder.beginGroup();
      builder.add(this.buildFadeOutAction(14, 0));
      builder.add(this.buildPositionAction(0.4F, 0.0F));
      builder.endGroup();
      builder.beginGroup();
      builder.endGroup();
      this.currentAction = builder;
      SceneContext context = this.context;
      builder.add(context.timeline);
      context.play(this.currentAction);
      return this;
   }

   public StageLayoutB(BattleUnit unit) {
      super(unit);
   }
}
