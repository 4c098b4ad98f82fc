/*
 * Scene whose build starts from a builder seeded by ViewUtils3.buildFloatValue(0.4F) instead of an
 * empty one. It adds a fade-out, five staggered spawns, a move animation, and effect 645 with
 * three controller copies. It then closes groups and ends with a second fade-out and a position
 * action.
 */
package app.core;

public final class ScenarioThree extends Scene {

   public ScenarioThree(BattleUnit owner) {
      super(owner);
   }

   @Override
   public final Scene build() {
      SceneBuilder21 actionBuilder = ViewUtils3.buildFloatValue(0.4F);
      // Fade-out mode 1 here is paired with mode 0 in the final group.
      actionBuilder.add(this.buildFadeOutAction(16, 1));
      actionBuilder.add(this.buildSpawnAction((byte)2, (short)1863, 1, 14, 0.0F, 0.9921875F, this.owner));
      actionBuilder.add(this.buildSpawnAction((byte)2, (short)1376, 1, 14, 1166.6666F, 0.0F, this.owner));
      actionBuilder.add(this.buildSpawnAction((byte)2, (short)1450, 2, 14, 0.0F, 0.46875F, this.owner));
      actionBuilder.add(this.buildSpawnAction((byte)2, (short)1450, 2, 14, 1500.0F, 0.9921875F, this.owner));
      actionBuilder.add(this.buildSpawnAction((byte)2, (short)1376, 2, 14, 2500.0F, 0.0F, this.owner));
      actionBuilder.add(this.buildMoveAnimation(14, 3, 0.0F, 0.032F, 1.5F, 0.0F, 7));
      actionBuilder.addStep(this.playEffect(645));
      actionBuilder.add(this.addControllerCopy(-1, 645, 2, 9, 8, 0.5F));
      // Only the middle copy goes through configureAnimation, with factor 1.6; the copies on
      // either side are added directly.
      DuelUtils.configureAnimation(actionBuilder, this.addControllerCopy(-1, 645, 1, 9, 8, 0.5F), 1.6F);
      actionBuilder.add(this.addControllerCopy(-1, 645, 0, 9, 8, 0.5F));
      actionBuilder.endGroup();
      actionBuilder.endGroup();
      actionBuilder.endGroup();
      actionBuilder.beginGroup();
      actionBuilder.add(this.buildFadeOutAction(16, 0));
      // drawPairAndFlush takes the last action instead of a plain add.
      ConversionUtils.drawPairAndFlush(actionBuilder, this.buildPositionAction(0.4F, 0.0F));
      this.currentAction = actionBuilder;
      SceneContext context = this.context;
      actionBuilder.attachTo(context.layer);
      context.play(this.currentAction);
      return this;
   }
}
