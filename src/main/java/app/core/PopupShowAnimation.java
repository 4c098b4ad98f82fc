/*
 * Assembles and starts this unit's show sequence from SceneBuilder21.create() using explicit
 * groups. The groups hold, in order: an icon and fade step; three spawns with effect 620 and
 * controller copies for indices 0 and 1; position and fade steps; and an empty group. The builder
 * becomes currentAction, is attached to the context target and is played.
 */
package app.core;

public final class PopupShowAnimation extends Scene {
   public PopupShowAnimation(BattleUnit unit) {
      super(unit);
   }

   @Override
   public final Scene build() {
      SceneBuilder21 builder = SceneBuilder21.create();
      builder.beginGroup();
      builder.add(this.buildIconAction(0, 0.4F));
      builder.add(this.buildFadeOutAction(14, 1));
      builder.endGroup();
      builder.beginGroup();
      builder.add(this.buildSpawnAction((byte)2, (short)1786, 1, 14, 0.0F, 0.9375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1786, 1, 14, 500.0F, 0.234375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1473, 2, 14, 0.0F, 0.859375F, this.owner));
      builder.addEffect(this.playEffect(620));
      builder.add(this.addControllerCopy(-1, 620, 0, 9, 8, 0.5F));
      builder.add(this.addControllerCopy(-1, 620, 1, 9, 8, 0.5F));
      builder.endGroup();
      builder.beginGroup();
      builder.add(this.buildPositionAction(0.4F, 0.0F));
      builder.add(this.buildFadeOutAction(14, 0));
      builder.endGroup();
      builder.beginGroup();
      builder.endGroup();
      this.currentAction = builder;
      SceneContext context = this.context;
      builder.attachTo(context.target);
      context.play(this.currentAction);
      return this;
   }
}
