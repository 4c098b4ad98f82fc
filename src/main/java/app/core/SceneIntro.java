/*
 * Builds and plays an opening animation for the owner. Inside one group it shows icon 0, spawns
 * four items with staggered fifth arguments, enables fade-out 14, starts effect 374 with four
 * controller copies, and fades the colour from 0 up to 0.75 and back. A second group disables the
 * fade-out and positions the scene before the builder is stored, given the clock and played.
 */
package app.core;

public final class SceneIntro extends Scene {
  public SceneIntro(BattleUnit owner) {
    super(owner);
  }

  @Override
  public final Scene build() {
    SceneBuilder21 builder = SceneBuilder21.create();
    builder.beginGroup();
    builder.append(buildIconAction(0, 0.4F));
    builder.append(buildSpawnAction((byte) 2, (short) 1452, 1, 14, 0.0F, 0.9375F, this.owner));
    builder.append(buildSpawnAction((byte) 2, (short) 1729, 1, 14, 500.0F, 0.8984375F, this.owner));
    builder.append(buildSpawnAction((byte) 2, (short) 1376, 1, 14, 1500.0F, 0.0F, this.owner));
    builder.append(buildSpawnAction((byte) 2, (short)1358, 2, 14, 1333.3334F, 0.9375F, this.owner));
    // Fade-out 14 is set to 1 here and reset to 0 in the second group.
    builder.append(buildFadeOutAction(14, 1));
    builder.attach(playEffect(374));
    builder.append(addControllerCopy(-1, 374, 0, 9, 8, 0.5F));
    builder.append(addControllerCopy(-1, 374, 1, 9, 8, 0.5F));
    builder.append(addControllerCopy(-1, 374, 2, 9, 8, 0.5F));
    BaseTween action = addControllerCopy(-1, 374, 3, 9, 8, 0.5F);
    DuelUtils.configureAnimation(builder, action, 1.2F);
    // Both colour fades pass 32767 as the last argument and differ only in direction, 0.0 to 0.75
    // and then 0.75 to 0.0.
    action = buildColorFade(14, 0.5F, 0.0F, 0.75F, 32767);
    ConversionUtils.drawPairScaled(builder, action, 1.8F);
    action = buildColorFade(14, 0.5F, 0.75F, 0.0F, 32767);
    builder.append(action);
    builder.endGroup();
    builder.endGroup();
    builder.endGroup();
    builder.beginGroup();
    builder.append(buildFadeOutAction(14, 0));
    action = buildPositionAction(0.4F, 0.0F);
    ConversionUtils.drawPairAndFlush(builder, action);
    this.currentAction = builder;
    SceneContext context = this.context;
    builder.add(context.clock);
    context.play(this.currentAction);
    return this;
  }
}
