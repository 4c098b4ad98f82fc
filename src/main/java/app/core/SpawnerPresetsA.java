/*
 * Builds one SceneBuilder21 sequence for the owner unit: spawn actions, effect 273 with its
 * controllers, an icon, a strike, fades, a scale tween and a position step. Nested blocks are
 * closed in order, then the builder is stored as currentAction and the context's render target is
 * appended. context.play then starts it, and build returns this for chaining.
 */
package app.core;

public final class SpawnerPresetsA extends Scene {
   public SpawnerPresetsA(BattleUnit unit) {
      super(unit);
   }

   public final Scene build() {
      SceneBuilder21 builder = ViewUtils3.buildFloatValue(0.6F);
      // This first spawn differs from the one added after the icon only in its fifth argument, 0
      // here and 333.33334 there.
      builder.add(this.buildSpawnAction((byte)2, (short)1426, 1, 16, 0.0F, 0.9375F, this.owner));
      builder.setEffect(this.playEffect(273));
      DuelUtils.configureAnimation(builder, this.addAdjustedController(273, 0, 9, 11, 0.5F, 360.0F), 0.4F);
      builder.add(this.buildIconAction(1, 0.4F));
      builder.add(this.buildSpawnAction((byte)2, (short)1426, 1, 16, 333.33334F, 0.9375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1407, 2, 16, 333.33334F, 0.625F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1376, 2, 16, 1500.0F, 0.0F, this.owner));
      builder.add(this.buildStrikeAction(2, 1, 480.0F, 960.0F));
      ConversionUtils.drawPairScaled(builder, this.addControllerCopy(-1, 273, 1, 11, 8, 0.5F), 0.52F);
      ConversionUtils.drawPairScaled(builder, this.addControllerCopy(-1, 273, 1, 11, 8, 0.5F), 0.62F);
      builder.add(this.addControllerCopy(-1, 273, 1, 11, 8, 0.25F));
      builder.add(this.buildFadeOutAction(16, 1));
      // The two scale values are equal and opposite, plus and minus 0.30004883.
      BaseTween scale = this.buildScaleAnimation(16, 2, 0.016F, 0.032F, 0.30004883F, -0.30004883F, 1);
      builder.add(scale);
      builder.endBlock();
      builder.endBlock();
      builder.endBlock();
      builder.beginGroup();
      builder.add(this.buildPositionAction(0.4F, 0.0F));
      BaseTween fadeOut = this.buildFadeOutAction(16, 0);
      builder.add(fadeOut);
      builder.endBlock();
      // An empty group is opened and closed right away before the builder is stored.
      builder.beginGroup();
      builder.endBlock();
      this.currentAction = builder;
      builder.add(this.context.renderTarget);
      this.context.play(this.currentAction);
      return this;
   }
}
