/*
 * Builds one move animation inside nested begin/end groups, stores it as the current action,
 * attaches it to the context root and plays it. build mirrors the horizontal offset by the owner's
 * tile, while asSelf always uses the positive offset.
 */
package app.core;

public class PatternBuilderA extends Scene {
   public PatternBuilderA(BattleUnit owner) {
      super(owner);
   }

   @Override
   public final Scene build() {
      BattleUnit owner = this.owner;
      // A null owner, or one off its team tile, gets 2.0; otherwise the offset is -2.0.
      float offset = owner != null && owner.isOnTeamTile() ? -2.0F : 2.0F;

      SceneBuilder21 builder = SceneBuilder21.create();
      builder.begin();
      builder.reset();
      builder.begin();
      builder.add(buildMoveAnimation(16, 14, 0.016F, 1.0F, offset, 0.0F, 1));
      builder.end();
      builder.end();
      builder.end();
      // Stored before play, since play receives the stored action.
      this.currentAction = builder;
      SceneContext context = this.context;
      builder.attachTo(context.root);
      context.play(this.currentAction);

      return this;
   }

   @Override
   public final Scene asSelf() {
      SceneBuilder21 builder = SceneBuilder21.create();
      builder.begin();
      builder.reset();
      builder.begin();
      builder.add(buildMoveAnimation(16, 14, 0.016F, 1.0F, 2.0F, 0.0F, 1));
      builder.end();
      builder.end();
      builder.end();
      this.currentAction = builder;
      SceneContext context = this.context;
      builder.attachTo(context.root);
      context.play(this.currentAction);

      return this;
   }
}
