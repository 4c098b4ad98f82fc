/*
 * Scene whose build assembles a fixed timeline and plays it immediately. The timeline has an icon
 * step group, then a large spawn-and-effect group, then a group with the 0 fade and a position
 * step, then a trailing empty group. The builder is stored in currentAction before it is added to
 * the default layer and played.
 */
package app.core;

/** Scene that builds and plays a fixed effect sequence. */
public final class StageOneScene extends Scene {
  @Override
  public final Scene build() {
    SceneBuilder21 builder = SceneBuilder21.create();
    builder.begin();
    builder.add(buildIconAction(1, 0.4f));
    builder.end();
    builder.begin();
    // Effect 1452 spawns four times, 166.66667 apart, from 0 to 500. Effect 1420 spawns nine
    // times, 83.333336 apart, from 0 to 666.6667.
    builder.add(buildSpawnAction((byte) 2, (short) 1452, 1, 16, 0f,         0.859375f, owner));
    builder.add(buildSpawnAction((byte) 2, (short) 1452, 1, 16, 166.66667f, 0.859375f, owner));
    builder.add(buildSpawnAction((byte) 2, (short) 1452, 1, 16, 333.33334f, 0.859375f, owner));
    builder.add(buildSpawnAction((byte) 2, (short) 1452, 1, 16, 500f,       0.859375f, owner));
    builder.add(buildSpawnAction((byte) 2, (short) 1420, 2, 16, 0f,         0.859375f, owner));
    builder.add(buildSpawnAction((byte) 2, (short) 1420, 2, 16, 83.333336f, 0.859375f, owner));
    builder.add(buildSpawnAction((byte) 2, (short) 1420, 2, 16, 166.66667f, 0.859375f, owner));
    builder.add(buildSpawnAction((byte) 2, (short) 1420, 2, 16, 250f,       0.859375f, owner));
    builder.add(buildSpawnAction((byte) 2, (short) 1420, 2, 16, 333.33334f, 0.859375f, owner));
    // These two 1420 spawns pass 0.78125 and 0.9375 in place of 0.859375, the value every other
    // spawn here passes.
    builder.add(buildSpawnAction((byte) 2, (short) 1420, 2, 16, 416.66666f, 0.78125f, owner));
    builder.add(buildSpawnAction((byte) 2, (short) 1420, 2, 16, 500f,       0.9375f, owner));
    builder.add(buildSpawnAction((byte) 2, (short) 1420, 2, 16, 583.3333f,  0.859375f, owner));
    builder.add(buildSpawnAction((byte) 2, (short) 1420, 2, 16, 666.6667f,  0.859375f, owner));
    builder.attach(playEffect(0x23D));
    // Two controller copies of effect 0x23D, at indices 0 and 1, share all their other arguments.
    builder.add(addControllerCopy(-1, 0x23D, 0, 11, 8, 0.5f));
    builder.add(addControllerCopy(-1, 0x23D, 1, 11, 8, 0.5f));
    // Fade (16, 1) here is reversed by buildPositionAction (16, 0) in the next group.
    builder.add(buildFadeOutAction(16, 1));
    builder.add(buildScaleAnimation(16, 2, 0.016f, 0.032f, 0.19995117f, -0.19995117f, 5));
    builder.end();
    builder.begin();
    builder.add(buildFadeOutAction(16, 0));
    builder.add(buildPositionAction(0.4f, 0f));
    builder.end();
    builder.begin();
    builder.end();
    currentAction = builder;
    SceneContext ctx = this.context;
    builder.add(ctx.defaultLayer);
    ctx.play(currentAction);
    return this;
  }

  public StageOneScene(BattleUnit p0) {
    super(p0);
  }
}
