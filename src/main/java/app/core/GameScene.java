/*
 * Builds a scene by chaining actions into a SceneBuilder21 and then starts it on the scene
 * context. The main group runs the icon, color and fade actions, owner-bound spawns, a strike,
 * effect 587 and its controller copies, and a move animation. It then reverses the color and fades
 * and resets the position. The builder is stored as currentAction, the context layer is appended,
 * and the context plays it.
 */
package app.core;

public final class GameScene extends Scene {
   public GameScene(BattleUnit unit) {
      super(unit);
   }

   @Override
   public final Scene build() {
      SceneBuilder21 builder = SceneBuilder21.create();
      builder.beginGroup();
      builder.add(this.buildIconAction(0, 0.4F));
      builder.add(this.buildColorAction(4, 0.0F, 0.75F, 0.05F, 0));
      builder.add(this.buildFadeOutAction(14, 1));
      builder.add(this.buildSpawnAction((byte)2, (short)1713, 1, 14, 0.0F, 0.9375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1376, 1, 14, 1416.6666F, 0.0F, this.owner));
      builder.add(this.buildStrikeAction(1, 0, 0.0F, 1360.0F));
      builder.add(this.playEffect(587));
      // This controller copy goes through DuelUtils.configureAnimation with 1.6F rather than a
      // plain add.
      DuelUtils.configureAnimation(builder, this.addControllerCopy(-1, 587, 1, 9, 8, 0.5F), 1.6F);
      builder.add(this.buildIconAction(1, 0.8F));
      // The four 1423 spawns that follow alternate the third argument between 1 and 2, and their
      // fifth argument steps by about 83.33 (583.33, 666.67, 750, 833.33).
      builder.add(this.buildSpawnAction((byte)2, (short)1510, 2, 16, 0.0F, 0.8984375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1423, 1, 16, 583.3333F, 0.9921875F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1423, 2, 16, 666.6667F, 0.9921875F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1423, 1, 16, 750.0F, 0.9921875F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1423, 2, 16, 833.3333F, 0.9921875F, this.owner));
      builder.add(this.buildStrikeAction(1, 1, 640.0F, 480.0F));
      ConversionUtils.drawPairScaled(builder, this.addControllerCopy(-1, 587, 0, 9, 11, 0.5F), 2.0F);
      builder.add(this.addControllerCopy(-1, 587, 2, 11, 8, 0.5F));
      builder.add(this.buildFadeOutAction(16, 1));
      // appendBlock adds the move animation, closes three groups and opens a new one, so the color
      // and fade actions after it land in that fresh group.
      ViewUtils3.appendBlock(builder, this.buildMoveAnimation(16, 2, 0.032F, 0.016F, 0.30004883F, 0.0F, 3));
      builder.add(this.buildColorAction(4, 0.75F, 0.0F, 0.05F, 0));
      builder.add(this.buildFadeOutAction(14, 0));
      builder.add(this.buildFadeOutAction(16, 0));
      builder.add(this.buildPositionAction(0.4F, 0.0F));
      builder.endGroup();
      // A final group is opened and closed with nothing in it before hand-off.
      builder.beginGroup();
      builder.endGroup();
      // currentAction must hold the builder before context.play reads it; the context layer is
      // added after all groups.
      this.currentAction = builder;
      SceneContext context = this.context;
      builder.add(context.layer);
      context.play(this.currentAction);
      return this;
   }
}
