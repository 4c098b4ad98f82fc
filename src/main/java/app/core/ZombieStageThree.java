/*
 * Records and plays a scene: an icon action, then a group with a scale animation, two spawns,
 * effect 300 and five controller copies. A position action and an empty group follow.
 */
package app.core;

public final class ZombieStageThree
extends Scene
{

 public ZombieStageThree(BattleUnit p)
 {
  super(p);
 }


@Override
 public final Scene build()
 {
  SceneBuilder21 l;
  BaseTween g1;
  l = SceneBuilder21.create();
  l.beginGroup();
  l.add(buildIconAction(0, 0.4f));
  l.endGroup();
  l.beginGroup();
  l.add(buildScaleAnimation(14, 2, 0.016f, 0.096f, 0.30004883f, -0.30004883f, 1));
  l.add(buildSpawnAction((byte) 2, (short)1502, 1, 14, 250f, 0.9375f, owner));
  l.add(buildSpawnAction((byte) 2, (short)1358, 2, 14, 916.6667f, 0.859375f, owner));
  l.add(playEffect(300));
  l.add(addControllerCopy(-1, 300, 2, 9, 8, 0.5f));
  // Only the index 3 copy is routed through DuelUtils.configureAnimation; indices 2, 1, 0 and 4
  // are added directly.
  g1 = addControllerCopy(-1, 300, 3, 9, 8, 0.5f);
  DuelUtils.configureAnimation(l, g1, 0.04f);
  l.add(addControllerCopy(-1, 300, 1, 9, 8, 0.5f));
  l.add(addControllerCopy(-1, 300, 0, 9, 8, 0.5f));
  l.add(addControllerCopy(-1, 300, 4, 9, 8, 0.5f));
  l.endGroup();
  l.endGroup();
  l.endGroup();
  l.beginGroup();
  l.add(buildPositionAction(0.25f, 0f));
  l.endGroup();
  l.beginGroup();
  l.endGroup();


  currentAction = l;
  currentAction.add(context.renderSettings);
  context.play(currentAction);
  return this;
 }

}
