/*
 * Builds and starts one spell animation. The code obtains a SceneBuilder21 and fills a first group
 * with icon, fade, color, spawn, effect, strike, move and controller-copy actions. A second group
 * holds a reverse color change, a fade and a position action, and a third group is left empty. The
 * finished scene is stored as currentAction, the context's timeline is added to it, and the scene
 * is played through the context. The method returns this.
 */
package app.core;

public final class EffectBuilder8 extends SpellParticles {
   public EffectBuilder8(BattleUnit unit) {
      super(unit);
   }

   @Override
   public final SpellParticles build() {
      SceneBuilder21 scene = SceneBuilder21.obtain();
      scene.beginGroup();
      // The icon actions at indices 0 and 1 bracket the first half of the sequence.
      scene.add(this.buildIconAction(0, 0.4F));
      scene.add(this.buildFadeOutAction(14, 1));
      // Instead of a plain add, this color action is handed to ConversionUtils.drawPair.
      ConversionUtils.drawPair(scene, this.buildColorAction(4, 0.0F, 0.75F, 0.075F, 0));
      // Each spawn action passes this.owner as the unit the spawn belongs to.
      scene.add(this.buildSpawnAction((byte)2, (short)1496, 2, 14, 0.0F, 0.9375F, this.owner));
      scene.add(this.buildSpawnAction((byte)2, (short)1496, 1, 14, 500.0F / 3.0F, 0.9375F, this.owner));
      // The three effect ids started here are the same ids that the controller copies below refer
      // to.
      scene.add(this.playEffect(325));
      scene.add(this.playEffect(326));
      scene.add(this.playEffect(327));
      scene.add(this.addControllerCopy(-1, 325, 0, 9, 8, 0.5F));
      scene.add(this.addControllerCopy(-1, 326, 1, 9, 8, 0.5F));
      scene.add(this.addControllerCopy(-1, 327, 1, 9, 8, 0.5F));
      scene.add(this.addControllerCopy(-1, 325, 2, 9, 8, 0.5F));
      // Unlike the other controller copies, this one goes through DuelUtils.configureAnimation
      // with 1.2F rather than a plain add.
      DuelUtils.configureAnimation(scene, this.addControllerCopy(-1, 326, 2, 9, 11, 0.5F), 1.2F);
      scene.add(this.buildIconAction(1, 0.4F));
      scene.add(this.buildSpawnAction((byte)2, (short)1497, 2, 16, 0.0F, 0.703125F, this.owner));
      scene.add(this.buildStrikeAction(2, 1, 480.0F, 640.0F));
      scene.add(this.buildSpawnAction((byte)2, (short)1475, 1, 16, 500.0F / 3.0F, 0.9765625F, this.owner));
      scene.add(this.buildSpawnAction((byte)2, (short)1475, 2, 16, 250.0F, 0.9921875F, this.owner));
      scene.add(this.buildSpawnAction((byte)2, (short)1475, 1, 16, 1000.0F / 3.0F, 0.9921875F, this.owner));
      scene.add(this.buildSpawnAction((byte)2, (short)1475, 2, 16, 1250.0F / 3.0F, 0.9921875F, this.owner));
      scene.add(this.addControllerCopy(-1, 325, 1, 11, 8, 0.5F));
      // The same move animation is built three times: scaled by 2.0F here, by 2.8F further down,
      // and added unscaled at the end.
      ConversionUtils.drawPairScaled(scene, this.buildMoveAnimation(16, 2, 0.032F, 0.016F, 0.30004883F, 0.0F, 3), 2.0F);
      scene.add(this.buildSpawnAction((byte)2, (short)1522, 1, 16, 0.0F, 0.78125F, this.owner));
      scene.add(this.addControllerCopy(-1, 327, 0, 11, 8, 0.5F));
      ConversionUtils.drawPairScaled(scene, this.buildMoveAnimation(16, 2, 0.032F, 0.016F, 0.30004883F, 0.0F, 3), 2.8F);
      scene.add(this.buildSpawnAction((byte)2, (short)1488, 2, 16, 0.0F, 0.78125F, this.owner));
      scene.add(this.addControllerCopy(-1, 326, 0, 11, 8, 0.5F));
      scene.add(this.buildMoveAnimation(16, 2, 0.032F, 0.016F, 0.30004883F, 0.0F, 3));
      // One beginGroup opened this section, but endGroup is called three times.
      scene.endGroup();
      scene.endGroup();
      scene.endGroup();
      scene.beginGroup();
      scene.add(this.buildColorAction(4, 0.75F, 0.0F, 0.05F, 0));
      scene.add(this.buildFadeOutAction(14, 0));
      scene.add(this.buildPositionAction(0.4F, 0.0F));
      scene.endGroup();
      scene.beginGroup();
      scene.endGroup();
      // currentAction is set before play so that the context receives the finished scene.
      this.currentAction = scene;
      SceneContext context = this.context;
      // The timeline is added after all groups are closed, outside any group.
      scene.add(context.timeline);
      context.play(this.currentAction);
      return this;
   }
}
