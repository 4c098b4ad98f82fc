/*
 * Builds and plays a long effect sequence for the owning unit in one populated group, followed by
 * an empty one. It switches loop flags off and pulses color action 4 up to 0.9375 and back. It
 * then runs two rounds of spawns and strikes, on ids 14 and 16, with effect 510 and its controller
 * copies. After pulsing the color again, it restores the loop flags, position and fades before
 * storing the builder as currentAction and playing it with the context's resources.
 */
package app.core;

public final class BattleResultScene extends Scene {
   @Override
   public final Scene build() {
      SceneBuilder21 builder = SceneBuilder21.create();
      builder.beginGroup();
      builder.add(this.buildIconAction(0, 0.4F));
      builder.add(this.buildRemoveAction(27));
      // Loop 2 is switched on here and loops 0 and 1 are switched off below. Near the end, 1 and
      // then 0 are switched back on, so a change to one side needs the matching change on the
      // other.
      builder.add(this.buildLoopAction(2, true));
      ConversionUtils.drawPair(builder, this.buildColorAction(4, 0.0F, 0.9375F, 0.05F, 0));
      builder.add(this.buildSpawnEffectAction(4, 0, 12, 3.2F));
      builder.add(this.buildLoopAction(0, false));
      builder.add(this.buildLoopAction(1, false));
      builder.add(this.buildColorAction(4, 0.9375F, 0.0F, 0.05F, 0));
      builder.add(this.buildSpawnAction((byte)2, (short)1708, 1, 14, 0.0F, 0.8984375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1475, 2, 14, 283.33334F, 0.9375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1418, 3, 14, 333.33334F, 0.8984375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1376, 3, 14, 2500.0F, 0.0F, this.owner));
      builder.add(this.buildStrikeAction(3, 1, 1920.0F, 480.0F));
      builder.add(this.buildFadeOutAction(14, 1));
      builder.add(this.buildMoveAnimation(14, 2, 0.016F, 0.032F, 0.0F, 0.5F, 1));
      // The scale animation is symmetric around zero, from -0.30004883 to 0.30004883, the same
      // magnitude the later move animation uses.
      builder.add(this.buildScaleAnimation(14, 3, 0.016F, 0.032F, -0.30004883F, 0.30004883F, 1));
      builder.add(this.playEffect(510));
      // Across this block, the controller copies of 510 use each third argument from 0 to 8
      // exactly once. Indices 1 and 8 take 9 as the fourth argument, the rest take 11, and only
      // index 0 has a nonzero last value (0.25).
      builder.add(this.addControllerCopy(-1, 510, 1, 9, 8, 0.0F));
      DuelUtils.configureAnimation(builder, this.addControllerCopy(-1, 510, 8, 9, 8, 0.0F), 0.64F);
      builder.add(this.buildIconAction(1, 0.4F));
      builder.add(this.buildSpawnAction((byte)2, (short)1416, 1, 16, 0.0F, 0.8984375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1376, 1, 16, 1666.6666F, 0.0F, this.owner));
      builder.add(this.buildStrikeAction(1, 1, 1120.0F, 480.0F));
      builder.add(this.buildSpawnAction((byte)2, (short)1420, 2, 16, 1416.6666F, 0.8984375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1420, 2, 16, 1583.3334F, 0.8984375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1420, 2, 16, 1833.3334F, 0.8984375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1420, 2, 16, 2050.0F, 0.8984375F, this.owner));
      builder.add(this.buildFadeOutAction(16, 1));
      builder.add(this.addControllerCopy(-1, 510, 4, 11, 8, 0.0F));
      builder.add(this.addControllerCopy(-1, 510, 7, 11, 8, 0.0F));
      builder.add(this.addControllerCopy(-1, 510, 2, 11, 8, 0.0F));
      builder.add(this.addControllerCopy(-1, 510, 5, 11, 8, 0.0F));
      builder.add(this.addControllerCopy(-1, 510, 3, 11, 8, 0.0F));
      ConversionUtils.drawPairScaled(builder, this.addControllerCopy(-1, 510, 6, 11, 8, 0.0F), 2.24F);
      builder.add(this.addControllerCopy(-1, 510, 0, 11, 8, 0.25F));
      ConversionUtils.drawPairScaled(builder, this.buildMoveAnimation(16, 2, 0.032F, 0.016F, 0.30004883F, 0.0F, 6), 3.04F);
      ViewUtils3.appendBlock(builder, this.buildColorAction(4, 0.0F, 0.9375F, 0.05F, 0));
      builder.add(this.buildColorAction(4, 0.9375F, 0.0F, 0.05F, 0));
      builder.add(this.buildLoopAction(1, true));
      builder.add(this.buildLoopAction(0, true));
      builder.add(this.buildPositionAction(0.4F, 0.0F));
      builder.add(this.buildFadeOutAction(14, 0));
      builder.add(this.buildFadeOutAction(16, 0));
      builder.endGroup();
      builder.beginGroup();
      builder.endGroup();
      this.currentAction = builder;
      SceneContext context = this.context;
      builder.add(context.resources);
      context.play(this.currentAction);
      return this;
   }

   public BattleResultScene(BattleUnit unit) {
      super(unit);
   }
}
