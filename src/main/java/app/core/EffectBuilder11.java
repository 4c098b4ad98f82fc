/*
 * Builds the particle sequence for a spell cast by one battle unit. It appends spawn actions,
 * scale animations, a played effect, controller copies, strike actions and fade-outs, all in
 * order, to a builder made with a 0.6 float value. It then stores the builder as the current
 * action and plays it on the scene context. The numeric arguments are passed through exactly as
 * written.
 */
package app.core;

public final class EffectBuilder11 extends SpellParticles {

   public EffectBuilder11(BattleUnit unit) {
      super(unit);
   }

   @Override
   public final SpellParticles build() {
      // Every later add appends to this one builder, so the order of the calls below is the order
      // of the sequence.
      SceneBuilder21 builder = ViewUtils3.buildFloatValue(0.6F);
      builder.add(this.buildSpawnAction((byte)2, (short)1871, 1, 14, 0.0F, 0.625F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1479, 2, 14, 0.0F, 0.234375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1871, 1, 14, 500.0F, 0.625F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1479, 2, 14, 500.0F, 0.234375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1479, 1, 14, 833.3333F, 0.546875F, this.owner));
      builder.add(this.buildScaleAnimation(14, 2, 0.032F, 0.064F, -0.30004883F, 0.30004883F, 3));
      builder.add(this.playEffect(466));
      builder.add(this.addControllerCopy(-1, 466, 1, 9, 8, 0.4F));
      builder.add(this.addControllerCopy(-1, 466, 2, 9, 8, 0.4F));
      builder.beginGroup();
      builder.endGroup();
      builder.add(this.buildIconAction(0, 0.6F));
      builder.beginGroup();
      builder.endGroup();
      builder.add(this.buildSpawnAction((byte)2, (short)1821, 2, 16, 83.333336F, 0.9921875F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1479, 1, 16, 0.0F, 0.390625F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1821, 2, 16, 250.0F, 0.9921875F, this.owner));
      // Two strike actions with the same timing values, one for each of the indices 1 and 2 used
      // by the spawns above.
      builder.add(this.buildStrikeAction(1, 1, 400.0F, 160.0F));
      builder.add(this.buildStrikeAction(2, 1, 400.0F, 160.0F));
      builder.add(this.addControllerCopy(-1, 466, 0, 11, 8, 0.4F));
      builder.add(this.buildFadeOutAction(16, 1));
      ConversionUtils.drawPair(builder, this.buildScaleAnimation(16, 1, 0.0F, 0.032F, 1.0500488F, 0.89990234F, 1));
      builder.add(this.buildScaleAnimation(16, 1, 0.0F, 0.032F, 1.0F, 1.0F, 1));
      builder.add(0.6F);
      builder.add(this.buildFadeOutAction(16, 0));
      builder.beginGroup();
      builder.endGroup();
      builder.beginGroup();
      // Assigned before play, because play is given this.currentAction rather than the local
      // builder.
      this.currentAction = builder;
      SceneContext context = this.context;
      builder.add(context.pool);
      context.play(this.currentAction);
      // Returns itself so a caller can keep the effect after building it.
      return this;
   }
}
