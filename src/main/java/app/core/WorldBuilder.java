/*
 * Builds and starts a fixed animation sequence for the owning battle unit. A builder collects
 * move, scale, icon, spawn and position actions, effect 371 and controllers tied to that effect,
 * nesting them with beginGroup and endBlock calls. The finished builder is kept as the current
 * action, attached to the context's layer and played. build returns this scene.
 */
package app.core;

public final class WorldBuilder extends Scene {
   @Override
   public final Scene build() {
      SceneBuilder21 builder = ViewUtils3.buildFloatValue(0.6F);
      builder.add(buildMoveAnimation(14, 2, 0.016F, 0.048F, 1.0F, 1.0F, 1));
      builder.add(buildSpawnAction((byte)2, (short)1443, 1, 14, 0.0F, 0.9375F, this.owner));
      builder.endBlock();
      builder.beginGroup();
      builder.add(buildIconAction(1, 0.4F));
      builder.add(buildSpawnAction((byte)2, (short)1416, 2, 14, 0.0F, 0.9921875F, this.owner));
      builder.add(buildSpawnAction((byte)2, (short)1376, 2, 16, 1000.0F, 0.0F, this.owner));
      BaseTween effect = playEffect(371);
      builder.setEffect(effect);
      builder.add(addAdjustedController(371, 0, 9, 11, 0.25F, 480.0F));
      DuelUtils.configureAnimation(builder, addAdjustedController(371, 1, 9, 11, 0.25F, 480.0F), 0.6F);
      builder.add(addControllerCopy(-1, 371, 2, 11, 8, 0.5F));
      builder.add(buildScaleAnimation(16, 2, 0.016F, 0.048F, -0.100097656F, 0.100097656F, 4));
      builder.add(buildMoveAnimation(16, 2, 0.016F, 0.048F, 0.19995117F, 0.100097656F, 4));
      builder.add(buildSpawnAction((byte)2, (short)1475, 0, 16, 0.0F, 0.9375F, this.owner));
      builder.endBlock();
      builder.endBlock();
      builder.endBlock();
      builder.beginGroup();
      builder.add(buildPositionAction(0.4F, 0.0F));
      builder.endBlock();
      builder.beginGroup();
      builder.endBlock();
      // currentAction must be set before play, because play is handed this.currentAction rather
      // than the local builder.
      this.currentAction = builder;
      SceneContext context = this.context;
      builder.attach(context.layer);
      context.play(this.currentAction);
      return this;
   }

   public WorldBuilder(BattleUnit owner) {
      super(owner);
   }
}
