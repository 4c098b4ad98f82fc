/*
 * Scene whose build assembles a fixed action sequence with a SceneBuilder21, stores it as
 * currentAction and starts it on the scene context.
 */
package app.core;

public final class MenuScreen extends Scene {
   @Override
   public final Scene build() {
      SceneBuilder21 builder = SceneBuilder21.create();
      // Every step goes into the first group between start and endGroup in the listed order; the
      // second group is opened and closed empty.
      builder.start();
      builder.add(buildRemoveAction(40));
      builder.add(buildLoopAction(2, true));
      ConversionUtils.drawPair(builder, buildColorAction(4, 0.0F, 0.9375F, 0.05F, 0));
      builder.append(buildSpawnAction((byte)2, (short)1884, 1, 2, 0.0F, 0.546875F, this.owner));
      builder.append(buildStrikeAction(1, 1, 1280.0F, 480.0F));
      builder.append(buildSpawnAction((byte)2, (short)1455, 2, 2, 0.0F, 0.78125F, this.owner));
      // Loop actions 0 and 1 are built with false here and with true again near the end, and
      // visibility action 18 with true here and false at the end, so they bracket the spawn
      // effect, fade, scale and move steps.
      builder.add(buildLoopAction(0, false));
      builder.add(buildLoopAction(1, false));
      builder.add(buildVisibilityAction(18, true));
      builder.append(buildColorAction(3, 0.9375F, 0.0F, 0.05F, 0));
      builder.append(buildSpawnEffectAction(1, 0, -16, 1.6F));
      builder.append(buildFadeOutAction(18, 1));
      builder.append(buildScaleAnimation(18, 2, 0.0F, 0.016F, -1.0F, -1.0F, 40));
      ConversionUtils.drawPair(builder, buildMoveAnimation(18, 2, 0.0F, 0.96F, 0.5F, 0.0F, 1));
      builder.append(buildColorAction(3, 0.0F, 0.9375F, 0.05F, 0));
      builder.append(buildColorAction(2, 0.9375F, 0.0F, 0.05F, 0));
      builder.add(buildLoopAction(0, true));
      builder.add(buildLoopAction(1, true));
      builder.add(buildVisibilityAction(18, false));
      builder.append(buildFadeOutAction(18, 0));
      builder.endGroup();
      builder.start();
      builder.endGroup();
      this.currentAction = builder;
      SceneContext context = this.context;
      // The context's source is added only after both groups are closed, then the whole builder is
      // played.
      builder.add(context.source);
      context.play(this.currentAction);
      return this;
   }

   public MenuScreen(BattleUnit unit) {
      super(unit);
   }
}
