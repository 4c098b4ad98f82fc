/*
 * Builds and starts a two-phase spell animation for its owner unit. build puts color, effect 595,
 * spawn and controller actions into one SceneBuilder21 and separates the two phases with a pause.
 * It then stores the result as currentAction, attaches it to the context root and plays it.
 */
package app.core;

public final class StageOneBuilder5 extends SpellParticles {
   public StageOneBuilder5(BattleUnit owner) {
      super(owner);
   }

   @Override
   public SpellParticles build() {
      SceneBuilder21 effect = SceneBuilder21.create();
      effect.beginGroup();
      // Color channel 4 rises from 0 to 0.8125 here and falls from 0.8125 back to 0 at the end of
      // the second phase.
      effect.add(this.buildColorAction(4, 0.0F, 0.8125F, 0.075F, 0));
      effect.addInstant(this.playEffect(595));
      effect.add(this.buildIconAction(0, 0.4F));
      // Visibility 18 is switched on for the first phase and switched off again in the second.
      effect.addInstant(this.buildVisibilityAction(18, true));
      effect.endGroup();
      effect.beginGroup();
      // Spawn delays running from 0 to 2333.3333 stagger these particles within the first group.
      effect.add(this.buildSpawnAction((byte)2, (short)1440, 2, 14, 0.0F, 0.9375F, this.owner));
      effect.add(this.buildSpawnAction((byte)2, (short)1488, 2, 14, 1000.0F, 0.9375F, this.owner));
      effect.add(this.buildSpawnAction((byte)2, (short)1488, 2, 14, 1333.3334F, 0.9375F, this.owner));
      effect.add(this.buildSpawnAction((byte)2, (short)1449, 1, 14, 666.6667F, 0.9375F, this.owner));
      effect.add(this.buildSpawnAction((byte)2, (short)1945, 0, 14, 1000.0F, 0.78125F, this.owner));
      effect.add(this.buildSpawnAction((byte)2, (short)1521, 1, 16, 2083.3333F, 0.78125F, this.owner));
      effect.add(this.buildSpawnAction((byte)2, (short)1549, 2, 16, 2333.3333F, 0.78125F, this.owner));
      effect.add(this.addControllerCopy(-1, 595, 1, 9, 8, 0.5F));
      effect.add(this.addAdjustedController(595, 2, 9, 11, 0.5F, 0.0F));
      DuelUtils.configureAnimation(effect, this.addControllerCopy(-1, 595, 3, 9, 8, 0.5F), 1.8F);
      effect.add(this.buildIconAction(1, 0.2F));
      effect.endGroup();
      effect.endGroup();
      effect.endGroup();
      // The second phase starts only after this 1.88 pause.
      effect.pause(1.88F);
      effect.beginGroup();
      effect.add(this.addControllerCopy(-1, 595, 0, 11, 8, 0.5F));
      effect.add(this.addControllerCopy(-1, 595, 4, 11, 8, 0.5F));
      ViewUtils3.appendBlock(effect, this.buildColorFade(16, 0.75F, 0.0F, 0.8125F, 32767));
      effect.add(this.buildColorFade(16, 0.75F, 0.8125F, 0.0F, 32767));
      effect.add(this.buildPositionAction(0.25F, 0.0F));
      effect.addInstant(this.buildVisibilityAction(18, false));
      ConversionUtils.drawPairAndFlush(effect, this.buildColorAction(4, 0.8125F, 0.0F, 0.075F, 0));
      // currentAction must be set before play, which receives this field, and the builder is
      // attached to the context root first.
      this.currentAction = effect;
      SceneContext novel = this.context;
      effect.attachTo(novel.root);
      novel.play(this.currentAction);
      return this;
   }
}
