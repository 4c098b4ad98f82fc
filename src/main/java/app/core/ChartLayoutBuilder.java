/*
 * Builds and starts a fixed scripted sequence for the owning unit. Spawn, icon, fade, color,
 * strike, effect and controller steps are queued on one SceneBuilder21, which is then stored as
 * currentAction, attached to the context stage and played. Every argument is a constant, so each
 * build queues the same sequence.
 */
package app.core;

public final class ChartLayoutBuilder extends Scene {

  public ChartLayoutBuilder(BattleUnit unit) {
    super(unit);
  }

  @Override
  public final Scene build() {
    var builder = SceneBuilder21.create();
    builder.reset();
    // The first four spawns use code 1461. Their third argument alternates 1, 2, 1, 2, and their
    // fifth argument steps by 800/3: 0, 266.67, 533.33, 800. Their sixth argument falls from 0.99
    // to 0.3125.
    builder.add(buildSpawnAction((byte) 2,
        (short) 1461, 1, 14, 0.0f,
        0.9921875f, owner));
    builder.add(buildSpawnAction((byte) 2,
        (short) 1461, 2, 14, 266.66666f,
        0.625f, owner));
    builder.add(buildSpawnAction((byte) 2,
        (short) 1461, 1, 14, 533.3333f,
        0.46875f, owner));
    builder.add(buildSpawnAction((byte) 2,
        (short) 1461, 2, 14, 800.0f,
        0.3125f, owner));
    builder.add(buildIconAction(0, 0.4f));
    builder.add(buildFadeOutAction(14, 1));
    builder.add(buildColorAction(4,
        0.0f, 0.75f, 0.05f, 0));
    builder.add(buildSpawnAction((byte) 2,
        (short) 1407, 1, 14, 833.3333f,
        0.9375f, owner));
    builder.add(buildSpawnAction((byte) 2,
        (short) 1376, 1, 14, 2500.0f,
        0.0f, owner));
    builder.add(buildStrikeAction(1, 0, 800.0f, 1600.0f));
    builder.add(buildSpawnAction((byte) 2,
        (short) 1458, 2, 14, 2000.0f,
        0.9375f, owner));
    builder.add(playEffect(0x1b1));
    // Four controller copies for effect 0x1b1 differ only in their third argument, 0 to 3. The
    // fourth goes through ConversionUtils.drawPair with the builder instead of builder.add.
    builder.add(addControllerCopy(-1, 0x1b1,
        0, 9, 8, 0.5f));
    builder.add(addControllerCopy(-1, 0x1b1,
        1, 9, 8, 0.5f));
    builder.add(addControllerCopy(-1, 0x1b1,
        2, 9, 8, 0.5f));
    ConversionUtils.drawPair(builder, addControllerCopy(-1, 0x1b1,
        3, 9, 8, 0.5f));
    builder.add(buildColorAction(4,
        0.75f, 0.0f, 0.05f, 0));
    builder.add(buildFadeOutAction(14, 0));
    builder.add(buildPositionAction(0.4f, 0.0f));
    // The group is ended, the builder is reset and a group is ended again, all before the builder
    // is stored and played.
    builder.endGroup();
    builder.reset();
    builder.endGroup();
    // Assigned before play, so context.play receives this same builder. The method then returns
    // the scene, not the builder.
    currentAction = builder;
    builder.attach(context.stage);
    context.play(currentAction);
    return this;
  }
}
