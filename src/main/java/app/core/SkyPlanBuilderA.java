/*
 * Builds a grouped sequence of icon, spawn, strike, effect and controller actions with a
 * SceneBuilder21. It stores the sequence as the current action, attaches it to the context's
 * timeline and plays it. The order of the beginGroup and endGroup calls sets the nesting, so it
 * must be kept when actions are added or moved.
 */
package app.core;

public final class SkyPlanBuilderA extends Scene {
   public SkyPlanBuilderA(BattleUnit unit) {
      super(unit);
   }

   /**
    * Builds this scene's action timeline and hands it to the scene context.
    *
    * @return this scene
    */
   @Override
   public final Scene build() {
      SceneBuilder21 builder = SceneBuilder21.create();
      builder.beginGroup();
      builder.add(this.buildIconAction(0, 0.4F));
      builder.add(this.buildSpawnAction((byte)2, (short)1783, 1, 14, 0.0F, 0.9375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1376, 1, 14, 1333.3334F, 0.0F, this.owner));
      builder.add(this.buildStrikeAction(1, 0, 0.0F, 1264.0F));
      // The second strike's two floats sum to the first strike's second float: 1120 + 144 = 1264.
      builder.add(this.buildStrikeAction(1, 1, 1120.0F, 144.0F));
      builder.add(this.buildSpawnAction((byte)2, (short)1718, 2, 14, 0.0F, 0.78125F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1816, 1, 14, 1333.3334F, 0.78125F, this.owner));
      // Effect 602 is played before the controller copies that use the same id 602 with different
      // third arguments.
      builder.add(playEffect(602));
      builder.add(this.addControllerCopy(-1, 602, 1, 9, 8, 0.5F));
      builder.add(this.buildSpawnAction((byte)2, (short)1423, 2, 16, 1666.6666F, 0.9921875F, this.owner));
      // This spawn goes through DuelUtils.configureAnimation with 0.1 instead of a plain add.
      DuelUtils.configureAnimation(builder, this.buildSpawnAction((byte)2, (short)1423, 1, 16, 1833.3334F, 0.46875F, this.owner), 0.1F);
      builder.add(this.addControllerCopy(-1, 602, 0, 9, 8, 0.5F));
      builder.add(this.addControllerCopy(-1, 602, 3, 9, 8, 0.5F));
      builder.endGroup();
      builder.endGroup();
      builder.beginGroup();
      // A bare float opens this group, 1.3 here and 1.9 in the next one.
      builder.add(1.3F);
      builder.beginGroup();
      builder.add(this.addAdjustedController(602, 2, 9, 11, 0.5F, 0.0F));
      builder.add(this.buildPositionAction(0.4F, 0.0F));
      builder.add(this.buildFadeOutAction(16, 1));
      builder.endGroup();
      builder.endGroup();
      builder.beginGroup();
      builder.add(1.9F);
      builder.beginGroup();
      builder.add(this.buildSpawnAction((byte)2, (short)1376, 1, 16, 0.0F, 0.0F, this.owner));
      builder.add(this.buildMoveAnimation(16, 2, 0.016F, 0.032F, 0.19995117F, 0.0F, 4));
      builder.endGroup();
      builder.endGroup();
      builder.endGroup();
      builder.beginGroup();
      builder.add(this.buildFadeOutAction(16, 0));
      builder.endGroup();
      // The sequence ends with an empty group.
      builder.beginGroup();
      builder.endGroup();
      // Set before attach and play, so play receives the same builder that was attached.
      this.currentAction = builder;
      SceneContext context = this.context;
      builder.attach(context.timeline);
      context.play(this.currentAction);
      return this;
   }
}
