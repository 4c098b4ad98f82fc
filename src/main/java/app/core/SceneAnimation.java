/*
 * Builds this scene's animation as two action groups in a pooled SceneBuilder21, then stores the
 * builder as currentAction, attaches it to the context clock and starts it. The first group mixes
 * spawn, icon, removal, color, effect, controller-copy, fade, move and scale actions, all created
 * by inherited builder methods with fixed arguments. The second group calls buildLoopAction for
 * slots 0 and 1 with true, the reverse of the false calls in the first group, followed by a fade,
 * a position action and a color action. build returns this scene, so calls can be chained.
 */
package app.core;

public final class SceneAnimation extends Scene
{
  public SceneAnimation(BattleUnit playerBattler)
  {
    super(playerBattler);
  }

  @Override
  public final Scene build()
  {
  SceneBuilder21 builder = SceneBuilder21.obtain();

  // Actions between beginGroup and endGroup form one group; this first group ends at endGroup
  // further down.
  builder.beginGroup();
  builder.add(buildSpawnAction((byte)2, (short)1423, 1, 16, 166.66667f, 0.78125f, this.owner));
  builder.add(buildIconAction(1, 0.4f));
  builder.addStep(buildRemoveAction(29));
  builder.addStep(buildLoopAction(2, true));

  // The color action is passed through ConversionUtils.drawPair instead of add, as are the scale
  // action below and, via drawPairAndFlush, the last color action.
  ConversionUtils.drawPair(builder, buildColorAction(4, 0.0f, 0.9375f, 0.025f, 0));

  builder.add(buildSpawnEffectAction(4, 24, 0, 1.44f));
  builder.addStep(buildLoopAction(0, false));
  builder.addStep(buildLoopAction(1, false));

  builder.add(buildColorAction(3, 0.8125f, 0.0f, 0.025f, 0));

  builder.add(buildSpawnAction((byte)2, (short)1475, 1, 16, 0, 0.9375f, this.owner));
  builder.add(buildSpawnAction((byte)2, (short)1475, 1, 16, 333.33334f, 0.9375f, this.owner));
  builder.add(buildSpawnAction((byte)2, (short)1475, 1, 16, 500, 0.46875f, this.owner));
  builder.add(buildSpawnAction((byte)2, (short)1475, 1, 16, 666.6667f, 0.3125f, this.owner));
  builder.add(buildSpawnAction((byte)2, (short)1475, 1, 16, 833.3333f, 0.078125f, this.owner));

  builder.add(buildSpawnAction((byte)2, (short)1420, 2, 16, 166.66667f, 0.859375f, this.owner));
  builder.add(buildSpawnAction((byte)2, (short)1420, 2, 16, 250, 0.859375f, this.owner));
  builder.add(buildSpawnAction((byte)2, (short)1420, 2, 16, 333.33334f, 0.859375f, this.owner));
  builder.add(buildSpawnAction((byte)2, (short)1420, 2, 16, 416.66666f, 0.859375f, this.owner));
  builder.add(buildSpawnAction((byte)2, (short)1420, 2, 16, 500, 0.859375f, this.owner));

  builder.addStep(playEffect(545));
  builder.add(addControllerCopy(-1, 545, 0, 11, 8, 0.5f));
  builder.add(addControllerCopy(-1, 545, 1, 11, 8, 0.5f));
  builder.add(addControllerCopy(-1, 545, 2, 11, 8, 0.5f));

  builder.add(buildFadeOutAction(16, 1));

  builder.add(buildMoveAnimation(16, 2, 0.016f, 0.016f, 0.19995117f, 0f, 16));

  ConversionUtils.drawPair(builder, buildScaleAnimation(16, 2, 0.016f, 0.032f, -0.19995117f, 0.19995117f, 4));

  builder.add(buildColorAction(3, 0, 0.9375f, 0.025f, 0));

  builder.endGroup();

  // Second group; it ends with drawPairAndFlush instead of endGroup.
  builder.beginGroup();
  builder.addStep(buildLoopAction(0, true));
  builder.addStep(buildLoopAction(1, true));
  builder.add(buildFadeOutAction(16, 0));
  builder.add(buildPositionAction(0.4f, 0));

  ConversionUtils.drawPairAndFlush(builder, buildColorAction(2, 0.9375f, 0.0f, 0.025f, 0));

  // Stored before attach and play so that the scene holds the action being played.
  this.currentAction = builder;

  // The context is cast to SceneContext because attach needs its clock and play is called on it.
  SceneContext context = (SceneContext)this.context;
  builder.attach(context.clock);
  context.play(this.currentAction);
  return this;
  }
}
