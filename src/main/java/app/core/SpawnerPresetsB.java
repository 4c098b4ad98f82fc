/*
 * Builds one SceneBuilder21 sequence for the owner unit: three spawns, a strike, fades on two ids,
 * move animations, and effect 491 with its controller. Colour fades run on either side of the
 * effect. Nested blocks and groups are closed in order, then the builder is stored as
 * currentAction and the render target is appended. context.play starts the sequence.
 */
package app.core;

public final class SpawnerPresetsB extends Scene {
   public SpawnerPresetsB(BattleUnit unit) {
      super(unit);
   }

   public final Scene build() {
      SceneBuilder21 builder = ViewUtils3.buildFloatValue(0.6F);
      builder.add(this.buildSpawnAction((byte)2, (short)1358, 1, 14, 166.66667F, 0.8984375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1714, 2, 16, 750.0F, 0.8984375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1376, 2, 16, 1500.0F, 0.0F, this.owner));
      builder.add(this.buildStrikeAction(2, 1, 1120.0F, 320.0F));
      BaseTween action = this.buildFadeOutAction(14, 1);
      builder.add(action);
      action = this.buildFadeOutAction(16, 1);
      builder.add(action);
      action = this.buildMoveAnimation(14, 3, 0.016F, 0.064F, 0.60009766F, 0.0F, 1);
      builder.add(action);
      // This fade goes from 0.0 to 0.75 before effect 491 is set; the fade added after the effect
      // reverses it from 0.75 to 0.0.
      action = this.buildColorFade(14, 0.5F, 0.0F, 0.75F, 0);
      builder.add(action);
      builder.setEffect(this.playEffect(491));
      DuelUtils.configureAnimation(builder, this.addControllerCopy(-1, 491, 0, 9, 8, 0.4F), 0.4F);
      action = this.buildColorFade(14, 0.5F, 0.75F, 0.0F, 0);
      builder.add(action);
      builder.endBlock();
      builder.endBlock();
      // Two nested groups each begin with a 0.6 value before the second move animation.
      builder.beginGroup();
      builder.add(0.6F);
      builder.beginGroup();
      builder.add(0.6F);
      action = this.buildMoveAnimation(16, 2, 0.016F, 0.08F, 1.0F, 0.0F, 2);
      builder.add(action);
      builder.endBlock();
      builder.endBlock();
      builder.endBlock();
      builder.beginGroup();
      builder.add(0.6F);
      action = this.buildFadeOutAction(16, 0);
      builder.add(action);
      action = this.buildFadeOutAction(14, 0);
      builder.add(action);
      builder.endBlock();
      // An empty group is opened and closed just before the builder is stored and played.
      builder.beginGroup();
      builder.endBlock();
      this.currentAction = builder;
      builder.add(this.context.renderTarget);
      this.context.play(this.currentAction);
      return this;
   }
}
