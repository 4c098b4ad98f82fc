/*
 * Battle scene that cannot be skipped; build assembles a SceneBuilder21 with a 0.6 value and a
 * group holding one sequence of the "thief" effect followed by two spawn actions, stores it as the
 * current action, attaches the context layer and plays it.
 */
package app.core;

public final class ThiefUnit extends Scene {
   @Override
   public final boolean canSkip(boolean flag) {
      return false;
   }

   @Override
   public final Scene build() {
      SceneBuilder21 action = SceneBuilder21.create();
      action.add(0.6F);
      action.beginGroup();
      action.beginSequence();
      action.addEffect(this.loadCustomEffect("thief"));
      action.addAction(buildSpawnAction((byte) 2, (short)1510, 1, 2, 0.0F, 0.9375F, this.owner));
      action.addAction(buildSpawnAction((byte) 2, (short)1358, 2, 14, 833.3333F, 0.9375F, this.owner));
      action.end();
      action.end();
      this.currentAction = action;
      SceneContext context = this.context;
      action.add(context.layer);
      context.play(this.currentAction);
      return this;
   }

   public ThiefUnit(BattleUnit u) {
      super(u);
   }
}
