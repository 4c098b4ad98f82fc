/*
 * Plays a steam animation on a battle unit. On release it sets the unit state's level to HIGH and
 * stores the given level as both its index and a new history entry. build updates the unit's
 * animation to 0.75 and adds a lead-in step, icon and fade actions. It then adds per-model tweens,
 * a nested block that spawns a particle and the titan_steam effect, and a wrapped Job 20. A second
 * set of tweens drives each model's channel 13 to 1 before a position action. The result is
 * attached to the stage and played.
 */
package app.core;

public final class TitanSteamEffect extends Scene {
   public final BattleUnit field;
   public final short level;

   public TitanSteamEffect(BattleUnit unit, short level) {
      super(unit);
      this.setSource(unit);
      this.field = unit;
      this.level = level;
   }

   /**
    * Skippable whether or not immediate skipping is asked for.
    */
   @Override
   public final boolean canSkip(boolean immediate) {
      return true;
   }

   /**
    * Runs the base release first, then adds one history entry for each call.
    */
   @Override
   public final void release() {
      super.release();
      BattleUnit unit = this.field;
      unit.unitState.setLevel(Level2.HIGH);
      PieceStats stats = unit.unitState;
      short newLevel = this.level;
      stats.index = newLevel;
      stats.history.add(newLevel);
   }

   @Override
   public final Scene build() {
      BattleUnit unit = this.field;
      unit.updateAnimation(0.75F);
      SceneBuilder21 builder = SceneBuilder21.create();
      this.currentAction = builder;
      builder.begin();
      // Converts the unit's duration from milliseconds to seconds and adds 0.25, so 1500 ms gives
      // 1.75.
      builder.add(EffectUtils.computeDurationMs(unit.getUnitId()) / 1000.0F + 0.25F);
      builder.add(this.buildIconAction(0, 0.4F));
      builder.add(this.buildFadeOutAction(14, 1));
      builder.beginGroup();

      // For each active model, adds two tweens with duration argument 2.5: channel 7 toward 0.667
      // and channel 4 toward (5.2, 3.08, 1.0).
      for (Sprite3D model : unit.activeModels) {
         SceneBuilder21 current = this.currentAction;
         ListenerFactory node = ListenerFactory.to(2.5F, 7, model);
         node.targetValues[0] = 0.667F;
         current.add(node);
         ListenerFactory offsetNode = ListenerFactory.to(2.5F, 4, model);
         offsetNode.setTarget(5.2F, 3.08F, 1.0F);
         current.add(offsetNode);
      }

      SceneBuilder21 sequence = this.currentAction;
      sequence.begin();
      sequence.setSpeed(0.25F);
      sequence.beginGroup();
      sequence.add(this.buildSpawnAction((byte)2, (short)1440, 0, 16, 166.66667F, 0.859375F, this.owner));
      sequence.add(this.loadCustomEffect("titan_steam"));
      // These three endGroup calls close, in order, the spawn group, the inner begin and the group
      // opened before the model loop; the last endGroup in build closes the first begin.
      sequence.endGroup();
      sequence.endGroup();
      sequence.endGroup();
      this.currentAction.add(ListenerFactory.wrap(new Job(20, this)));

      for (Sprite3D model : unit.activeModels) {
         SceneBuilder21 current = this.currentAction;
         ListenerFactory node = ListenerFactory.to(1.0F, 13, model);
         node.targetValues[0] = 1.0F;
         current.add(node);
      }

      this.currentAction.setSpeed(0.4F);
      SceneBuilder21 tail = this.currentAction;
      tail.add(this.buildPositionAction(0.4F, 0.0F));
      tail.endGroup();
      BaseTween tween = this.currentAction;
      SceneContext context = this.context;
      tween.addTo(context.stage);
      context.play(this.currentAction);
      return this;
   }
}
