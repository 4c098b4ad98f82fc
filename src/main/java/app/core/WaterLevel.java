/*
 * Builds and plays the water scene. One group holds the icon, a fade, two spawn actions, effect
 * 599 with six controller copies and a move animation. It is followed by a group with a fade and a
 * position action, and then an empty group.
 */
package app.core;

public final class WaterLevel extends Scene {
   public WaterLevel(BattleUnit battler) {
      super(battler);
   }

   @Override
   public Scene build() {
      SceneBuilder21 builder = SceneBuilder21.create();
      builder.beginGroup();
       {
           builder.add(this.buildIconAction(1, 0.4F));
           builder.add(this.buildFadeOutAction(14, 1));
           builder.add(this.buildSpawnAction((byte)2, (short)1720, 1, 16, 333.33334F, 0.9921875F, this.owner));
           builder.add(this.buildSpawnAction((byte)2, (short)1426, 2, 16, 416.66666F, 0.9921875F, this.owner));
           builder.add(this.playEffect(599));
           // Copies 0 to 4 of effect 599 go through add, and copy 5 goes through drawPairScaled
           // with 0.2.
           builder.add(this.addControllerCopy(-1, 599, 0, 11, 8, 0.5F));
           builder.add(this.addControllerCopy(-1, 599, 1, 11, 8, 0.5F));
           builder.add(this.addControllerCopy(-1, 599, 2, 11, 8, 0.5F));
           builder.add(this.addControllerCopy(-1, 599, 3, 11, 8, 0.5F));
           builder.add(this.addControllerCopy(-1, 599, 4, 11, 8, 0.5F));
           ConversionUtils.drawPairScaled(builder, this.addControllerCopy(-1, 599, 5, 11, 8, 0.5F), 0.2F);
           builder.add(this.buildMoveAnimation(16, 2, 0.032F, 0.016F, 0.30004883F, 0.0F, 3));
           builder.endGroup();
       }
      builder.endGroup();
      builder.endGroup();
      builder.beginGroup();
      // Both fades use 14; this one passes 0 where the first group passed 1.
      builder.add(this.buildFadeOutAction(14, 0));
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
