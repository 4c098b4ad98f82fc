/*
 * Builds and starts one scripted sequence of four groups on a SceneBuilder21. The groups are an
 * icon action; effect 324 with controller-copy, fade, scale and two spawn actions; a position
 * action and a fade; and finally an empty group.
 */
package app.core;

public final class SceneBuilder12 extends Scene {
   @Override
   public final Scene build() {
      SceneBuilder21 sceneBuilder21 = app.core.SceneBuilder21.create();
      sceneBuilder21.beginGroup();
      sceneBuilder21.add(this.buildIconAction(0, 0.4F));
      sceneBuilder21.endGroup();
      sceneBuilder21.beginGroup();
      sceneBuilder21.setEffect(this.playEffect(324));
      sceneBuilder21.add(this.addControllerCopy(-1, 324, 0, 9, 8, 0.5F));
      sceneBuilder21.add(this.buildFadeOutAction(14, 1));
      sceneBuilder21.add(this.buildScaleAnimation(16, 2, 0.016F, 0.032F, 0.19995117F, -0.19995117F, 1));
      sceneBuilder21.add(this.buildSpawnAction((byte)2, (short)1358, 1, 14, 0.0F, 0.859375F, this.owner));
      sceneBuilder21.add(this.buildSpawnAction((byte)2, (short)1471, 2, 14, 750.0F, 0.859375F, this.owner));
      sceneBuilder21.endGroup();
      sceneBuilder21.beginGroup();
      sceneBuilder21.add(this.buildPositionAction(0.4F, 0.0F));
      sceneBuilder21.add(this.buildFadeOutAction(14, 0));
      sceneBuilder21.endGroup();
      sceneBuilder21.beginGroup();
      sceneBuilder21.endGroup();
      // The sequence is stored as currentAction before it is attached to the context layer and
      // played; build returns this.
      this.currentAction = sceneBuilder21;
      SceneContext sceneContext0 = this.context;
      sceneBuilder21.attachTo(sceneContext0.layer);
      sceneContext0.play(this.currentAction);
      return this;
   }

   public SceneBuilder12(BattleUnit host) {
      super(host);
   }
}
