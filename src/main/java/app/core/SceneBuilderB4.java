/*
 * Builds and starts one scripted animation for the owning unit. build creates a fresh
 * SceneBuilder21 and fills it with a series of begin/end groups of attached and appended actions.
 * It stores the builder in currentAction, adds the context clock and passes the builder to
 * context.play, then returns this.
 */
package app.core;

public final class SceneBuilderB4 extends Scene {

   public SceneBuilderB4(BattleUnit owner) {
      super(owner);
   }

   @Override
   public final Scene build() {
      SceneBuilder21 builder = SceneBuilder21.create();
      builder.beginGroup();
      // Element 18 is made visible here and hidden again in the last filled group.
      builder.attach(buildVisibilityAction(18, true));
      builder.append(buildIconAction(1, 0.4F));
      builder.endGroup();
      builder.beginGroup();
      builder.attach(buildRemoveAction(39));
      builder.attach(buildLoopAction(2, true));
      // The colour rises from 0.0 to 0.8125 here, and the next group brings it back from 0.8125 to
      // 0.0.
      builder.append(buildColorAction(4, 0.0F, 0.8125F, 0.05F, 0));
      builder.endGroup();
      builder.beginGroup();
      // Loops 0 and 1 are switched off here and switched back on in a later group.
      builder.attach(buildLoopAction(0, false));
      builder.attach(buildLoopAction(1, false));
      builder.append(buildColorAction(3, 0.8125F, 0.0F, 0.05F, 0));
      builder.append(buildSpawnEffectAction(4, 0, -1, 3.84F));
      // The three spawns use evenly spaced fifth arguments of 0, 833.3333 and 1666.6666.
      builder.append(buildSpawnAction((byte) 2, (short) 1536, 1, 16, 0.0F, 0.9375F, this.owner));
      builder.append(buildSpawnAction((byte) 2, (short) 1535, 2, 16, 833.3333F, 0.9375F, this.owner));
      builder.append(buildSpawnAction((byte) 2, (short) 1630, 1, 16, 1666.6666F, 0.9375F, this.owner));
      // Effect 640 is started first, and the controller copies that follow all use the same 640
      // for indices 1, 2, 0, 4 and 3.
      builder.attach(playEffect(640));
      builder.append(addControllerCopy(-1, 640, 1, 11, 8, 0.07501221F));
      builder.append(addControllerCopy(-1, 640, 2, 11, 8, 0.049987793F));
      builder.append(addControllerCopy(-1, 640, 0, 11, 8, 0.049987793F));
      BaseTween action = addControllerCopy(-1, 640, 4, 11, 8, 0.049987793F);
      DuelUtils.configureAnimation(builder, action, 0.2F);
      // The three moves use increasing second values (0.032, 0.16, 0.96) with larger negative
      // offsets (-0.3, -1.0, -12.0).
      action = buildMoveAnimation(16, 2, 0.0F, 0.032F, 0.0F, -0.30004883F, 1);
      ViewUtils3.appendBlock(builder, action);
      action = buildMoveAnimation(16, 2, 0.0F, 0.16F, 0.0F, -1.0F, 1);
      builder.append(action);
      action = addControllerCopy(-1, 640, 3, 11, 8, 0.25F);
      ConversionUtils.drawPair(builder, action);
      action = buildMoveAnimation(16, 2, 0.0F, 0.96F, 0.0F, -12.0F, 1);
      DuelUtils.configureAnimation(builder, action, 0.02F);
      // Tint 3 is used here, and the final group applies tint 4.
      action = buildTintAction(16, 3);
      builder.append(action);
      builder.endGroup();
      builder.endGroup();
      builder.endGroup();
      builder.beginGroup();
      // The colour rises again from 0.0 to 0.9375, and it returns to 0.0 two groups later.
      action = buildColorAction(4, 0.0F, 0.9375F, 0.05F, 0);
      builder.append(action);
      builder.endGroup();
      builder.beginGroup();
      builder.attach(buildLoopAction(0, true));
      builder.attach(buildLoopAction(1, true));
      builder.endGroup();
      builder.beginGroup();
      action = buildColorAction(4, 0.9375F, 0.0F, 0.05F, 0);
      builder.append(action);
      action = buildTintAction(16, 4);
      builder.append(action);
      builder.attach(buildVisibilityAction(18, false));
      action = buildPositionAction(0.4F, 0.0F);
      builder.append(action);
      builder.endGroup();
      // The final group is opened and closed with no actions.
      builder.beginGroup();
      builder.endGroup();
      this.currentAction = builder;
      SceneContext context = this.context;
      // The clock is attached before play is called.
      builder.add(context.clock);
      context.play(this.currentAction);
      return this;
   }

}
