/*
 * Builds a timed effect sequence for the owning unit and starts it on the scene context. The
 * builder comes from ViewUtils3.buildFloatValue(0.6F) and receives spawn, strike, fade and move
 * actions. That group is then closed and a second group resets the fade. Finally the builder is
 * stored as currentAction, given the context's resources and played.
 */
package app.core;

public final class BattleFadeScene extends Scene {
   @Override
   public final Scene build() {
      SceneBuilder21 builder = ViewUtils3.buildFloatValue(0.6F);
      // Fourteen spawns alternate between 1407 (last float 0.9375) and 1376 (last float 0.0) at
      // rising times from 0 to 3333.33. Most gaps are 166.67, two are 250, one is 83.33 and the
      // last jump is 1250.
      builder.add(this.buildSpawnAction((byte)2, (short)1407, 1, 14, 0.0F, 0.9375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1376, 1, 14, 166.66667F, 0.0F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1407, 1, 14, 416.66666F, 0.9375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1376, 1, 14, 583.3333F, 0.0F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1407, 1, 14, 833.3333F, 0.9375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1376, 1, 14, 1000.0F, 0.0F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1407, 1, 14, 1166.6666F, 0.9375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1376, 1, 14, 1333.3334F, 0.0F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1407, 1, 14, 1500.0F, 0.9375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1376, 1, 14, 1666.6666F, 0.0F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1407, 1, 14, 1833.3334F, 0.9375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1376, 1, 14, 2000.0F, 0.0F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1407, 1, 14, 2083.3333F, 0.9375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1376, 1, 14, 3333.3333F, 0.0F, this.owner));
      builder.add(this.buildStrikeAction(1, 0, 0.0F, 2880.0F));
      builder.add(this.buildStrikeAction(1, 1, 2880.0F, 320.0F));
      // Fade flag 1 on id 14 is paired with flag 0 on the same id in the next group.
      builder.add(this.buildFadeOutAction(14, 1));
      // The three drawPair calls differ only in the fifth argument (0.5, 1, 2) and the last one
      // (2, 2, 4). The final move animation is added on its own with 3.0 and 16.
      ConversionUtils.drawPair(builder, this.buildMoveAnimation(14, 3, 0.016F, 0.032F, 1.0F / 2.0F, 0.0F, 2));
      ConversionUtils.drawPair(builder, this.buildMoveAnimation(14, 3, 0.016F, 0.032F, 1.0F, 0.0F, 2));
      ConversionUtils.drawPair(builder, this.buildMoveAnimation(14, 3, 0.016F, 0.032F, 2.0F, 0.0F, 4));
      builder.add(this.buildMoveAnimation(14, 3, 0.0F, 0.016F, 3.0F, 0.0F, 16));
      builder.endGroup();
      builder.beginGroup();
      builder.add(this.buildFadeOutAction(14, 0));
      ConversionUtils.drawScaledFrame(builder, 0.6F);
      // play receives this field rather than the local, so the builder must be stored here first.
      this.currentAction = builder;
      SceneContext context = this.context;
      builder.add(context.resources);
      context.play(this.currentAction);
      return this;
   }

   public BattleFadeScene(BattleUnit unit) {
      super(unit);
   }
}
