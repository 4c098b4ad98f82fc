/*
 * Builds and plays the smoke scene. It opens with a group of three spawn actions, then a group
 * with the icon, a fade, effect 695 with its controller copies and a scale animation. After that
 * come a group with a fade and a position action, and finally an empty group.
 */
package app.core;

public final class SmokeLevel extends Scene {
   public SmokeLevel(BattleUnit battler) {
      super(battler);
   }

   @Override
   public Scene build() {
      SceneBuilder21 builder = SceneBuilder21.create();
      builder.beginGroup();
       builder.add(this.buildSpawnAction((byte)2, (short)1414,
               1, 16, 0.0F, 0.9921875F, this.owner));
       builder.add(this.buildSpawnAction((byte)2, (short)1432,
            2, 16, 416.66666F, 0.9921875F, this.owner));
       builder.add(this.buildSpawnAction((byte)2,
               (short)1548, 1, 16, 666.6667F, 0.9921875F, this.owner));
       builder.endGroup();
       builder.beginGroup();
      builder.add(this.buildIconAction(1, 0.4F));
      builder.add(this.buildFadeOutAction(16, 1));
      builder.add(this.playEffect(695));
      // Controller copies of effect 695 are added in the order 2, 1, 4, then 0 through
      // drawPairScaled with 0.6.
      builder.add(this.addControllerCopy(-1, 695, 2, 11, 8, 0.5F));
      builder.add(this.addControllerCopy(-1, 695, 1, 11, 8, 0.5F));
      builder.add(this.addControllerCopy(-1, 695, 4, 11, 8, 0.5F));
      ConversionUtils.drawPairScaled(builder, this.addControllerCopy(-1, 695, 0, 11, 8, 0.5F), 0.6F);
      builder.add(this.buildScaleAnimation(16, 2, 0.0F, 0.096F, -0.30004883F, 0.30004883F, 1));
       builder.endGroup();
       builder.endGroup();
      builder.endGroup();
      builder.beginGroup();
      builder.add(this.buildFadeOutAction(16, 0));
      builder.add(this.buildPositionAction(0.4F, 0.0F));
      builder.endGroup();
      builder.beginGroup();
      builder.endGroup();
      // The builder becomes currentAction, takes the context settings and is played; build returns
      // this.
      this.currentAction = builder;
      this.currentAction.add(this.context.settings);
      this.context.play(this.currentAction);
      return this;
   }
}
