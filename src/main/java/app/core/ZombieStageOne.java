/*
 * Records a scene into a SceneBuilder21 and plays it. First comes an icon action, then spawns,
 * strikes, effect 349 and its controller copies with a fade and a scale, then a fade and a
 * position action.
 */
package app.core;

public final class ZombieStageOne
extends Scene
{

 public ZombieStageOne(BattleUnit p)
 {
  super(p);
 }

 @Override public final Scene build()
 {
  SceneBuilder21 recorder;
  BaseTween g1;

  recorder = SceneBuilder21.create();
  recorder.beginGroup();
  recorder.add(buildIconAction(1, 0.4f));
  recorder.endGroup();

  recorder.beginGroup();
  recorder.add(buildSpawnAction((byte) 2, (short)1425, 1, 16, 0f, 0.859375f, owner));
  recorder.add(buildStrikeAction(1, 1, 800f, 160f));
  recorder.add(buildSpawnAction((byte) 2, (short)1376, 1, 16, 1000f, 0f, owner));
  recorder.add(buildStrikeAction(1, 0, 0f, 320f));
  recorder.add(buildSpawnAction((byte) 2, (short)1421, 2, 16, 333.33334f, 0.9375f, owner));
  recorder.add(buildSpawnAction((byte) 2, (short)1420, 2, 16, 500f, 0.9375f, owner));
  recorder.add(playEffect(349));
  // The index 3 copy goes through DuelUtils.configureAnimation with 0.04, and the index 1 copy
  // through drawPairScaled with 0.14. Indices 2 and 0 are added directly.
  g1 = addControllerCopy(-1, 349, 3, 11, 8, 0.5f);
  DuelUtils.configureAnimation(recorder, g1, 0.04f);
  ConversionUtils.drawPairScaled(recorder, addControllerCopy(-1, 349, 1, 11, 8, 0.5f), 0.14f);
  recorder.add(addControllerCopy(-1, 349, 2, 11, 8, 0.5f));
  recorder.add(addControllerCopy(-1, 349, 0, 11, 8, 0.5f));
  recorder.add(buildFadeOutAction(16, 1));
  recorder.add(buildScaleAnimation(16, 2, 0.016f, 0.048f, -0.19995117f, 0.19995117f, 1));
  recorder.endGroup();
  recorder.endGroup();
  recorder.endGroup();

  recorder.beginGroup();
  recorder.add(buildFadeOutAction(16, 0));
  ConversionUtils.drawPairAndFlush(recorder, buildPositionAction(0.4f, 0f));

  // Render settings come from the context and are appended last.
  currentAction = recorder;
  currentAction.add(context.renderSettings);
  context.play(currentAction);
  return this;
 }
}
