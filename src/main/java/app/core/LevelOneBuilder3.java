/*
 * Builds a fixed animation script for the owning unit in one `SceneBuilder21`. Each
 * `beginGroup`/`endGroup` pair brackets a batch of icon, spawn, effect, fade, scale or position
 * actions, and the batches are added in the order shown. After the last, empty group, the builder
 * is stored as `currentAction`, the context's timeline is appended, and the context plays it.
 */
package app.core;

public final class LevelOneBuilder3 extends Scene {
   public LevelOneBuilder3(BattleUnit unit) {
      super(unit);
   }

   @Override
   public final Scene build() {
      SceneBuilder21 builder = SceneBuilder21.create();
      builder.beginGroup();
      builder.add(this.buildIconAction(0, 0.4f));
      builder.endGroup();
      builder.beginGroup();
      builder.add(this.buildSpawnAction((byte)2, (short)1449, 1, 14, 116.666664f, 0.546875f, super.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1701, 2, 14, 0.0F, 0.3125f, super.owner));
      // Effect 397 is registered with `addEffect` in the same group as the controller copies that
      // pass 397.
      builder.addEffect(this.playEffect(397));
      builder.add(this.addControllerCopy(-1, 397, 2, 9, 8, 0.5f));
      builder.endGroup();
      builder.beginGroup();
      builder.add(this.buildIconAction(1, 0.4f));
      builder.endGroup();
      builder.beginGroup();
      builder.add(this.buildSpawnAction((byte)2, (short)1442, 2, 16, 0.0F, 0.9375F, super.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1420, 1, 16, 166.66667f, 0.9921875f, super.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1436, 0, 16, 116.666664f, 0.9921875f, super.owner));
      builder.add(this.buildFadeOutAction(16, 1));
      builder.add(this.buildScaleAnimation(16, 2, 0.016f, 0.032f, 0.19995117f, -0.19995117f, 2));
      builder.add(this.addControllerCopy(-1, 397, 3, 11, 8, 0.25f));
      builder.add(this.addControllerCopy(-1, 397, 1, 11, 8, 0.25f));
      builder.add(this.addControllerCopy(-1, 397, 0, 11, 8, 0.125f));
      builder.endGroup();
      builder.beginGroup();
      builder.add(this.buildPositionAction(0.4f, 0.0F));
      builder.add(this.buildFadeOutAction(16, 0));
      builder.endGroup();
      builder.beginGroup();
      builder.endGroup();
      // `currentAction` must be set before `play`, because `play` receives `super.currentAction`,
      // which is this same builder.
      super.currentAction = builder;
      // The timeline goes in after every group, so it is the builder's last entry.
      builder.add(super.context.timeline);
      super.context.play(super.currentAction);
      return this;
   }
}
