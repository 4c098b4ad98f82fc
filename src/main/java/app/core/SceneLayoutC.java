/*
 * Builds two segments around effect 652, the second after a delay of 0.32. The first adds a spawn,
 * controllers and a fade-out. The second adds spawns, a strike, colour fades around a scale
 * animation, a fade-out and a position action, then the builder is stored as currentAction,
 * attached to the stage and played.
 */
package app.core;

public final class SceneLayoutC extends Scene {
   @Override
   public final Scene build() {
      SceneBuilder21 builder = ViewUtils3.buildFloatValue(0.6F);
      builder.addEffect(this.playEffect(652));
      builder.add(this.buildSpawnAction((byte)2, (short)1535, 1, 16, 0.0F, 0.9921875F, this.owner));
      DuelUtils.configureAnimation(builder, this.addControllerCopy(-1, 652, 3, 9, 11, 0.5F), 0.24F);
      builder.add(this.buildIconAction(1, 0.4F));
      builder.add(this.addControllerCopy(-1, 652, 0, 11, 8, 0.5F));
      builder.add(this.addControllerCopy(-1, 652, 1, 11, 8, 0.5F));
      builder.add(this.addControllerCopy(-1, 652, 2, 11, 8, 0.5F));
      builder.add(this.buildFadeOutAction(16, 1));
      builder.endGroup();
      builder.endGroup();
      builder.beginGroup();
      builder.delay(0.32F);
      builder.beginGroup();
      builder.add(this.buildSpawnAction((byte)2, (short)1507, 2, 16, 0.0F, 0.9921875F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1746, 1, 16, 0.0F, 0.546875F, this.owner));
      builder.add(this.buildStrikeAction(1, 1, 480.0F, 320.0F));
      // The two colour fades swap their middle values, 0.0 and 0.5 then 0.5 and 0.0, around the
      // scale animation.
      builder.add(this.buildColorFade(16, 0.5F, 0.0F, 0.5F, 31));
      ConversionUtils.drawPairScaled(builder, this.buildScaleAnimation(16, 2, 0.0F, 0.096F, -0.100097656F, 0.30004883F, 1), 0.72F);
      builder.add(this.buildColorFade(16, 0.5F, 0.5F, 0.0F, 31));
      builder.add(this.buildFadeOutAction(16, 0));
      builder.add(this.buildPositionAction(0.4F, 0.0F));
      builder.endGroup();
      builder.endGroup();
      builder.endGroup();
      // An empty group closes the sequence.
      builder.beginGroup();
      builder.endGroup();
      this.currentAction = builder;
      builder.attach(this.context.stage);
      this.context.play(this.currentAction);
      return this;
   }

   public SceneLayoutC(BattleUnit unit) {
      super(unit);
   }
}
