/*
 * Builds and plays a scene: it turns visibility action 18 on, runs effect 238 with owner-bound
 * spawns, controller copies, a scaled spawn, and paired move and scale animations, then turns 18
 * off and resets position and fade. The builder is stored as currentAction, the context layer is
 * appended, and the context plays it.
 */
package app.core;

public final class OutroScene2 extends Scene {
   public OutroScene2(BattleUnit unit) {
      super(unit);
   }

   @Override
   public final Scene build() {
      SceneBuilder21 builder = SceneBuilder21.create();
      builder.beginGroup();
      builder.add(this.buildIconAction(0, 0.4F));
      // Paired with the buildVisibilityAction(18, false) in the closing group.
      builder.add(this.buildVisibilityAction(18, true));
      builder.endGroup();
      builder.beginGroup();
      builder.add(this.playEffect(238));
      builder.add(this.buildSpawnAction((byte)2, (short)1718, 1, 14, 0.0F, 0.8984375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1415, 1, 16, 1166.6666F, 0.78125F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1415, 2, 16, 1416.6666F, 0.78125F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1415, 1, 16, 1500.0F, 0.78125F, this.owner));
      builder.add(this.addControllerCopy(-1, 238, 2, 9, 8, 0.5F));
      // This controller goes through DuelUtils.configureAnimation with 1.8F instead of a plain
      // add.
      DuelUtils.configureAnimation(builder, this.addAdjustedController(238, 1, 9, 11, 0.5F, 0.0F), 1.8F);
      builder.add(this.buildIconAction(1, 0.25F));
      // These four 1423 spawns step the fifth argument by about 166.67 (0, 166.67, 333.33, 500).
      builder.add(this.buildSpawnAction((byte)2, (short)1423, 2, 16, 0.0F, 0.78125F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1423, 2, 16, 166.66667F, 0.9921875F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1423, 2, 16, 333.33334F, 0.9921875F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1423, 2, 16, 500.0F, 0.9921875F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1411, 1, 16, 0.0F, 0.78125F, this.owner));
      // This spawn goes through ConversionUtils.drawPairScaled with 1.92F rather than a plain add.
      ConversionUtils.drawPairScaled(builder, this.buildSpawnAction((byte)2, (short)1376, 1, 16, 916.6667F, 0.0F, this.owner), 1.92F);
      builder.add(this.addControllerCopy(-1, 238, 0, 11, 8, 0.5F));
      builder.add(this.buildFadeOutAction(16, 1));
      // The move and scale animations share their first four arguments and the final 4; the
      // scale's fifth and sixth arguments are equal and opposite.
      builder.add(this.buildMoveAnimation(16, 2, 0.016F, 0.032F, 0.19995117F, 0.0F, 4));
      builder.add(this.buildScaleAnimation(16, 2, 0.016F, 0.032F, 0.100097656F, -0.100097656F, 4));
      builder.endGroup();
      builder.endGroup();
      builder.endGroup();
      builder.beginGroup();
      builder.add(this.buildVisibilityAction(18, false));
      builder.add(this.buildPositionAction(0.4F, 0.0F));
      builder.add(this.buildFadeOutAction(16, 0));
      builder.endGroup();
      builder.beginGroup();
      builder.endGroup();
      // currentAction must be set before context.play reads it.
      this.currentAction = builder;
      SceneContext context = this.context;
      builder.add(context.layer);
      context.play(this.currentAction);
      return this;
   }
}
