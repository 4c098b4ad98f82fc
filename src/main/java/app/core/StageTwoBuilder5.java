/*
 * Builds and starts a two-phase spell animation for its owner unit, starting from
 * ViewUtils3.buildFloatValue(0.6F) rather than an empty builder. The first phase adds strike and
 * spawn actions with unit argument 2 and then 1, and the second plays effect 267 with fades and
 * scaling. The finished builder is stored as currentAction, attached to the context root and
 * played.
 */
package app.core;

public final class StageTwoBuilder5 extends SpellParticles {
   public StageTwoBuilder5(BattleUnit owner) {
      super(owner);
   }

   @Override
   public SpellParticles build() {
      SceneBuilder21 effect = ViewUtils3.buildFloatValue(0.6F);
      // Each color fade on channel 14 that rises from 0 to 0.625 is followed by one that falls
      // back, here and again below.
      effect.add(this.buildColorFade(14, 1.0F, 0.0F, 0.625F, 31));
      effect.add(this.buildColorFade(14, 1.0F, 0.625F, 0.0F, 31));
      effect.add(this.buildSpawnAction((byte)2, (short)1463, 2, 14, 0.0F, 0.9375F, this.owner));
      effect.add(this.buildSpawnAction((byte)2, (short)1376, 2, 14, 916.6667F, 0.0F, this.owner));
      // Strike actions come in pairs for each unit argument: 0 with values 0 and 880, and 1 with
      // 640 and 160.
      effect.add(this.buildStrikeAction(2, 0, 0.0F, 880.0F));
      effect.add(this.buildStrikeAction(2, 1, 640.0F, 160.0F));
      effect.add(this.buildSpawnAction((byte)2, (short)1464, 1, 14, 0.0F, 0.625F, this.owner));
      effect.add(this.buildSpawnAction((byte)2, (short)1376, 1, 14, 916.6667F, 0.0F, this.owner));
      effect.add(this.buildSpawnAction((byte)2, (short)1437, 1, 14, 1000.0F, 0.9921875F, this.owner));
      effect.add(this.buildStrikeAction(1, 0, 0.0F, 880.0F));
      ConversionUtils.drawPair(effect, this.buildStrikeAction(1, 1, 640.0F, 160.0F));
      effect.add(this.buildColorFade(14, 1.0F, 0.0F, 0.625F, 31));
      ConversionUtils.drawPair(effect, this.buildColorFade(14, 1.0F, 0.625F, 0.0F, 31));
      // The scale limits of ±0.30004883 are symmetric, and the same curve appears again on channel
      // 16 in the second phase.
      DuelUtils.configureAnimation(effect, this.buildScaleAnimation(14, 2, 0.016F, 0.048F, 0.30004883F, -0.30004883F, 1), 0.2F);
      effect.add(this.buildIconAction(1, 0.4F));
      effect.add(this.buildSpawnAction((byte)2, (short)1427, 5, 16, 0.0F, 0.0F, this.owner));
      effect.endGroup();
      effect.endGroup();
      effect.endGroup();
      effect.pause(0.4F);
      effect.beginGroup();
      // Effect 267 is started before the controller copies that refer to it.
      effect.addInstant(this.playEffect(267));
      effect.add(this.addControllerCopy(-1, 267, 0, 11, 8, 0.5F));
      effect.add(this.addControllerCopy(-1, 267, 1, 11, 8, 0.5F));
      // Fade-out on channel 16 is called with 1 here and with 0 at the end of the phase.
      effect.add(this.buildFadeOutAction(16, 1));
      effect.add(this.buildScaleAnimation(16, 2, 0.016F, 0.032F, 0.30004883F, -0.30004883F, 1));
      ConversionUtils.drawPairScaled(effect, this.buildSpawnAction((byte)2, (short)1424, 2, 16, 0.0F, 0.9375F, this.owner), 0.6F);
      effect.add(this.buildPositionAction(0.4F, 0.0F));
      effect.add(this.buildFadeOutAction(16, 0));
      effect.endGroup();
      effect.endGroup();
      effect.endGroup();
      effect.beginGroup();
      effect.endGroup();
      // currentAction must be set before play, which receives this field.
      this.currentAction = effect;
      SceneContext novel = this.context;
      effect.attachTo(novel.root);
      novel.play(this.currentAction);
      return this;
   }
}
