/*
 * Builds and immediately plays a battle scene. Two spawn actions, effect 459, four controller
 * copies of that effect (indices 0 to 3), a fade-out and a scale animation are added in the first
 * group. A separate group adds another fade-out, and an empty group follows. The builder becomes
 * currentAction, the context root is added to it, and the context plays it.
 */
package app.core;

public final class ShockEffectBuilder extends Scene {
   public ShockEffectBuilder(BattleUnit unit) {
      super(unit);
   }

   @Override
   public final Scene build() {
      SceneBuilder21 builder = SceneBuilder21.obtain();
      builder.beginGroup();
      builder.add(this.buildSpawnAction((byte)2, (short)1422, 1, 16, 333.33334F, 0.9375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1420, 2, 16, 333.33334F, 0.859375F, this.owner));
      builder.add(this.playEffect(459));
      // Unlike copies 0, 2 and 3, copy index 1 is added through configureAnimation with 0.2.
      DuelUtils.configureAnimation(builder, this.addControllerCopy(-1, 459, 1, 11, 8, 0.5F), 0.2F);
      builder.add(this.addControllerCopy(-1, 459, 0, 11, 8, 0.5F));
      builder.add(this.addControllerCopy(-1, 459, 2, 11, 8, 0.5F));
      builder.add(this.addControllerCopy(-1, 459, 3, 11, 8, 0.5F));
      builder.add(this.buildFadeOutAction(16, 1));
      builder.add(this.buildScaleAnimation(16, 2, 0.016F, 0.032F, -0.30004883F, 0.30004883F, 1));
      builder.endGroup();
      builder.endGroup();
      builder.endGroup();
      builder.beginGroup();
      builder.add(this.buildFadeOutAction(16, 0));
      builder.endGroup();
      builder.beginGroup();
      builder.endGroup();
      // currentAction must be assigned before play, because play receives that field and not the
      // local builder.
      this.currentAction = builder;
      SceneContext host = this.context;
      builder.add(host.root);
      host.play(this.currentAction);
      return this;
   }
}
