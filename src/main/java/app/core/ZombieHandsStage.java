/*
 * Builds and plays a scene that holds three spawn actions, at 400, 700 and 3800, plus one custom
 * effect, all in one group. Render settings are appended after the group.
 */
package app.core;

public final class ZombieHandsStage
extends SceneBase
{
public ZombieHandsStage(BattleUnit p)
{
 super(p);
}


@Override
 public final Scene build()
 {
  SceneBuilder21 l;String s;
  // Both sides get the same spawns. Only the effect name differs: enemy on the caster side,
  // friendly otherwise.
  if (this.isCasterSide())
  {
   l = SceneBuilder21.create();
   l.beginGroup();
   l.add(buildSpawnAction((byte) 2, (short)1460, 1, 14, 400f, 0.5f, owner));
   l.add(buildSpawnAction((byte) 2, (short)1416, 2, 14, 700f, 1f, owner));
   l.add(buildSpawnAction((byte) 2, (short)1405, 2, 14, 3800f, 0.75f, owner));
   s="spawn_zombie_hands_enemy";
  }
  else
  {
   l = SceneBuilder21.create();
   l.beginGroup();
   l.add(buildSpawnAction((byte) 2, (short)1460, 1, 14, 400f, 0.5f, owner));
   l.add(buildSpawnAction((byte) 2, (short)1416, 2, 14, 700f, 1f, owner));
   l.add(buildSpawnAction((byte) 2, (short)1405, 2, 14, 3800f, 0.75f, owner));
   s="spawn_zombie_hands_friendly";
  }
  l.add(this.loadCustomEffect(s));
  l.endGroup();

  currentAction=l;
  currentAction.add(this.getRenderSettings());
  this.context.play(currentAction);
  return this;
 }

}
