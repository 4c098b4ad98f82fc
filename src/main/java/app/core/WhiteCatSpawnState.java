/*
 * Builds a battle scene that queues ten spawn actions for the owner. The same actions are added on
 * both sides, and only the final tag differs: spawn_white_cat_friendly when isCasterSide() is
 * true, spawn_white_cat_enemy otherwise. The finished timeline is stored as currentAction, gets
 * the render settings appended, and is passed to the context to play. build returns the scene
 * itself.
 */
package app.core;

public final class WhiteCatSpawnState extends SceneBase {
   @Override
   public final Scene build() {
      SceneBuilder21 timeline;
      String tag;
      // Both branches add the same ten actions in the same order, and the first float argument
      // rises along the list from 100 to 4900. Any change to the sequence must be made in both
      // branches to keep the two sides matching.
      if (!isCasterSide()) {
         timeline = SceneBuilder21.obtain();
         timeline.endGroup();
         timeline.add(buildSpawnAction((byte) 2, (short) 1654, 1, 14, 100.0F, 0.6F, owner));
         timeline.add(buildSpawnAction((byte) 2, (short) 1568, 1, 14, 800.0F, 0.6F, owner));
         timeline.add(buildSpawnAction((byte) 2, (short) 1663, 2, 14, 900.0F, 0.3F, owner));
         timeline.add(buildSpawnAction((byte) 2, (short) 1663, 2, 14, 1400.0F, 0.3F, owner));
         timeline.add(buildSpawnAction((byte) 2, (short) 1663, 2, 14, 1950.0F, 0.3F, owner));
         timeline.add(buildSpawnAction((byte) 2, (short) 1663, 2, 14, 2600.0F, 0.3F, owner));
         // Unlike the other entries, this one passes 10 as its first argument and 3 as its third.
         timeline.add(buildSpawnAction((byte) 10, (short) 2, 3, 14, 3000.0F, 0.7F, owner));
         timeline.add(buildSpawnAction((byte) 2, (short) 1654, 1, 14, 3800.0F, 0.6F, owner));
         timeline.add(buildSpawnAction((byte) 2, (short) 1663, 2, 14, 4400.0F, 0.3F, owner));
         timeline.add(buildSpawnAction((byte) 2, (short) 1568, 1, 14, 4900.0F, 0.6F, owner));
         tag = "spawn_white_cat_enemy";
      } else {
         timeline = SceneBuilder21.obtain();
         timeline.endGroup();
         timeline.add(buildSpawnAction((byte) 2, (short) 1654, 1, 14, 100.0F, 0.6F, owner));
         timeline.add(buildSpawnAction((byte) 2, (short) 1568, 1, 14, 800.0F, 0.6F, owner));
         timeline.add(buildSpawnAction((byte) 2, (short) 1663, 2, 14, 900.0F, 0.3F, owner));
         timeline.add(buildSpawnAction((byte) 2, (short) 1663, 2, 14, 1400.0F, 0.3F, owner));
         timeline.add(buildSpawnAction((byte) 2, (short) 1663, 2, 14, 1950.0F, 0.3F, owner));
         timeline.add(buildSpawnAction((byte) 2, (short) 1663, 2, 14, 2600.0F, 0.3F, owner));
         timeline.add(buildSpawnAction((byte) 10, (short) 2, 3, 14, 3000.0F, 0.7F, owner));
         timeline.add(buildSpawnAction((byte) 2, (short) 1654, 1, 14, 3800.0F, 0.6F, owner));
         timeline.add(buildSpawnAction((byte) 2, (short) 1663, 2, 14, 4400.0F, 0.3F, owner));
         timeline.add(buildSpawnAction((byte) 2, (short) 1568, 1, 14, 4900.0F, 0.6F, owner));
         tag = "spawn_white_cat_friendly";
      }
      // The side-specific tag is added after all spawn actions, and endGroup is called again
      // before the timeline is stored.
      timeline.add(resolveTag(tag));
      timeline.endGroup();
      this.currentAction = timeline;
      // currentAction must be assigned first, since both the render settings and play use that
      // same field.
      this.currentAction.add(getRenderSettings());
      this.context.play(this.currentAction);
      return this;
   }

   public WhiteCatSpawnState(BattleUnit owner) {
      super(owner);
   }
}
