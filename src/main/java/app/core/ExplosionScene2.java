/*
 * Builds an explosion battle animation in one main group: four waves of spawns of sprite 1437,
 * each followed by a move animation, then a final move, a hide and a position action. The builder
 * is stored as currentAction, given the context's resources and played.
 */
package app.core;

public final class ExplosionScene2 extends Scene {
  public ExplosionScene2(BattleUnit context) {
    super(context);
  }

  @Override
  public final Scene build() {
    SceneBuilder21 builder = SceneBuilder21.create();

    builder.beginGroup();
      builder.add(buildIconAction(0, 0.4f));
    builder.endGroup();
    builder.beginGroup();
      // First wave: two spawns 266.67 apart, finished by a move animation set up through
      // DuelUtils.
      builder.add(buildSpawnAction((byte) 2, (short) 1437, 5, 2, 0.0f, 0.9921875f, owner));
      builder.add(buildSpawnAction((byte) 2, (short) 1437, 5, 2, 266.66666f, 0.9921875f, owner));
      DuelUtils.configureAnimation(builder, buildMoveAnimation(14, 3, 0.0f, 0.064f, 0.5f, 0.0f, 2), 0.64f);
      // Shown here and hidden again after the last move, so 14 is visible only during the waves.
      builder.addEffect(buildVisibilityAction(14, true));

      builder.add(buildSpawnAction((byte) 2, (short) 1437, 5, 2, 0.0f, 0.9921875f, owner));
      // Later waves add one spawn each, with offsets stepping by 200, 133.33 and 66.67.
      builder.add(buildSpawnAction((byte) 2, (short) 1437, 5, 2, 200.0f, 0.9921875f, owner));
      builder.add(buildSpawnAction((byte) 2, (short) 1437, 5, 2, 400.0f, 0.9921875f, owner));
      // Move animations after the first go through drawPairScaled, with scales rising 1.36, 2.0,
      // 2.4.
      ConversionUtils.drawPairScaled(builder, buildMoveAnimation(14, 3, 0.0f, 0.048f, 1.0f, 0.0f, 3), 1.36f);

      builder.add(buildSpawnAction((byte) 2, (short) 1437, 5, 2, 0.0f, 0.9921875f, owner));
      builder.add(buildSpawnAction((byte) 2, (short) 1437, 5, 2, 133.33333f, 0.9921875f, owner));
      builder.add(buildSpawnAction((byte) 2, (short) 1437, 5, 2, 266.66666f, 0.9921875f, owner));
      builder.add(buildSpawnAction((byte) 2, (short) 1437, 5, 2, 400.0f, 0.9921875f, owner));
      ConversionUtils.drawPairScaled(builder, buildMoveAnimation(14, 3, 0.0f, 0.032f, 1.5f, 0.0f, 4), 2.0f);

      builder.add(buildSpawnAction((byte) 2, (short) 1437, 5, 2, 0.0f, 0.9921875f, owner));
      builder.add(buildSpawnAction((byte) 2, (short) 1437, 5, 2, 66.666664f, 0.9921875f, owner));
      builder.add(buildSpawnAction((byte) 2, (short) 1437, 5, 2, 133.33333f, 0.9921875f, owner));
      builder.add(buildSpawnAction((byte) 2, (short) 1437, 5, 2, 200.0f, 0.9921875f, owner));
      builder.add(buildSpawnAction((byte) 2, (short) 1437, 5, 2, 266.66666f, 0.9921875f, owner));
      ConversionUtils.drawPairScaled(builder, buildMoveAnimation(14, 3, 0.0f, 0.016f, 2.0f, 0.0f, 5), 2.4f);

      builder.add(buildMoveAnimation(14, 1, 0.0f, 0.0f, 0.0f, -32.0f, 0));
      builder.addEffect(buildVisibilityAction(14, false));
      builder.add(buildPositionAction(0.25f, 0.0f));
    builder.endGroup();
    builder.endGroup();
    builder.endGroup();
    builder.beginGroup();
    builder.endGroup();
    currentAction = builder;

    // Resources are added after currentAction is set, and play runs last.
    builder.add(context.resources);
    context.play(currentAction);
    return this;
  }
}
