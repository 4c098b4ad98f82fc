/*
 * build lays out effect 381 as a timed sequence: controller copies, spawn and strike actions, then
 * alternating color steps and fades spaced 0.32 apart from 0.32 to 1.6, followed by a separate
 * position step. It stores the sequence as currentAction, appends the context's updater last,
 * starts it on the context and returns this.
 */
package app.core;

// Assembles the effect scene and hands it to the host
public final class LevelTwoBuilder extends SpellParticles {

  public LevelTwoBuilder(BattleUnit unit) {
    super(unit);
  }

  @Override
  public SpellParticles build() {
    SceneBuilder21 builder = SceneBuilder21.create();

    builder.push();
    builder.addAction(buildIconAction(0, 0.4f));
    builder.add(playEffect(381));
    builder.addAction(addControllerCopy(-1, 0x17D, 0, 9, 8, 0.625F));
    builder.addAction(addControllerCopy(-1, 0x17D, 1, 9, 8, 0.625F));
    // The color actions alternate between 0 to 0.5 and 0.5 to 0, and the fades do the same, so the
    // value swings back and forth across the sequence.
    builder.addAction(buildColorAction(4, 0.0F, 0.5F, 0.05F, 32767));
    builder.addAction(buildSpawnAction((byte) 2, (short) 1540, 1, 14, 0.0F, 0.859375F, owner));
    builder.addAction(buildSpawnAction((byte) 2, (short) 1376, 1, 14, 2166.6667F, 0.0F, owner));
    builder.addAction(buildStrikeAction(1, 1, 1440.0F, 640.0F));
    builder.addAction(buildSpawnAction((byte) 2, (short) 1541, 2, 14, 0.0F, 0.8984375F,owner));
    builder.addAction(buildSpawnAction((byte) 2, (short) 1376, 2, 14, 750.0F, 0.0F, owner));
    builder.addAction(addControllerCopy(-1, 0x17D, 2, 9, 8, 0.5F));
    builder.addAction(addControllerCopy(-1, 0x17D, 3, 9, 8, 0.5F));

    DuelUtils.configureAnimation(builder, buildColorFade(14, 0.25F, 0.0F, 0.5F, 32767), 0.32F);
    builder.addAction(buildColorFade(14, 0.5F, 0.5F, 0.0F, 32767));
    // The scaled pairs sit at 0.64, 0.96, 1.28 and 1.6, each 0.32 after the last, following the
    // 0.32 animation above.
    ConversionUtils.drawPairScaled(builder, buildColorAction(4, 0.5F, 0.0F, 0.05F, 32767), 0.64F);
    builder.addAction(buildColorAction(4, 0.0F, 0.5F, 0.05F, 32767));
    // Controller copies 2 and 3 are added again at each new cycle.
    builder.addAction(addControllerCopy(-1, 0x17D, 2, 9, 8, 0.5F));
    builder.addAction(addControllerCopy(-1, 0x17D, 3, 9, 8, 0.5F));
    ConversionUtils.drawPairScaled(builder, buildColorFade(14, 0.5F, 0.0F, 0.5F, 32767), 0.96F);
    builder.addAction(buildColorAction(4, 0.5F, 0.0F, 0.05F, 32767));
    ConversionUtils.drawPairScaled(builder, buildColorFade(14, 0.5F, 0.5F, 0.0F, 32767), 1.28F);
    builder.addAction(buildColorAction(4, 0.0F, 0.5F, 0.05F, 32767));
    builder.addAction(addControllerCopy(-1, 0x17D, 2, 9, 8, 0.5F));
    builder.addAction(addControllerCopy(-1, 0x17D, 3, 9, 8, 0.5F));
    ConversionUtils.drawPairScaled(builder, buildColorFade(14, 0.5F, 0.0F, 0.5F, 32767), 1.6F);
    builder.addAction(buildColorAction(4, 0.5F, 0.0F, 0.05F, 32767));
    builder.addAction(buildColorFade(14, 0.5F, 0.5F, 0.0F, 32767));

    builder.pop();
    builder.pop();
    builder.pop();

    builder.push();
    builder.addAction(buildPositionAction(0.4f, 0.0f));
    builder.pop();

    builder.push();
    builder.pop();

    this.currentAction = builder;
    SceneContext host = this.context;
    builder.add(host.updater);
    host.play(this.currentAction);
    return this;
  }
}
