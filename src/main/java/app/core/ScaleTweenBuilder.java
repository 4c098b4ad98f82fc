/*
 * Builds one scene for a unit on a single SceneBuilder21. It holds two spawn actions with id 1421
 * at different offsets, fades, a move, a later spawn with id 1452 and a scaled frame. The builder
 * is then added to the context timeline and played.
 */
package app.core;

public final class ScaleTweenBuilder extends Scene {
   public ScaleTweenBuilder(BattleUnit unit) {
      super(unit);
   }

   @Override
   public final Scene build() {
      SceneBuilder21 builder = ViewUtils3.buildFloatValue(0.6F);
      builder.add(this.buildSpawnAction((byte)2, (short)1421, 1, 16, 166.66667F, 0.9375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1421, 1, 16, 333.33334F, 0.46875F, this.owner));
      builder.add(this.buildFadeOutAction(14, 1));
      builder.add(this.buildMoveAnimation(16, 3, 0.0F, 0.016F, 3.0F, 0.0F, 16));
      builder.beginGroup();
      builder.add(0.8F);
      builder.endGroup();
      builder.add(0.6F);
      ConversionUtils.drawPair(builder, this.buildSpawnAction((byte)2, (short)1452, 2, 14, 333.33334F, 0.9375F, this.owner));
      builder.add(this.buildMoveAnimation(14, 3, 0.016F, 0.032F, 0.5F, 0.0F, 1));
      builder.beginGroup();
      builder.endGroup();
      builder.add(this.buildFadeOutAction(14, 0));
      builder.beginGroup();
      builder.endGroup();
      ConversionUtils.drawScaledFrame(builder, 0.6F);
      // The builder is stored as currentAction before addTo, and play receives it through that
      // field.
      this.currentAction = builder;
      builder.addTo(super.context.timeline);
      super.context.play(this.currentAction);
      return this;
   }
}
