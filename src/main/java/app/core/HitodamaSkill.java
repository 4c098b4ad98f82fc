/*
 * Builds a one-group scene with a spawn action and a custom effect loaded by name, then attaches
 * it to getRenderSettings() without calling play.
 */
package app.core;

public final class HitodamaSkill extends SceneBase {
   public HitodamaSkill(BattleUnit unit) {
      super(unit);
   }

   @Override
   public final Scene build() {
      SceneBuilder21 builder = SceneBuilder21.create();
      builder.beginGroup();
      builder.add(this.buildSpawnAction((byte) 2, (short) 2000, 1, 14, 700.0F, 0.859375F, this.owner));
      builder.addStep(this.loadCustomEffect("spawn_hitodama"));
      builder.endGroup();
      this.currentAction = builder;
      this.currentAction.addTo(this.getRenderSettings());
      return this;
   }
}
