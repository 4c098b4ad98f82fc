/*
 * Records and plays a scene: an icon action with a color action from 0 to 0.8125, two spawns,
 * effect 337 and three controller copies. The reverse color action follows, together with a
 * position action.
 */
package app.core;

public final class ZombieStageTwo
extends Scene
{

 public ZombieStageTwo(BattleUnit p)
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
  ConversionUtils.drawPair(recorder, buildColorAction(4, 0f, 0.8125f, 0.025f, 0));
  recorder.add(buildSpawnAction((byte) 2, (short)1473, 1, 16, 0f, 0.9375f, owner));
  recorder.add(buildSpawnAction((byte) 2, (short)1505, 2, 16, 666.6667f, 0.9375f, owner));
  recorder.add(playEffect(337));
  recorder.add(addControllerCopy(-1, 337, 1, 11, 8, 0.5f));
  // The index 0 copy goes through configureAnimation with 0.04, and indices 1 and 2 are added
  // directly.
  g1 = addControllerCopy(-1, 337, 0, 11, 8, 0.5f);
  DuelUtils.configureAnimation(recorder, g1, 0.04f);
  recorder.add(addControllerCopy(-1, 337, 2, 11, 8, 0.5f));
  recorder.endGroup();
  recorder.endGroup();
  recorder.endGroup();

  recorder.beginGroup();
  // A sequence opens here, and 0.4 is added to it before the nested group.
  recorder.beginSequence();
  recorder.add(0.4f);

  recorder.beginGroup();
  recorder.add(buildColorAction(4, 0.8125f, 0f, 0.025f, 0));
  recorder.add(buildPositionAction(0.4f, 0f));
  recorder.endGroup();
  recorder.endGroup();
  recorder.endGroup();

  recorder.beginGroup();
  recorder.endGroup();

  currentAction = recorder;
  currentAction.add(context.renderSettings);
  context.play(currentAction);
  return this;
 }
}
