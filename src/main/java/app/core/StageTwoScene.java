/*
 * Scene offering two fixed timelines, each stored in currentAction, added to the default layer and
 * played immediately. asSelf ramps colors up to 0.8125 and back around spawns, two strike steps
 * and effect 308. build starts from buildFloatValue(0.6f) and toggles loops around spawns and
 * effect 0x135. Some steps go through ConversionUtils.drawPair instead of add.
 */
package app.core;

/** Scene with two fixed effect sequences. */
public final class StageTwoScene extends Scene {
  @Override
  public final Scene asSelf() {
    SceneBuilder21 builder = SceneBuilder21.create();
    builder.begin();
    // This 0 to 0.8125 color step is reversed by the 0.8125 to 0 step near the end of asSelf.
    builder.add(buildColorAction(4, 0f, 0.8125f, 0.025f, 0));
    builder.add(buildIconAction(0, 0.4f));
    builder.end();
    builder.begin();
    // Color fade 14 runs up, down, then up and down again; the second pair passes 32767 where the
    // first passes 0.
    builder.add(buildColorFade(14, 0.25f, 0f, 0.8125f, 0));
    builder.add(buildSpawnAction((byte) 2, (short) 1407, 1, 14, 0f, 0.9375f, owner));
    builder.add(buildSpawnAction((byte) 2, (short) 1376, 1, 14, 1000f, 0f, owner));
    builder.add(buildStrikeAction(1, 0, 0f, 960f));
    builder.add(buildStrikeAction(1, 1, 0f, 960f));
    builder.attach(playEffect(308));
    ConversionUtils.drawPair(builder, addControllerCopy(-1, 308, 0, 9, 8, 0.5f));
    ConversionUtils.drawPair(builder, buildColorFade(14, 0.25f, 0.8125f, 0f, 0));
    builder.add(buildColorFade(14, 0.25f, 0f, 0.8125f, 32767));
    builder.add(buildSpawnAction((byte) 2, (short) 1358, 1, 14, 0f, 0.9375f, owner));
    ConversionUtils.drawPair(builder, buildSpawnAction((byte) 2, (short) 1358, 2, 14, 500f, 0.46875f, owner));
    builder.add(buildColorFade(14, 0.25f, 0.8125f, 0f, 32767));
    builder.add(buildColorAction(4, 0.8125f, 0f, 0.025f, 0));
    ConversionUtils.drawPair(builder, buildPositionAction(0.4f, 0f));
    currentAction = builder;
    SceneContext ctx = this.context;
    builder.add(ctx.defaultLayer);
    ctx.play(currentAction);
    return this;
  }

  @Override
  public final Scene build() {
    // The builder comes from buildFloatValue(0.6f) rather than create(), and its speed is set to
    // the same 0.6 after the second group closes.
    SceneBuilder21 builder = ViewUtils3.buildFloatValue(0.6f);
    builder.attach(buildRemoveAction(30));
    // Loop 2 is switched on here. Loops 0 and 1 are switched off once effect 0x135 starts and back
    // on in the final group.
    builder.attach(buildLoopAction(2, true));
    builder.add(buildColorAction(4, 0f, 1f, 0.025f, 0));
    builder.add(buildTintAction(14, 3));
    builder.end();
    builder.begin();
    builder.add(buildColorAction(3, 1f, 0f, 0.05f, 0));
    // Spawns in this group start at 166.66667, 1333.3334 and 750; the 1376 spawn is the latest, at
    // 1333.3334.
    builder.add(buildSpawnAction((byte) 2, (short) 1505, 1, 14, 166.66667f, 0.9375f, owner));
    builder.add(buildSpawnAction((byte) 2, (short) 1510, 2, 2, 166.66667f, 0.9375f, owner));
    builder.add(buildSpawnAction((byte) 2, (short) 1376, 2, 2, 1333.3334f, 0f, owner));
    builder.add(buildStrikeAction(2, 1, 800f, 480f));
    builder.add(buildSpawnAction((byte) 2, (short) 1537, 1, 16, 750f, 0.546875f, owner));
    builder.add(buildSpawnAction((byte) 2, (short) 1424, 2, 16, 750f, 0.9921875f, owner));
    builder.attach(playEffect(0x135));
    builder.attach(buildLoopAction(0, false));
    builder.attach(buildLoopAction(1, false));
    builder.add(buildSpawnEffectAction(4, 30, 0, 1.44f));
    builder.add(addControllerCopy(-1, 0x135, 2, 9, 11, 0.5f));
    builder.add(addControllerCopy(-1, 0x135, 4, 9, 11, 0.5f));
    builder.add(addControllerCopy(-1, 0x135, 5, 9, 8, 0.5f));
    // Controller copy index 1 goes through configureAnimation with 0.4; indices 2, 4 and 5 are
    // added directly.
    DuelUtils.configureAnimation(builder, addControllerCopy(-1, 0x135, 1, 9, 8, 0.5f), 0.4f);
    builder.add(buildIconAction(1, 0.4f));
    builder.end();
    builder.end();
    builder.endGroup();
    builder.setSpeed(0.6f);
    builder.begin();
    builder.add(addControllerCopy(-1, 0x135, 0, 11, 8, 0.5f));
    // Fade 16 is set with 1 here and with 0 in the final group.
    builder.add(buildFadeOutAction(16, 1));
    builder.add(buildScaleAnimation(16, 2, 0.032f, 0.064f, 0.19995117f, -0.19995117f, 1));
    builder.add(buildColorAction(3, 0f, 1f, 0.025f, 0));
    builder.end();
    builder.end();
    builder.end();
    builder.begin();
    builder.attach(buildLoopAction(0, true));
    builder.attach(buildLoopAction(1, true));
    builder.add(buildColorAction(2, 1f, 0f, 0.025f, 0));
    builder.add(buildTintAction(14, 4));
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

  public StageTwoScene(BattleUnit p0) {
    super(p0);
  }
}
