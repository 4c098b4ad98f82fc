/*
 * Builds and starts a scripted scene sequence for one battle unit. A first group sets visibility
 * and icon, fades colour, spawns seven effects across the screen, plays effect 489 with an
 * adjusted controller, and closes three nested groups. A 0.6 delay follows. A second group copies
 * the controller, fades colour back, resets position and hides again. An empty group ends the
 * sequence. The finished builder becomes `currentAction`, is attached to the context root and is
 * played, and `build` returns this scene.
 */
package app.core;

public final class LevelBuilder7 extends Scene {
   public final Scene build() {
      SceneBuilder21 builder = SceneBuilder21.create();
      builder.begin();
      builder.add(buildVisibilityAction(18, true));
      builder.addAction(buildIconAction(0, 0.3F));
      ConversionUtils.drawPair(builder, buildColorAction(4, 0.0F, 0.75F, 0.1F, 0));
      // The first five spawns step across x = 166.67, 300, 433.33, 566.67, 700, which is 133.33
      // apart, with the last one using 16 instead of 14 for its fourth argument.
      builder.addAction(buildSpawnAction((byte)2, (short)1870, 1, 14, 166.66667F, 0.9921875F, this.owner));
      builder.addAction(buildSpawnAction((byte)2, (short)1870, 1, 14, 300.0F, 0.625F, this.owner));
      builder.addAction(buildSpawnAction((byte)2, (short)1870, 1, 14, 433.33334F, 0.78125F, this.owner));
      builder.addAction(buildSpawnAction((byte)2, (short)1870, 1, 14, 566.6667F, 0.625F, this.owner));
      builder.addAction(buildSpawnAction((byte)2, (short)1870, 1, 16, 700.0F, 0.9921875F, this.owner));
      builder.addAction(buildSpawnAction((byte)2, (short)1836, 0, 16, 700.0F, 0.9921875F, this.owner));
      builder.addAction(buildSpawnAction((byte)2, (short)1435, 2, 14, 166.66667F, 0.859375F, this.owner));
      builder.addAction(buildStrikeAction(2, 1, 640.0F, 480.0F));
      builder.add(playEffect(489));
      DuelUtils.configureAnimation(builder, addAdjustedController(489, 0, 9, 11, 0.5F, 552.0F), 0.3F);
      builder.addAction(buildIconAction(1, 0.25F));
      // Three `endGroup` calls close the nested groups opened through `begin` and the helper calls
      // above. Their count must match those openings.
      builder.endGroup();
      builder.endGroup();
      builder.endGroup();
      builder.add(0.6F);
      builder.begin();
      ViewUtils3.appendBlock(builder, addControllerCopy(-1, 489, 1, 11, 8, 0.5F));
      builder.addAction(buildColorAction(4, 0.75F, 0.0F, 0.1F, 0));
      builder.addAction(buildPositionAction(0.3F, 0.0F));
      builder.add(buildVisibilityAction(18, false));
      builder.endGroup();
      // An empty group is opened and closed before the builder is stored.
      builder.begin();
      builder.endGroup();
      this.currentAction = builder;
      SceneContext context = this.context;
      builder.add(context.root);
      context.play(this.currentAction);
      return this;
   }

   public LevelBuilder7(BattleUnit unit) {
      super(unit);
   }
}
