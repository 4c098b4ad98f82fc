/*
 * Scene that assembles a fixed action sequence with a fresh builder, adding actions between group
 * markers, then plays it on the scene context.
 */
package app.core;

public final class SceneBuilderA extends Scene {
   @Override
   public final Scene build() {
      // Builds consecutive groups, stores the builder in currentAction, binds it to the host anchor and
      // installs it. Returns this for chaining.
      SceneBuilder21 builder = SceneBuilder21.create();
      builder.beginGroup();
      builder.add(buildIconAction(1, 0.4F));
      builder.endGroup();
      builder.beginGroup();
      builder.setEffect(playEffect(242));
      builder.add(addControllerCopy(-1, 242, 0, 11, 8, 0.75F));
      builder.add(addControllerCopy(-1, 242, 1, 11, 8, 0.75F));
      builder.add(buildFadeOutAction(16, 1));
      builder.add(buildSpawnAction((byte) 2, (short) 1718, 1, 16, 0.0F, 0.8984375F, owner));
      DuelUtils.configureAnimation(builder, buildSpawnAction((byte) 2, (short) 1458, 2, 16, 666.6667F, 0.9375F, owner), 0.6F);
      // The two color fades share duration and code but swap start and end values, rising from 0.0
      // to 0.5 and back.
      builder.add(buildColorFade(16, 3.25F, 0.0F, 0.5F, 990));
      builder.add(buildColorFade(16, 3.25F, 0.5F, 0.0F, 990));
      builder.add(buildScaleAnimation(16, 2, 0.032F, 0.016F, 0.020019531F, -0.020019531F, 6));
      builder.endGroup();
      builder.endGroup();
      builder.endGroup();
      builder.beginGroup();
      builder.add(buildPositionAction(0.4F, 0.0F));
      builder.add(buildFadeOutAction(16, 0));
      builder.endGroup();
      // An empty group is added last, before the context anchor is appended.
      builder.beginGroup();
      builder.endGroup();
      // currentAction must be assigned before setScene, which receives it.
      currentAction = builder;
      SceneContext unit = this.context;
      // The anchor is added after the whole sequence, so it is the builder's final item when play
      // receives it.
      builder.add(unit.anchor);
      unit.play(currentAction);
      return this;
   }

   public SceneBuilderA(BattleUnit battleUnit) {
      super(battleUnit);
   }
}
