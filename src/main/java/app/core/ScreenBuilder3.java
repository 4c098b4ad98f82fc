/*
 * Builds and starts a scene in four steps, each a group opened by beginGroup and closed by
 * endStep. The steps are: an icon action; effect 176 with three controller copies, a fade, a scale
 * and three spawns; a position action with a fade; and an empty step. The finished builder becomes
 * currentAction, is attached to the context root and is played.
 */
package app.core;

public final class ScreenBuilder3 extends Scene {
  public ScreenBuilder3(BattleUnit unit) {
      super(unit);
  }

   @Override
   public final Scene build() {
      SceneBuilder21 builder = SceneBuilder21.create();
      builder.beginGroup();
      builder.add(
         buildIconAction(1, 0.4F)
      );
      builder.endStep();
      builder.beginGroup();
      builder.add(
         playEffect(176)
      );
      builder.add(
         addControllerCopy(-1, 176, 0, 11, 8, 0.5F)
      );
      builder.add(
         addControllerCopy(-1, 176, 1, 11, 8, 0.5F)
      );
      builder.add(
         addControllerCopy(-1, 176, 2, 11, 8, 0.5F)
      );
      builder.add(
         buildFadeOutAction(16, 1)
      );
      builder.add(
         buildScaleAnimation(16, 2, 0.016F, 0.032F, 0.30004883F, -0.30004883F, 1)
      );
      builder.add(
         buildSpawnAction((byte)2, (short)1437, 1, 16, 0.0F, 0.859375F, owner)
      );
      builder.add(
         buildSpawnAction((byte)2, (short)1436, 2, 16, 100.0F, 0.0F, owner)
      );
      builder.add(
         buildSpawnAction((byte)2, (short)1420, 1, 16, 100.0F, 0.8984375F, owner)
      );
      builder.endStep();
      builder.beginGroup();
      builder.add(
         buildPositionAction(0.4F, 0.0F)
      );
      builder.add(
         buildFadeOutAction(16, 0)
      );
      builder.endStep();
      // The final group holds no actions but is still closed like the others.
      builder.beginGroup();
      builder.endStep();
      currentAction = builder;
      SceneContext host = this.context;
      builder.attach(host.root);
      host.play(currentAction);
      return this;
   }
}
