/*
 * Intro battle animation that can't be skipped: build queues two spawns, a strike, effect 444 and
 * its controller copy in one group, then plays it through the context.
 */
package app.core;

public final class IntroScene4 extends Scene {
  @Override
  public final boolean canSkip(boolean force) {
    // Ignores force, so even a forced skip is refused.
    return false;
  }

  @Override
  public final Scene build() {
    SceneBuilder21 builder = SceneBuilder21.create();

    builder.beginGroup();
      builder.add(buildSpawnAction((byte) 2, (short) 1713, 1, 14, 0.0f, 0.9375f, owner));
      builder.add(buildSpawnAction((byte) 2, (short) 1376, 1, 14, 1666.6666f, 0.0f, owner));
      builder.add(buildStrikeAction(1, 1, 1120.0f, 480.0f));
      builder.addEffect(playEffect(444));
      builder.add(addControllerCopy(-1, 444, 0, 9, 8, 0.5f));
    builder.endGroup();
    currentAction = builder;

    builder.add(context.resources);
    context.play(currentAction);
    return this;
  }

  public IntroScene4(BattleUnit context) {
    super(context);
  }
}
