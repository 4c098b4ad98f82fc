/*
 * Builds and plays a shorter sequence in the same way: after a 0.4 pause it attaches effect 540
 * and adds two spawn actions, two strike actions and two controller copies of 540. It then adds a
 * position group and an empty group, and plays the whole at the context's time scale.
 */
package app.core;

public final class StageTwoLayout extends Scene {
   @Override
   public Scene build() {
      SceneBuilder21 builder = SceneBuilder21.obtain();
      builder.beginGroup();
      builder.pause(0.4F);
      builder.attach(this.playEffect(540));
      builder.append(this.buildSpawnAction((byte)2, (short)1497, 1, 14, 0.0F, 0.8984375F, this.owner));
      builder.append(this.buildSpawnAction((byte)2, (short)1376, 1, 14, 1833.3334F, 0.0F, this.owner));
      builder.append(this.buildStrikeAction(1, 0, 0.0F, 1760.0F));
      builder.append(this.buildStrikeAction(1, 1, 1440.0F, 320.0F));
      builder.append(this.addControllerCopy(-1, 540, 0, 9, 8, 0.5F));
      // Differs from the copy above only in its last argument, which is 0 instead of 0.5.
      builder.append(this.addControllerCopy(-1, 540, 1, 9, 8, 0.0F));
      builder.endGroup();
      builder.beginGroup();
      builder.append(this.buildPositionAction(0.4F, 0.0F));
      builder.endGroup();
      builder.beginGroup();
      builder.endGroup();
      this.currentAction = builder;
      SceneContext sceneContext = this.context;
      builder.setSpeed(sceneContext.timeScale);
      sceneContext.play(this.currentAction);
      return this;
   }

   public StageTwoLayout(BattleUnit unit) {
      super(unit);
   }
}
