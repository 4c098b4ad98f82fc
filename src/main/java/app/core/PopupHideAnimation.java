/*
 * Assembles and starts this unit's hide sequence. The opening group has three spawns, effect 386
 * with controller copies for indices 0 and 1, and a fade step. After a 0.2 delay, a second group
 * wraps move, scale, position and fade steps between two color fades, and an empty group follows.
 * The builder is stored as currentAction, attached to the context target and played.
 */
package app.core;

public final class PopupHideAnimation extends Scene {
   public PopupHideAnimation(BattleUnit unit) {
      super(unit);
   }

   @Override
   public final Scene build() {
      SceneBuilder21 builder = ViewUtils3.buildFloatValue(0.4F);
      builder.add(this.buildSpawnAction((byte)2, (short)1483, 1, 14, 0.0F, 0.859375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1480, 2, 14, 0.0F, 0.625F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1376, 2, 14, 1166.6666F, 0.0F, this.owner));
      builder.addEffect(this.playEffect(386));
      builder.add(this.addControllerCopy(-1, 386, 0, 9, 8, 0.5F));
      builder.add(this.addControllerCopy(-1, 386, 1, 9, 8, 0.5F));
      builder.add(this.buildFadeOutAction(14, 1));
      builder.endGroup();
      builder.delay(0.2F);
      builder.beginGroup();
      builder.add(this.buildColorFade(14, 1.0F, 0.0F, 0.625F, 32767));
      builder.add(this.buildMoveAnimation(14, 2, 0.016F, 0.016F, 0.19995117F, 0.0F, 4));
      BaseTween scale = this.buildScaleAnimation(14, 2, 0.016F, 0.16F, 0.100097656F, -0.100097656F, 1);
      ViewUtils3.appendBlock(builder, scale);
      // Its third and fourth arguments are swapped relative to the color fade at the start of this
      // group.
      builder.add(this.buildColorFade(14, 1.0F, 0.625F, 0.0F, 32767));
      builder.add(this.buildPositionAction(0.4F, 0.0F));
      builder.add(this.buildFadeOutAction(14, 0));
      builder.endGroup();
      builder.beginGroup();
      builder.endGroup();
      this.currentAction = builder;
      SceneContext context = this.context;
      builder.attachTo(context.target);
      context.play(this.currentAction);
      return this;
   }
}
