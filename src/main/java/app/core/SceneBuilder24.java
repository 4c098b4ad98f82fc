/*
 * Builds and plays a timed action sequence for the owner. A first group holds an icon action. A
 * second group holds a delay, four spawn actions tied to the owner and a sound effect. After a 1 s
 * delay a position action follows, then the context target is appended and the whole sequence is
 * played.
 */
package app.core;

public final class SceneBuilder24 extends Scene {
   @Override
   public final Scene build() {
      SceneBuilder21 actionBuilder = SceneBuilder21.obtain();
      // Actions added between beginGroup and endGroup form one group.
      actionBuilder.beginGroup();
      actionBuilder.add(this.buildIconAction(4, 0.4F));
      actionBuilder.endGroup();
      actionBuilder.beginGroup();
      actionBuilder.add(this.buildDelayAction(false, 0.0F));
      actionBuilder.add(this.buildSpawnAction((byte)2, (short)1578, 3, 14, 1166.6666F, 0.9921875F, this.owner));
      actionBuilder.add(this.buildSpawnAction((byte)2, (short)1848, 1, 14, 0.0F, 0.546875F, this.owner));
      actionBuilder.add(this.buildSpawnAction((byte)2, (short)1642, 2, 14, 666.6667F, 0.9921875F, this.owner));
      actionBuilder.add(this.buildSpawnAction((byte)2, (short)1642, 2, 14, 1166.6666F, 0.9921875F, this.owner));
      actionBuilder.addEffect(this.playEffect(1086));
      actionBuilder.endGroup();
      actionBuilder.delay(1.0F);
      actionBuilder.add(this.buildPositionAction(0.4F, 0.0F));
      // The stored action is the same builder, so the target added next still ends up in the
      // played sequence.
      this.currentAction = actionBuilder;
      actionBuilder.add(this.context.target);
      this.context.play(this.currentAction);
      return this;
   }

   public SceneBuilder24(BattleUnit owner) {
      super(owner);
   }
}
