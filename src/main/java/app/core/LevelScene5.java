/*
 * Builds and starts a scripted action sequence for the owning unit. A SceneBuilder21 is filled
 * with icon, color, spawn, strike, controller, move, fade and position actions, then stored as
 * currentAction, attached to the context root and played. The actions come in blocks, each begun
 * with open(). The first four blocks each close with three endGroup() calls followed by a bare
 * float, and the last block ends with drawPairAndFlush instead.
 */
package app.core;

public final class LevelScene5 extends SpellParticles {
  @Override
  public final SpellParticles build() {
    SceneBuilder21 action = SceneBuilder21.obtain();
    action.open();
    action.add(buildIconAction(0, 0.3F));
    ConversionUtils.drawPair(action, buildColorAction(4, 0.0F, 0.75F, 0.05F, 0));
    action.add(buildSpawnAction((byte) 2, (short) 1672, 1, 14, 0.0F, 0.9921875F, this.owner));
    action.add(buildSpawnAction((byte) 2, (short) 1376, 1, 14, 1250.0F, 0.0F, this.owner));
    action.add(buildSpawnAction((byte) 2, (short) 1467, 2, 14, 333.33334F, 0.9921875F, this.owner));
    action.add(buildStrikeAction(2, 1, 1120.0F, 160.0F));
    action.setEffect(playEffect(655));
    action.add(addControllerCopy(-1, 655, 0, 9, 8, 0.5250244F));
    // Only this second controller copy goes through DuelUtils.configureAnimation with 0.12; its
    // three siblings, with third argument 0, 2 and 0, are added directly.
    DuelUtils.configureAnimation(action, addControllerCopy(-1, 655, 1, 9, 8, 0.5750122F), 0.12F);
    action.add(addControllerCopy(-1, 655, 2, 9, 8, 0.5F));
    action.add(addControllerCopy(-1, 655, 0, 9, 8, 0.5250244F));
    action.endGroup();
    action.endGroup();
    action.endGroup();
    action.add(0.32F);
    action.open();
    action.add(0.25F);
    // Four spawns reuse id 1423, alternating the third argument 1, 2, 1, 2 while the fifth rises
    // 1350, 1433.33, 1516.67, 1616.67.
    action.add(buildSpawnAction((byte) 2, (short) 1423, 1, 16, 1350.0F, 0.9921875F, this.owner));
    action.add(buildSpawnAction((byte) 2, (short) 1423, 2, 16, 1433.3334F, 0.9921875F, this.owner));
    action.add(buildSpawnAction((byte) 2, (short) 1423, 1, 16, 1516.6666F, 0.9921875F, this.owner));
    action.add(buildSpawnAction((byte) 2, (short) 1423, 2, 16, 1616.6666F, 0.9921875F, this.owner));
    action.add(buildFadeOutAction(16, 1));
    action.endGroup();
    action.endGroup();
    action.endGroup();
    action.add(1.32F);
    action.open();
    action.add(buildIconAction(1, 0.3F));
    action.endGroup();
    action.endGroup();
    action.endGroup();
    action.add(1.72F);
    action.open();
    action.add(buildMoveAnimation(16, 2, 0.0F, 0.032F, 0.30004883F, 0.0F, 3));
    action.add(addControllerCopy(-1, 655, 3, 11, 8, 0.5F));
    action.endGroup();
    action.endGroup();
    action.endGroup();
    action.open();
    action.add(buildFadeOutAction(16, 0));
    action.add(buildPositionAction(0.4F, 0.0F));
    ConversionUtils.drawPairAndFlush(action, buildColorAction(4, 0.75F, 0.0F, 0.05F, 0));
    this.currentAction = action;
    SceneContext ctx = this.context;
    action.attach(ctx.root);
    ctx.play(this.currentAction);
    return this;
  }

  public LevelScene5(BattleUnit owner) {
    super(owner);
  }
}
