/*
 * Builds a short scene sequence and plays it. One group shows an icon, loads custom effect "3095"
 * in parallel and spawns an effect on the owner. After that come builder.add(1.4F) and a position
 * action. The builder is stored as currentAction, attached to the context root and played.
 */
package app.core;

public final class TitleScene3 extends Scene {
   @Override
   public final Scene build() {
      SceneBuilder21 builder = SceneBuilder21.create();
      builder.beginGroup();
      builder.addAction(this.buildIconAction(0, 0.4F));
      builder.addParallel(this.loadCustomEffect("3095"));
      builder.addAction(this.buildSpawnAction((byte)2, (short)1455, 1, 16, 0.0F, 0.9375F, this.owner));
      builder.endGroup();
      builder.add(1.4F);
      builder.addAction(this.buildPositionAction(0.4F, 0.0F));
      // currentAction has to be set before play, because play is passed this.currentAction.
      this.currentAction = builder;
      SceneContext context = this.context;
      builder.add(context.root);
      context.play(this.currentAction);
      return this;
   }

   public TitleScene3(BattleUnit owner) {
      super(owner);
   }
}
