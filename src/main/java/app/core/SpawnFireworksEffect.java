/*
 * Builds a single group with three spawn actions at delays 0, 500 and 800 and the custom effect
 * "spawn_fireworks". It then stores the builder as currentAction, adds getRenderSettings(), and
 * plays it through the context.
 */
package app.core;

public final class SpawnFireworksEffect extends SceneBase {
   public SpawnFireworksEffect(BattleUnit unit) {
      super(unit);
   }

   @Override
   public final Scene build() {
      SceneBuilder21 builder = SceneBuilder21.create();
      builder.beginGroup();
      builder.add(buildSpawnAction((byte)2, (short)1816, 1, 14, 0.0F, 1.0F, owner));
      builder.add(buildSpawnAction((byte)2, (short)1475, 1, 14, 500.0F, 1.0F, owner));
      builder.add(buildSpawnAction((byte)2, (short)1825, 1, 14, 800.0F, 0.25F, owner));
      builder.add(loadCustomEffect("spawn_fireworks"));
      builder.endGroup();
      currentAction = builder;
      builder.add(getRenderSettings());
      context.play(currentAction);
      return this;
   }
}
