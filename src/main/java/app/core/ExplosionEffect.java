/*
 * Builds and starts this effect's action sequence on a SceneBuilder21. A first phase spawns four
 * actions with parameter 14, adds an icon action, fades and a scale animation, and adds a bare
 * 0.2F step. A second phase repeats the same spawn pattern with parameter 16 around a scaled pair,
 * then fades and positions. The builder is stored as currentAction, given the context's render
 * settings, and handed to context.play; build returns this scene.
 */
package app.core;

public final class ExplosionEffect extends Scene {
   public ExplosionEffect(BattleUnit unit) {
      super(unit);
   }

   @Override
   public final Scene build() {
      SceneBuilder21 builder = SceneBuilder21.create();
      builder.beginGroup();
      // The delays step by 200: 166.67 for the first two spawns, then 366.67 and 566.67 for the
      // later 1551 spawns.
      builder.add(buildSpawnAction((byte)2, (short)1731, 1, 14, 166.66667F, 0.546875F, owner));
      builder.add(buildSpawnAction((byte)2, (short)1551, 2, 14, 166.66667F, 0.390625F, owner));
      builder.add(buildSpawnAction((byte)2, (short)1551, 2, 14, 366.66666F, 0.390625F, owner));
      builder.add(buildSpawnAction((byte)2, (short)1551, 2, 14, 566.6667F, 0.390625F, owner));
      builder.add(buildIconAction(0, 0.4F));
      builder.add(buildFadeOutAction(14, 1));
      builder.endGroup();
      builder.beginGroup();
      builder.add(buildScaleAnimation(14, 2, 0.0F, 0.24F, -0.100097656F, 0.100097656F, 2));
      builder.endGroup();
      builder.beginGroup();
      builder.add(buildFadeOutAction(14, 0));
      builder.endGroup();
      builder.add(0.2F);
      builder.beginGroup();
      builder.add(buildIconAction(3, 0.4F));
      builder.add(buildFadeOutAction(16, 1));
      builder.endGroup();
      builder.endGroup();
      builder.endGroup();
      builder.beginGroup();
      ConversionUtils.drawPairScaled(builder, buildScaleAnimation(16, 2, 0.0F, 0.16F, -0.100097656F, 0.100097656F, 2), 0.08F);
      // The same four spawns as the first phase, with parameter 16 and delays starting at 0: 0, 0,
      // 200, 400.
      builder.add(buildSpawnAction((byte)2, (short)1731, 1, 16, 0.0F, 0.546875F, owner));
      builder.add(buildSpawnAction((byte)2, (short)1551, 2, 16, 0.0F, 0.390625F, owner));
      builder.add(buildSpawnAction((byte)2, (short)1551, 2, 16, 200.0F, 0.390625F, owner));
      builder.add(buildSpawnAction((byte)2, (short)1551, 2, 16, 400.0F, 0.390625F, owner));
      builder.endGroup();
      builder.endGroup();
      builder.endGroup();
      builder.beginGroup();
      builder.add(buildFadeOutAction(16, 0));
      builder.add(buildPositionAction(0.4F, 0.0F));
      builder.endGroup();
      builder.beginGroup();
      builder.endGroup();
      // currentAction must be set before play, which receives this field rather than the local
      // builder.
      currentAction = builder;
      builder.add(context.renderSettings);
      context.play(currentAction);
      return this;
   }
}
