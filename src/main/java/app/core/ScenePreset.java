/*
 * Builds and immediately plays a scripted sequence for a battle unit. The sequence holds spawn
 * actions, an effect, controller copies, scale animations, fades, an icon and a position action,
 * arranged in nested timed groups. The finished builder becomes currentAction, gets the context
 * clock added and is handed to the context to play.
 */
package app.core;

public final class ScenePreset extends Scene {
   @Override
   public final Scene build() {
      SceneBuilder21 builder = SceneBuilder21.create();
      builder.beginGroup();
      builder.endGroup();
      // This group stays open through the two nested groups below and closes only after both;
      // every beginGroup needs its matching endGroup.
      builder.beginGroup();
      builder.delay(0.6F);
      builder.add(buildSpawnAction((byte)2, (short)1726, 3, 14, 0.0F, 0.546875F, owner));
      builder.add(buildSpawnAction((byte)2, (short)1726, 3, 14, 666.6667F, 0.546875F, owner));
      builder.addEffect(playEffect(342));
      builder.add(addControllerCopy(-1, 342, 0, 9, 8, 0.5F));
      ConversionUtils.drawPair(builder, buildScaleAnimation(14, 2, 0.016F, 0.064F, 2.0F, 0.0F, 4));
      builder.add(buildSpawnAction((byte)2, (short)1420, 1, 16, 266.66666F, 0.9375F, owner));
      builder.add(buildFadeOutAction(16, 1));
      builder.add(buildIconAction(1, 0.4F));
      builder.beginGroup();
      builder.delay(0.32F);
      builder.beginGroup();
      builder.add(buildScaleAnimation(16, 2, 0.016F, 0.032F, 0.19995117F, -0.19995117F, 1));
      builder.add(addControllerCopy(-1, 342, 1, 11, 8, 0.5F));
      builder.endGroup();
      builder.endGroup();
      builder.endGroup();
      builder.beginGroup();
      builder.add(buildPositionAction(0.4F, 0.0F));
      builder.add(buildFadeOutAction(16, 0));
      builder.endGroup();
      builder.beginGroup();
      builder.endGroup();
      // currentAction is assigned before play, so it refers to the sequence being played.
      this.currentAction = builder;
      SceneContext sceneContext = this.context;
      builder.add(sceneContext.clock);
      sceneContext.play(this.currentAction);
      return this;
   }

   public ScenePreset(BattleUnit unit) {
      super(unit);
   }
}
