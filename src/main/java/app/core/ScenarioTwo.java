/*
 * Scene whose build lays out groups in sequence. First comes an icon action, then spawns with move
 * and scale animations around effect 688. Next, a 0.6 value is followed by an icon, a fade-out and
 * effect 421. After that, a 1.0 value is followed by four more spawns and a move, and the build
 * closes with a position action, a fade-out and an empty group. There is no drawPairAndFlush step;
 * the builder is attached to the context layer and played directly.
 */
package app.core;

public final class ScenarioTwo extends Scene {

   public ScenarioTwo(BattleUnit owner) {
      super(owner);
   }

   @Override
   public final Scene build() {
      SceneBuilder21 actionBuilder = SceneBuilder21.obtain();
      actionBuilder.beginGroup();
      actionBuilder.add(this.buildIconAction(0, 0.4F));
      actionBuilder.endGroup();
      actionBuilder.beginGroup();
      actionBuilder.add(this.buildSpawnAction((byte)2, (short)1867, 3, 14, 0.0F, 0.234375F, this.owner));
      actionBuilder.add(this.buildSpawnAction((byte)2, (short)1489, 1, 14, 500.0F, 0.9921875F, this.owner));
      actionBuilder.add(this.buildSpawnAction((byte)2, (short)1376, 1, 14, 833.3333F, 0.0F, this.owner));
      // configureAnimation applies factor 0.2 to the move animation, while the scale animation
      // after it is added plainly.
      DuelUtils.configureAnimation(actionBuilder, this.buildMoveAnimation(14, 2, 0.0F, 0.032F, 0.30004883F, 0.0F, 6), 0.2F);
      actionBuilder.add(this.buildScaleAnimation(14, 2, 0.016F, 0.128F, 0.19995117F, -0.19995117F, 1));
      actionBuilder.addStep(this.playEffect(688));
      actionBuilder.add(this.addControllerCopy(-1, 688, 0, 9, 8, 0.5F));
      actionBuilder.add(this.addControllerCopy(-1, 688, 1, 9, 8, 0.5F));
      actionBuilder.add(this.buildIconAction(0, 0.4F));
      actionBuilder.endGroup();
      actionBuilder.endGroup();
      actionBuilder.beginGroup();
      // A bare float 0.6 is added ahead of the nested group, as 1.0 is added ahead of the spawn
      // group below.
      actionBuilder.add(0.6F);
      actionBuilder.beginGroup();
      actionBuilder.add(this.buildIconAction(1, 0.4F));
      actionBuilder.add(this.buildFadeOutAction(16, 1));
      actionBuilder.addStep(this.playEffect(421));
      actionBuilder.add(this.addControllerCopy(-1, 421, 1, 11, 8, 0.5F));
      actionBuilder.endGroup();
      actionBuilder.endGroup();
      actionBuilder.beginGroup();
      actionBuilder.add(1.0F);
      actionBuilder.beginGroup();
      // Three spawns of the same id, staggered 83.333 apart, each with a different final value.
      actionBuilder.add(this.buildSpawnAction((byte)2, (short)1420, 2, 16, 0.0F, 0.78125F, this.owner));
      actionBuilder.add(this.buildSpawnAction((byte)2, (short)1420, 2, 16, 83.333336F, 0.703125F, this.owner));
      actionBuilder.add(this.buildSpawnAction((byte)2, (short)1420, 2, 16, 166.66667F, 0.9921875F, this.owner));
      actionBuilder.add(this.buildSpawnAction((byte)2, (short)1568, 1, 16, 0.0F, 0.9921875F, this.owner));
      actionBuilder.add(this.buildMoveAnimation(16, 2, 0.0F, 0.032F, 0.30004883F, 0.0F, 6));
      actionBuilder.endGroup();
      actionBuilder.endGroup();
      actionBuilder.endGroup();
      actionBuilder.beginGroup();
      actionBuilder.add(this.buildPositionAction(0.25F, 0.0F));
      actionBuilder.add(this.buildFadeOutAction(16, 0));
      actionBuilder.endGroup();
      // This last group is opened and closed with nothing inside.
      actionBuilder.beginGroup();
      actionBuilder.endGroup();
      this.currentAction = actionBuilder;
      SceneContext context = this.context;
      actionBuilder.attachTo(context.layer);
      context.play(this.currentAction);
      return this;
   }
}
