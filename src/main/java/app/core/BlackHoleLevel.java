/*
 * Builds the black-hole scene and starts it on the battler's context. A single group holds two
 * spawn actions, which differ only in sprite id and float argument (0 versus 4250), plus the
 * custom spawn effect.
 */
package app.core;

public final class BlackHoleLevel extends LevelBase {
   public BlackHoleLevel(BattleUnit battler) {
      super(battler);
   }

   @Override
   public Scene build() {
      SceneBuilder21 builder = SceneBuilder21.create();
      builder.beginGroup();
      builder.add(this.buildSpawnAction((byte)2, (short)2044, 1, 14, 0.0F, 0.75F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1885, 1, 14, 4250.0F, 0.75F, this.owner));
      builder.add(this.loadCustomEffect("spawn_black_hole"));
      builder.endGroup();
      // The builder becomes currentAction before the render settings are added and it is played,
      // and build returns this.
      this.currentAction = builder;
      this.currentAction.add(this.getRenderSettings());
      this.context.play(this.currentAction);
      return this;
   }
}
