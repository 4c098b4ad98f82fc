/*
 * Builds and starts one fixed scene for a unit: build fills a pooled SceneBuilder21 with three
 * groups of actions, each closed by endStep, stores it as currentAction, attaches it to the
 * context layer and plays it.
 */
package app.core;

public final class LayoutBuilder2 extends SpellParticles {
   public LayoutBuilder2(BattleUnit unit) {
      super(unit);
   }

   @Override
   public final SpellParticles build() {
      SceneBuilder21 scene = SceneBuilder21.obtain();
      scene.beginGroup();
      scene.addAction(this.buildIconAction(1, 0.4F));
      scene.addAction(this.buildFadeOutAction(14, 1));
      scene.setEffect(this.playEffect(553));
      scene.addAction(this.buildSpawnAction((byte)2, (short)1445, 1, 16, 0.0F, 0.8984375F, this.owner));
      scene.addAction(this.buildSpawnAction((byte)2, (short)1376, 1, 16, 1666.6666F, 0.0F, this.owner));
      scene.addAction(this.buildStrikeAction(1, 1, 1280.0F, 320.0F));
      scene.addAction(this.addControllerCopy(-1, 553, 0, 11, 8, 0.25F));
      scene.addAction(this.addControllerCopy(-1, 553, 1, 11, 8, 0.25F));
      scene.addAction(this.buildFadeOutAction(16, 1));
      scene.addAction(this.buildMoveAnimation(16, 2, 0.032F, 0.016F, 0.19995117F, 0.0F, 16));
      scene.endStep();
      scene.beginGroup();
      scene.addAction(this.buildFadeOutAction(14, 0));
      scene.addAction(this.buildFadeOutAction(16, 0));
      scene.addAction(this.buildPositionAction(0.4F, 0.0F));
      scene.endStep();
      // The third group is left empty, so the sequence ends with a step that holds no actions.
      scene.beginGroup();
      scene.endStep();
      // currentAction must be set before play, which is given that field rather than the local
      // scene.
      this.currentAction = scene;
      scene.add(this.context.layer);
      this.context.play(this.currentAction);
      return this;
   }
}
