/*
 * Builds and plays a two-stage battle scene. The opening group spawns sprite 1421 through
 * configureAnimation, adds an icon action and sets visibility 18 to true. A group that starts with
 * a 0.16 value then spawns two sprites, plays effect 198 with four controller copies (indices 0 to
 * 3) and adds a fade and a scale. A closing group sets visibility 18 back to false, adds a
 * position action and fades out. The builder is then stored as currentAction, given the context
 * root and played.
 */
package app.core;

public final class SparkEffectBuilder extends Scene {
   public SparkEffectBuilder(BattleUnit unit) {
      super(unit);
   }

   @Override
   public final Scene build() {
      SceneBuilder21 builder = SceneBuilder21.obtain();
      builder.beginGroup();
      DuelUtils.configureAnimation(builder, this.buildSpawnAction((byte)2, (short)1421, 1, 14, 0.0F, 0.9375F, this.owner), 0.08F);
      builder.add(this.buildIconAction(1, 0.25F));
      // Visibility flag 18 is switched on here and switched off again in the closing group, so the
      // two calls bracket the effect.
      builder.add(this.buildVisibilityAction(18, true));
      builder.endGroup();
      builder.endGroup();
      builder.beginGroup();
      builder.add(0.16F);
      builder.beginGroup();
      builder.add(this.buildSpawnAction((byte)2, (short)1424, 1, 16, 0.0F, 0.9375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1475, 2, 16, 0.0F, 0.9375F, this.owner));
      builder.add(this.playEffect(198));
      builder.add(this.addControllerCopy(-1, 198, 0, 11, 8, 0.5F));
      builder.add(this.addControllerCopy(-1, 198, 1, 11, 8, 0.5F));
      builder.add(this.addControllerCopy(-1, 198, 2, 11, 8, 0.5F));
      builder.add(this.addControllerCopy(-1, 198, 3, 11, 8, 0.5F));
      builder.add(this.buildFadeOutAction(16, 1));
      // The last two offsets have the opposite signs to those ShockEffectBuilder passes, and the
      // second scale value is 0.064 where that builder uses 0.032.
      builder.add(this.buildScaleAnimation(16, 2, 0.016F, 0.064F, 0.30004883F, -0.30004883F, 1));
      builder.endGroup();
      builder.endGroup();
      builder.endGroup();
      builder.beginGroup();
      builder.add(this.buildVisibilityAction(18, false));
      builder.add(this.buildPositionAction(0.4F, 0.0F));
      builder.add(this.buildFadeOutAction(16, 0));
      builder.endGroup();
      builder.beginGroup();
      builder.endGroup();
      // currentAction is set before play, because play receives that field.
      this.currentAction = builder;
      SceneContext host = this.context;
      builder.add(host.root);
      host.play(this.currentAction);
      return this;
   }
}
