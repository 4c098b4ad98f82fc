/*
 * Builds this skill's scene. It plays effect 729, then runs an opening group with an optional icon
 * and a fade out. A second group holds a controller copy, colour fade, scale, two spawns and an
 * optional delayed extra effect. A panned sound task follows, then a group that reverses the fade,
 * colour and scale. The sequence goes onto the context timeline and plays.
 */
package app.core;

public final class ScatterSkill extends Scene {
   public final boolean extraEffect;
   /**
    * Set to true by the only constructor, so both blocks guarded by it always run.
    */
   public final boolean chargeEffect;
   public static final int BASE_LEVEL = 0;

   public ScatterSkill(BattleUnit unit, boolean extraEffect) {
      super(unit);
      this.extraEffect = extraEffect;
      this.chargeEffect = true;
   }

   @Override
   public final Scene build() {
      // mirrored depending on which side the caster stands
      float pan = this.isCasterSide() ? 1.0F : -1.0F;
      // The side sign is multiplied by DateFormats.battlePanning; a battlePanning of 0.5 on the
      // other side gives -0.5 for SoundPlayTask.
      pan *= DateFormats.battlePanning;
      SceneBuilder21 builder = SceneBuilder21.create();
      builder.addStep(this.playEffect(729));
      builder.beginGroup();
      // Stored early because every later step is added through currentAction.
      this.currentAction = builder;
      if (this.chargeEffect) {
         this.currentAction.add(this.buildIconAction(0, 0.6F));
      }

      this.currentAction.add(this.buildFadeOutAction(14, 1));
      this.currentAction.endGroup();
      this.currentAction.beginGroup();
      this.currentAction.add(this.addControllerCopy(-1, 729, 0, 9, 8, 0.0F));
      this.currentAction.add(this.buildColorFade(14, 0.5F, 0.0F, 0.5F, 31));
      this.currentAction.add(this.buildScaleAnimation(14, 1, 0.016F, 0.228F, 1.2F, 1.2F, 2));
      this.currentAction.add(this.buildSpawnAction((byte) 2, (short) 1412, 0, 14, 100.0F, 1.0F, this.owner));
      this.currentAction.add(this.buildSpawnAction((byte) 2, (short) 1440, 0, 14, 950.0F, 1.0F, this.owner));
      if (this.extraEffect) {
         // The 1.0 delay and the extra effect share their own nested group, with the delay placed
         // before the effect.
         this.currentAction.beginGroup();
         this.currentAction.delay(1.0F);
         this.currentAction.addStep(Scene.createEffectAction((short) 1557, this.owner.isOnTeamTile()));
         this.currentAction.endGroup();
      }

      this.currentAction.endGroup();
      this.currentAction.addStep(ListenerFactory.wrap(new SoundPlayTask(pan, 3, this)));
      this.currentAction.beginGroup();
      // Mirrors the earlier group: fade out with 0 instead of 1, the colour fade's 0.5 and 0.0
      // swapped, and a scale target of 1.0 instead of 1.2.
      this.currentAction.add(this.buildFadeOutAction(14, 0));
      this.currentAction.add(this.buildColorFade(14, 0.5F, 0.5F, 0.0F, 31));
      this.currentAction.add(this.buildScaleAnimation(14, 1, 0.016F, 0.228F, 1.0F, 1.0F, 2));
      this.currentAction.endGroup();
      if (this.chargeEffect) {
         this.currentAction.add(this.buildPositionAction(0.4F, 0.0F));
      }

      this.currentAction.addTo(this.context.timeline);
      this.context.play(this.currentAction);
      return this;
   }
}
