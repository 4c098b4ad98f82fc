/*
 * Scripts a visual buff effect for a battle unit. build() fills a SceneBuilder21 with four action
 * groups, each opened by beginGroup and closed by endGroup, mixing colour, icon, spawn,
 * controller, fade and scale actions; the last group is left empty. The builder then becomes the
 * scene's current action and is played through the shared scene context.
 */
package app.core;

public final class BuffTemplate extends Scene {
   @Override
   public final Scene build() {
      SceneBuilder21 builder = SceneBuilder21.create();
      builder.beginGroup();
      builder.add(this.buildColorAction(4, 0.0F, 1.0F, 0.075F, 0));
      builder.add(this.buildIconAction(0, 0.4F));
      builder.endGroup();
      builder.beginGroup();
      builder.add(this.buildColorFade(14, 1.0F, 0.0F, 0.75F, 32767));
      builder.add(this.buildSpawnAction((byte)2, (short)1486, 1, 14, 0.0F, 0.9375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1471, 2, 14, 0.0F, 0.703125F, this.owner));
      builder.setEffect(this.playEffect(363));
      builder.add(this.addControllerCopy(-1, 363, 0, 9, 8, 0.5F));
      builder.add(this.addControllerCopy(-1, 363, 1, 9, 8, 0.5F));
      builder.add(this.buildFadeOutAction(14, 1));
      builder.add(this.buildScaleAnimation(16, 2, 0.016F, 0.064F, -0.19995117F, 0.19995117F, 1));
      builder.endGroup();
      builder.beginGroup();
      builder.add(this.buildPositionAction(0.4F, 0.0F));
      builder.add(this.buildColorFade(14, 1.0F, 0.75F, 0.0F, 32767));
      builder.add(this.buildColorAction(4, 1.0F, 0.0F, 0.075F, 0));
      builder.add(this.buildFadeOutAction(14, 0));
      builder.endGroup();
      builder.beginGroup();
      builder.endGroup();
      // Stored before play so that currentAction and the argument passed to play refer to the same
      // builder.
      this.currentAction = builder;
      SceneContext context = this.context;
      builder.add(context.root);
      context.play(this.currentAction);
      return this;
   }

   public BuffTemplate(BattleUnit owner) {
      super(owner);
   }
}
