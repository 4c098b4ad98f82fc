/*
 * Builds and plays an animation for the owner, starting from ViewUtils3.buildFloatValue(0.6F)
 * rather than a fresh builder. It appends staggered spawns, a strike, effect 336 with its
 * controller copies, an icon, a 0.4 pause and a move. It then stores the builder in currentAction,
 * adds the context clock and plays it like the other Scene subclasses.
 */
package app.core;

public final class SceneBuilderC2 extends Scene {
   
   public SceneBuilderC2(BattleUnit owner) {
      super(owner);
   }
   
   @Override
   public final Scene build() {
      SceneBuilder21 builder = ViewUtils3.buildFloatValue(0.6F);
      builder.append(buildSpawnAction((byte) 2, (short)1408, 1, 16, 0.0F, 0.8984375F, this.owner));
      // Spawn 1376 appears twice, once for each second argument (1 and 2), each with a last value
      // of 0.0.
      builder.append(buildSpawnAction((byte) 2, (short)1376, 1, 16, 1000.0F, 0.0F, this.owner));
      builder.append(buildSpawnAction((byte) 2, (short)1445, 2, 16, 416.66666F, 0.8984375F, this.owner));
      builder.append(buildSpawnAction((byte) 2, (short)1376, 2, 16, 1000.0F, 0.0F, this.owner));
      builder.append(buildStrikeAction(2, 0, 400.0F, 560.0F));
      builder.append(buildSpawnAction((byte) 2, (short)1708, 1, 16, 1000.0F, 0.9375F, this.owner));
      builder.attach(playEffect(336));
      // The controller copies reuse effect 336, started just above, for indices 1, 2 and 0.
      builder.append(addControllerCopy(-1, 336, 1, 11, 8, 0.5F));
      builder.append(addControllerCopy(-1, 336, 2, 11, 8, 0.5F));
      BaseTween action = addControllerCopy(-1, 336, 0, 9, 11, 0.5F);
      DuelUtils.configureAnimation(builder, action, 0.2F);
      action = buildIconAction(1, 0.4F);
      builder.append(action);
      builder.endGroup();
      builder.endGroup();
      builder.endGroup();
      // The pause of 0.4 separates the icon group from the closing move group.
      builder.pause(0.4F);
      builder.beginGroup();
      action = buildMoveAnimation(16, 2, 0.032F, 0.016F, 0.30004883F, 0.0F, 3);
      ViewUtils3.appendBlock(builder, action);
      action = buildPositionAction(0.4F, 0.0F);
      ConversionUtils.drawPairAndFlush(builder, action);
      this.currentAction = builder;
      SceneContext context = this.context;
      builder.add(context.clock);
      context.play(this.currentAction);
      return this;
   }
}
