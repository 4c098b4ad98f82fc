/*
 * Assembles an outro animation for the owning unit. It adds an icon action first, then spawn
 * actions, an effect, controller copies, a color fade and its reverse, and finally a position
 * action. The builder is then stored as the current action, attached to the context root and
 * played, as in build() of the intro timeline.
 */
package app.core;

public final class OutroTimeline extends Scene {
   public OutroTimeline(BattleUnit unit) {
      super(unit);
   }

   @Override
   public final Scene build() {
      SceneBuilder21 builder = SceneBuilder21.create();
      builder.beginParallel();
      builder.add(this.buildIconAction(0, 0.4F));
      builder.beginGroup();
      builder.beginParallel();
      builder.add(this.buildSpawnAction((byte)2, (short)1438, 1, 14, 0.0F, 0.859375F, super.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1438, 2, 14, 83.333336F, 0.546875F, super.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1438, 1, 14, 166.66667F, 0.3125F, super.owner));
      builder.add(this.playEffect(528));
      ConversionUtils.drawPair(builder, this.addControllerCopy(-1, 528, 0, 9, 8, 0.5F));
      builder.add(this.buildSpawnAction((byte)2, (short)1483, 2, 14, 0.0F, 0.703125F, super.owner));
      // The two fades swap their third and fourth values, going from 0 to 0.8125 and back. The
      // first fade goes through drawPairScaled with 0.6, and the second is added directly.
      ConversionUtils.drawPairScaled(builder, this.buildColorFade(14, 0.75F, 0.0F, 0.8125F, 32767), 0.6F);
      builder.add(this.buildColorFade(14, 0.75F, 0.8125F, 0.0F, 32767));
      builder.add(this.addControllerCopy(-1, 528, 1, 9, 8, 0.5F));
      builder.add(this.buildSpawnAction((byte)2, (short)1358, 2, 14, 1000.0F, 0.8984375F, super.owner));
      builder.beginGroup();
      builder.beginGroup();
      builder.beginGroup();
      builder.beginParallel();
      builder.add(this.buildPositionAction(0.4F, 0.0F));
      builder.beginGroup();
      builder.beginParallel();
      builder.beginGroup();
      // Set before play, so the context plays the same builder that was attached.
      super.currentAction = builder;
      SceneContext context = super.context;
      builder.attach(context.root);
      context.play(super.currentAction);
      return this;
   }
}
