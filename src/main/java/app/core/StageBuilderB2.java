/*
 * Builds and starts one scene for a BattleUnit. build takes a SceneBuilder21 and fills a first
 * block of actions, which ends with three endGroup calls. It then adds a short second group,
 * stores the builder as currentAction, attaches it to the context timeline and plays it.
 */
package app.core;

public final class StageBuilderB2 extends Scene {
   @Override
   public final Scene build() {
      SceneBuilder21 builder = SceneBuilder21.obtain();
      builder.beginGroup();
      builder.add(this.buildIconAction(3, 0.4F));
      // Three spawns with id 1427 that differ only in the float argument: 0, 250 and 500.
      builder.add(this.buildSpawnAction((byte)2, (short)1427, 3, 16, 0.0F, 0.9375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1427, 3, 16, 250.0F, 0.9375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1427, 3, 16, 500.0F, 0.9375F, this.owner));
      builder.add(this.buildStrikeAction(3, 0, 0.0F, 1600.0F));
      builder.add(this.buildFadeOutAction(18, 1));
      builder.setEffect(this.playEffect(1077));
      DuelUtils.configureAnimation(builder, this.buildColorAction(4, 0.0F, 0.75F, 0.05F, 0), 1.74F);
      builder.add(this.buildSpawnAction((byte)2, (short)1509, 1, 16, 0.0F, 0.9375F, this.owner));
      ConversionUtils.drawPairScaled(builder, this.buildColorAction(4, 0.75F, 0.75F, 0.05F, 0), 2.08F);
      builder.add(this.buildColorAction(4, 0.75F, 0.0F, 0.05F, 0));
      builder.endGroup();
      builder.endGroup();
      builder.endGroup();
      builder.beginGroup();
      builder.add(this.buildFadeOutAction(18, 0));
      builder.add(this.buildPositionAction(0.4F, 0.0F));
      builder.endGroup();
      // currentAction is set before attach and play, so the context plays the builder just filled.
      this.currentAction = builder;
      builder.attach(this.context.timeline);
      this.context.play(this.currentAction);
      return this;
   }

   public StageBuilderB2(BattleUnit unit) {
      super(unit);
   }
}
