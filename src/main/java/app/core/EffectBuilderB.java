/*
 * Builds and starts a scene made of an icon action, three spawn actions and effect 443, followed
 * by four controller copies and a closing position action. As in the other scene builders, the
 * result is stored as currentAction, receives the context clock and is played, and build returns
 * the scene itself.
 */
package app.core;

public final class EffectBuilderB extends Scene {
   public EffectBuilderB(BattleUnit context) {
      super(context);
   }

   @Override
   public final Scene build() {
      SceneBuilder21 builder = SceneBuilder21.create();
      builder.beginGroup();
      builder.add(this.buildIconAction(0, 0.4F));
      builder.endGroup();
      builder.beginGroup();
      builder.add(this.buildSpawnAction((byte)2, (short)1472, 1, 14, 1000.0F / 3.0F, 0.9921875F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1433, 2, 14, 3500.0F / 3.0F, 0.9921875F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1473, 1, 14, 3500.0F / 3.0F, 0.546875F, this.owner));
      builder.addStep(this.playEffect(443));
      // The four copies of controller 443 differ in their third argument, 2, 0, 1 and 3, and in
      // scale. Two of them go through helpers with the extra values 0.32 and 1.12.
      builder.add(this.addControllerCopy(-1, 443, 2, 9, 8, 0.375F));
      DuelUtils.configureAnimation(builder, this.addControllerCopy(-1, 443, 0, 9, 8, 0.5F), 0.32F);
      ConversionUtils.drawPairScaled(builder, this.addControllerCopy(-1, 443, 1, 9, 8, 0.5F), 1.12F);
      builder.add(this.addControllerCopy(-1, 443, 3, 9, 8, 0.5F));
      builder.endGroup();
      builder.endGroup();
      builder.endGroup();
      builder.beginGroup();
      builder.add(this.buildPositionAction(0.4F, 0.0F));
      builder.endGroup();
      builder.beginGroup();
      builder.endGroup();
      this.currentAction = builder;
      SceneContext context = this.context;
      builder.add(context.clock);
      context.play(this.currentAction);
      return this;
   }
}
