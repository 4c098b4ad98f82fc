/*
 * Assembles this unit's dismiss sequence in a SceneBuilder21 and starts it. The opening group
 * gathers a move step, three spawn actions, effect 449 with controller copies for indices 0 to 2,
 * an icon step and a scale step. A second group holds the position and fade steps, and an empty
 * third group closes the sequence.
 */
package app.core;

public final class PopupDismissAnimation extends Scene {
   public PopupDismissAnimation(BattleUnit unit) {
      super(unit);
   }

   @Override
   public final Scene build() {
      SceneBuilder21 builder = ViewUtils3.buildFloatValue(0.6F);
      builder.add(this.buildMoveAnimation(14, 2, 0.016F, 0.064F, 1.0F, 0.0F, 1));
      BaseTween spawn = this.buildSpawnAction((byte)2, (short)1421, 1, 14, 0.0F, 0.859375F, this.owner);
      ConversionUtils.drawPair(builder, spawn);
      builder.add(this.buildSpawnAction((byte)2, (short)1437, 2, 16, 0.0F, 0.9375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1420, 1, 16, 333.33334F, 0.9375F, this.owner));
      builder.addEffect(this.playEffect(449));
      builder.add(this.buildFadeOutAction(16, 1));
      builder.add(this.addControllerCopy(-1, 449, 0, 11, 8, 0.5F));
      builder.add(this.addControllerCopy(-1, 449, 1, 11, 8, 0.5F));
      builder.add(this.addControllerCopy(-1, 449, 2, 11, 8, 0.5F));
      builder.add(this.buildIconAction(1, 0.4F));
      builder.add(this.buildScaleAnimation(16, 2, 0.016F, 0.048F, 0.19995117F, -0.19995117F, 1));
      builder.endGroup();
      builder.beginGroup();
      builder.add(this.buildPositionAction(0.4F, 0.0F));
      builder.add(this.buildFadeOutAction(16, 0));
      builder.endGroup();
      builder.beginGroup();
      builder.endGroup();
      // play receives this.currentAction, so the field must hold the builder before the call;
      // build returns this for chaining.
      this.currentAction = builder;
      SceneContext context = this.context;
      builder.attachTo(context.target);
      context.play(this.currentAction);
      return this;
   }
}
