/*
 * Scene whose build assembles a fixed timeline and plays it at once. The first group spawns two
 * effects 1083.3334 apart, plays effect 0x169 with four controller copies, and runs a color step
 * up and back down. A group with the 0 fade follows, then an empty group.
 */
package app.core;

/** Scene that builds and plays a fixed effect sequence. */
public final class StageThreeScene extends Scene {
  @Override
  public final Scene build() {
    SceneBuilder21 builder = SceneBuilder21.create();
    builder.begin();
    // Fade (14, 1) is reversed by buildPositionAction (14, 0) in the next group.
    builder.add(buildFadeOutAction(14, 1));
    builder.add(buildSpawnAction((byte) 2, (short) 1533, 1, 14, 0f, 0.9375f, owner));
    builder.add(buildSpawnAction((byte) 2, (short) 1505, 2, 14, 1083.3334f, 0.9375f, owner));
    builder.attach(playEffect(0x169));
    // Copy index 1 uses 1.25, where indices 0, 2 and 3 use 1.
    builder.add(addControllerCopy(-1, 0x169, 1, 0, 0, 1.25f));
    builder.add(addControllerCopy(-1, 0x169, 0, 0, 0, 1f));
    builder.add(addControllerCopy(-1, 0x169, 2, 0, 0, 1f));
    builder.add(addControllerCopy(-1, 0x169, 3, 0, 0, 1f));
    // The rising color step goes through configureAnimation with 1.8; the falling one is added
    // directly.
    DuelUtils.configureAnimation(builder, buildColorAction(4, 0f, 1f, 0.05f, 0), 1.8f);
    builder.add(buildColorAction(4, 1f, 0f, 0.05f, 0));
    builder.add(buildPositionAction(0.4f, 0f));
    builder.end();
    builder.end();
    builder.end();
    builder.begin();
    builder.add(buildFadeOutAction(14, 0));
    builder.end();
    builder.begin();
    builder.end();
    currentAction = builder;
    SceneContext ctx = this.context;
    builder.add(ctx.defaultLayer);
    ctx.play(currentAction);
    return this;
  }

  public StageThreeScene(BattleUnit p0) {
    super(p0);
  }
}
