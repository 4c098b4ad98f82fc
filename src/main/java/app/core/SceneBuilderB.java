/*
 * Scene that builds a longer, phased action sequence on a fresh builder and plays it on the scene
 * context. Actions in the first phase take 14 as their first argument and those in the second take
 * 16; the last phase calls buildFadeOutAction with 0 for both values.
 */
package app.core;

public final class SceneBuilderB extends Scene {
   @Override
   public final Scene build() {
      SceneBuilder21 builder = SceneBuilder21.create();
      builder.beginGroup();
      builder.add(buildIconAction(0, 0.4F));
      // Paired with the buildFadeOutAction(14, 0) call in the last phase.
      builder.add(buildFadeOutAction(14, 1));
      builder.add(buildSpawnAction((byte) 2, (short) 1425, 1, 14, 0.0F, 0.8984375F, owner));
      builder.add(buildSpawnAction((byte) 2, (short) 1376, 1, 14, 1333.3334F, 0.0F, owner));
      builder.add(buildStrikeAction(1, 0, 0.0F, 1120.0F));
      builder.add(buildStrikeAction(1, 1, 960.0F, 320.0F));
      builder.setEffect(playEffect(507));
      builder.add(addControllerCopy(-1, 507, 0, 9, 8, 0.5F));
      builder.add(addControllerCopy(-1, 507, 1, 9, 8, 0.5F));
      // These two color fades mirror each other: 0.0 to 0.75 before the move animation, then 0.75
      // back to 0.0 after it.
      builder.add(buildColorFade(14, 0.5F, 0.0F, 0.75F, 31));
      DuelUtils.configureAnimation(builder, buildMoveAnimation(14, 2, 0.016F, 0.016F, 0.0F, 0.19995117F, 12), 0.8F);
      builder.add(buildColorFade(14, 0.5F, 0.75F, 0.0F, 31));
      builder.endGroup();
      builder.endGroup();
      builder.endGroup();
      builder.beginGroup();
      builder.add(buildIconAction(1, 0.4F));
      builder.endGroup();
      builder.beginGroup();
      // Seven spawns of the same id, alternating the third argument between 1 and 2, in two
      // bursts: 0, 116.67 and 233.33, then 500 to 850 in steps of 116.67.
      builder.add(buildSpawnAction((byte) 2, (short) 1423, 1, 16, 0.0F, 0.9921875F, owner));
      builder.add(buildSpawnAction((byte) 2, (short) 1423, 2, 16, 116.666664F, 0.390625F, owner));
      builder.add(buildSpawnAction((byte) 2, (short) 1423, 1, 16, 233.33333F, 0.15625F, owner));
      builder.add(buildSpawnAction((byte) 2, (short) 1423, 2, 16, 500.0F, 0.9921875F, owner));
      builder.add(buildSpawnAction((byte) 2, (short) 1423, 1, 16, 616.6667F, 0.390625F, owner));
      builder.add(buildSpawnAction((byte) 2, (short) 1423, 2, 16, 733.3333F, 0.15625F, owner));
      builder.add(buildSpawnAction((byte) 2, (short) 1423, 1, 16, 850.0F, 0.078125F, owner));
      // Two effects are set in turn, and each gets controller copies for indices 0 and 1; only the
      // last copy goes through configureAnimation.
      builder.setEffect(playEffect(508));
      builder.setEffect(playEffect(509));
      builder.add(addControllerCopy(-1, 508, 0, 11, 8, 0.5F));
      builder.add(addControllerCopy(-1, 508, 1, 11, 8, 0.5F));
      builder.add(addControllerCopy(-1, 509, 0, 11, 8, 0.5F));
      DuelUtils.configureAnimation(builder, addControllerCopy(-1, 509, 1, 11, 8, 0.5F), 0.2F);
      builder.add(buildFadeOutAction(16, 1));
      // The same move animation is built twice: once passed to drawPairScaled with 0.72, then
      // added directly.
      ConversionUtils.drawPairScaled(builder, buildMoveAnimation(16, 2, 0.032F, 0.016F, 0.30004883F, 0.0F, 3), 0.72F);
      builder.add(buildMoveAnimation(16, 2, 0.032F, 0.016F, 0.30004883F, 0.0F, 3));
      builder.endGroup();
      builder.endGroup();
      builder.endGroup();
      builder.beginGroup();
      builder.add(buildFadeOutAction(16, 0));
      builder.add(buildFadeOutAction(14, 0));
      // The closing position action goes through drawPairAndFlush instead of add.
      ConversionUtils.drawPairAndFlush(builder, buildPositionAction(0.4F, 0.0F));
      // currentAction must be assigned before setScene, which receives it.
      currentAction = builder;
      SceneContext unit = this.context;
      builder.add(unit.anchor);
      unit.play(currentAction);
      return this;
   }

   public SceneBuilderB(BattleUnit battleUnit) {
      super(battleUnit);
   }
}
