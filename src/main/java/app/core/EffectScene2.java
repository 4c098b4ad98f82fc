/*
 * Builds a battle animation and starts it: build fills a SceneBuilder21 with grouped icon, effect,
 * controller-copy, spawn and position actions, stores it as currentAction, adds the context's
 * resources and passes it to context.play.
 */
package app.core;

public final class EffectScene2 extends Scene {
  public EffectScene2(BattleUnit context) {
    super(context);
  }

  @Override
  public final Scene build() {
    SceneBuilder21 builder = SceneBuilder21.create();

    builder.beginGroup();
      builder.add(buildIconAction(0, 0.4f));
    builder.endGroup();
    builder.beginGroup();
      builder.addEffect(playEffect(277));
      builder.add(addControllerCopy(-1, 277, 3, 9, 8, 0.5f));
      DuelUtils.configureAnimation(builder, addControllerCopy(-1, 277, 0, 9, 8, 0.5f), 0.2f);
      ConversionUtils.drawPairScaled(builder, addControllerCopy(-1, 277, 1, 9, 8, 0.5f), 0.6f);
      builder.add(addControllerCopy(-1, 277, 2, 9, 8, 0.5f));
      builder.add(buildSpawnAction((byte) 2, (short) 1472, 1, 14, 0.0f, 0.78125f, owner));
      builder.add(buildSpawnAction((byte) 2, (short) 1473, 2, 14, 333.33334f, 0.78125f, owner));
    builder.endGroup();
    builder.endGroup();
    builder.endGroup();
    builder.beginGroup();
      builder.add(buildPositionAction(0.4f, 0.0f));
    builder.endGroup();
    builder.beginGroup();
    builder.endGroup();
    currentAction = builder;

    // Resources are added to the finished builder, and play runs last so it gets the complete
    // scene.
    builder.add(context.resources);
    context.play(currentAction);
    return this;
  }
}
