/*
 * Scene that builds one fixed sequence of actions when build is called, plays it on its context
 * and returns itself. The builder starts from buildFloatValue(0.6F). It is filled with colour,
 * effect, spawn, strike, controller, move and position actions in this exact order, with groups
 * closed and opened between them. The finished builder becomes currentAction, the context's host
 * is added to it, and the context plays it.
 */
package app.core;

public final class DemoScene extends Scene {
   public DemoScene(BattleUnit unit) {
      super(unit);
   }

   @Override
   public final Scene build() {
      SceneBuilder21 builder = ViewUtils3.buildFloatValue(0.6F);
      // Paired with the colour action near the end, which runs the same range backwards, from
      // 0.625 to 0.0.
      builder.add(this.buildColorAction(2, 0.0F, 0.625F, 0.025F, 30));
      builder.add(this.playEffect(214));
      builder.add(this.buildSpawnAction((byte)2, (short)1425, 1, 16, 0.0F, 0.9375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1445, 2, 14, 0.0F, 0.78125F, this.owner));
      builder.add(this.buildStrikeAction(2, 0, 0.0F, 960.0F));
      builder.add(this.addAdjustedController(214, 0, 9, 11, 0.5F, 0.0F));
      // This controller differs from the one above only in its second argument. It is added
      // through drawPairScaled with 0.4 rather than straight to the builder.
      ConversionUtils.drawPairScaled(builder, this.addAdjustedController(214, 1, 9, 11, 0.5F, 0.0F), 0.4F);
      builder.add(this.buildIconAction(1, 0.4F));
      builder.endGroup();
      builder.endGroup();
      builder.beginGroup();
      builder.add(0.92F);
      builder.endGroup();
      builder.add(this.buildSpawnAction((byte)2, (short)1420, 1, 16, 0.0F, 0.78125F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1561, 2, 16, 0.0F, 0.9921875F, this.owner));
      // Repeats the previous spawn of 1561, with 500 in place of 0 as the fifth argument.
      builder.add(this.buildSpawnAction((byte)2, (short)1561, 2, 16, 500.0F, 0.9921875F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1426, 0, 16, 166.66667F, 0.9921875F, this.owner));
      builder.add(this.addControllerCopy(-1, 214, 3, 11, 8, 0.375F));
      builder.add(this.addControllerCopy(-1, 214, 2, 11, 8, 0.375F));
      // This fade and the one after the move animation mirror each other: 0 to 0.625, then 0.625
      // to 0.
      builder.add(this.buildColorFade(16, 0.5F, 0.0F, 0.625F, 31));
      ConversionUtils.drawPair(builder, this.buildMoveAnimation(16, 2, 0.016F, 0.032F, 0.5F, 0.0F, 6));
      builder.add(this.buildColorFade(16, 0.5F, 0.625F, 0.0F, 31));
      builder.add(this.buildColorAction(2, 0.625F, 0.0F, 0.025F, 30));
      builder.add(this.buildPositionAction(0.4F, 0.0F));
      builder.endGroup();
      builder.endGroup();
      builder.endGroup();
      // Must be set before play, because play receives currentAction.
      this.currentAction = builder;
      SceneContext context = this.context;
      builder.add(context.host);
      context.play(this.currentAction);
      return this;
   }
}
