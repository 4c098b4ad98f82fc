/*
 * Builds this skill's scene as one SceneBuilder21 sequence. The opening group shows an icon, fades
 * out and spawns two ids at each of two values. It plays effects 398 and 399 with controller
 * copies at indices 0 and 1, and adds the same move animation twice. A closing group fades and
 * repositions, and the result is attached to the context timeline and played.
 */
package app.core;

public final class WaveSkill extends Scene {
   public WaveSkill(BattleUnit unit) {
      super(unit);
   }

   @Override
   public final Scene build() {
      SceneBuilder21 builder = SceneBuilder21.create();
      builder.beginGroup();
      builder.add(this.buildIconAction(1, 0.4F));
      builder.add(this.buildFadeOutAction(14, 1));
      builder.add(this.buildSpawnAction((byte) 2, (short) 1436, 1, 16, 250.0F, 0.9375F, this.owner));
      builder.add(this.buildSpawnAction((byte) 2, (short) 1420, 2, 16, 250.0F, 0.9375F, this.owner));
      // Repeats the two previous spawns with 583.3333F in place of 250.0F.
      builder.add(this.buildSpawnAction((byte) 2, (short) 1436, 1, 16, 583.3333F, 0.9375F, this.owner));
      builder.add(this.buildSpawnAction((byte) 2, (short) 1420, 2, 16, 583.3333F, 0.9375F, this.owner));
      builder.addStep(this.playEffect(398));
      builder.addStep(this.playEffect(399));
      builder.add(this.addControllerCopy(-1, 398, 0, 11, 8, 0.5F));
      builder.add(this.addControllerCopy(-1, 398, 1, 11, 8, 0.5F));
      builder.add(this.addControllerCopy(-1, 399, 0, 11, 8, 0.5F));
      // Only this copy, index 1 of effect 399, goes through configureAnimation with 0.2F instead
      // of a plain add.
      DuelUtils.configureAnimation(builder, this.addControllerCopy(-1, 399, 1, 11, 8, 0.5F), 0.2F);
      // The move animation is built twice with the same arguments. One copy passes through
      // drawPairScaled with 0.72F and the other is added directly.
      ConversionUtils.drawPairScaled(builder, this.buildMoveAnimation(16, 2, 0.032F, 0.016F, 0.30004883F, 0.0F, 3), 0.72F);
      builder.add(this.buildMoveAnimation(16, 2, 0.032F, 0.016F, 0.30004883F, 0.0F, 3));
      builder.endGroup();
      builder.endGroup();
      builder.endGroup();
      builder.beginGroup();
      builder.add(this.buildFadeOutAction(14, 0));
      ConversionUtils.drawPair(builder, this.buildPositionAction(0.4F, 0.0F));
      // currentAction must hold the builder before addTo and play.
      this.currentAction = builder;
      this.currentAction.addTo(this.context.timeline);
      this.context.play(this.currentAction);
      return this;
   }
}
