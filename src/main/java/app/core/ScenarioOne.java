/*
 * Scene whose build chains icon, color, loop, spawn, strike, effect and color-fade actions into
 * one SceneBuilder21, then attaches it to the context layer and starts it. The first loop action
 * is built with false and the last with true. The two color actions run from 0 to 1 and then from
 * 1 to 0.
 */
package app.core;

public final class ScenarioOne extends Scene {

   public ScenarioOne(BattleUnit owner) {
      super(owner);
   }

   @Override
   public final Scene build() {
      SceneBuilder21 actionBuilder = SceneBuilder21.obtain();
      actionBuilder.beginGroup();
      actionBuilder.add(this.buildIconAction(0, 0.4F));
      actionBuilder.add(this.buildColorAction(4, 0.0F, 1.0F, 0.1F, 0));
      actionBuilder.endGroup();
      actionBuilder.beginGroup();
      actionBuilder.addStep(this.buildLoopAction(0, false));
      actionBuilder.endGroup();
      actionBuilder.beginGroup();
      actionBuilder.add(this.buildSpawnAction((byte)2, (short)1483, 1, 14, 166.66667F, 0.8984375F, this.owner));
      actionBuilder.add(this.buildStrikeAction(1, 0, 0.0F, 800.0F));
      actionBuilder.add(this.buildSpawnAction((byte)2, (short)1358, 2, 14, 1166.6666F, 0.8984375F, this.owner));
      actionBuilder.addStep(this.playEffect(1));
      // The copy whose third argument is 1 goes through configureAnimation with factor 1.0, while
      // the copy with 0 is added as is.
      DuelUtils.configureAnimation(actionBuilder, this.addControllerCopy(-1, 1, 1, 9, 8, 0.5F), 1.0F);
      actionBuilder.add(this.addControllerCopy(-1, 1, 0, 9, 8, 0.5F));
      actionBuilder.add(this.buildColorFade(14, 0.25F, 0.0F, 0.625F, 32767));
      actionBuilder.endGroup();
      actionBuilder.endGroup();
      actionBuilder.endGroup();
      actionBuilder.beginGroup();
      actionBuilder.addStep(this.buildLoopAction(0, true));
      actionBuilder.add(this.buildColorAction(4, 1.0F, 0.0F, 0.1F, 0));
      actionBuilder.add(this.buildPositionAction(0.4F, 0.0F));
      ConversionUtils.drawPairAndFlush(actionBuilder, this.buildColorFade(14, 0.25F, 0.625F, 0.0F, 32767));
      // play reads currentAction, so it must be assigned before that call.
      this.currentAction = actionBuilder;
      SceneContext context = this.context;
      actionBuilder.attachTo(context.layer);
      context.play(this.currentAction);
      return this;
   }
}
