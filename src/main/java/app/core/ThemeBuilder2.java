/*
 * Two scripted scene sequences for a battle unit. asSelf and build each get a SceneBuilder21 and
 * fill it with groups of spawn, fade, icon, effect and animation actions. Each then stores the
 * builder as currentAction, adds the context timeline to it, plays it and returns the scene
 * itself. Both open with the same nine spawns and fade, and differ in their effect and controller
 * ids and in their closing groups.
 */
package app.core;

public final class ThemeBuilder2 extends Scene {
  @Override
  public Scene asSelf() {
    final SceneBuilder21 action = SceneBuilder21.obtain();
    action.beginGroup();
    // Eight 1513 spawns sit at steps of 250/3 (83.333336), covering 0 to 250 and then 500 to 750
    // with nothing in between. The ninth spawn, 1452, shares the 750 offset but uses 2, 16 and
    // 0.9375.
    action.add(buildSpawnAction((byte)2, (short)1513, 1, 14, 0.0F, 0.859375F, this.owner));
    action.add(buildSpawnAction((byte)2, (short)1513, 1, 14, 83.333336F, 0.859375F, this.owner));
    action.add(buildSpawnAction((byte)2, (short)1513, 1, 14, 166.66667F, 0.859375F, this.owner));
    action.add(buildSpawnAction((byte)2, (short)1513, 1, 14, 250.0F, 0.859375F, this.owner));
    action.add(buildSpawnAction((byte)2, (short)1513, 1, 14, 500.0F, 0.859375F, this.owner));
    action.add(buildSpawnAction((byte)2, (short)1513, 1, 14, 583.3333F, 0.859375F, this.owner));
    action.add(buildSpawnAction((byte)2, (short)1513, 1, 14, 666.6667F, 0.859375F, this.owner));
    action.add(buildSpawnAction((byte)2, (short)1513, 1, 14, 750.0F, 0.859375F, this.owner));
    action.add(buildSpawnAction((byte)2, (short)1452, 2, 16, 750.0F, 0.9375F, this.owner));
    action.add(buildFadeOutAction(14, 1));
    action.endGroup();
    action.beginGroup();
    action.add(buildIconAction(0, 0.25F));
    // asSelf uses effect and controller id 516 with controller argument 1, where build uses 515
    // with 0. Everything before this point matches build.
    action.addEffect(playEffect(516));
    action.add(addControllerCopy(-1, 516, 1, 9, 8, 0.5F));
    action.add(buildFadeOutAction(16, 1));
    action.beginParallel();
    action.add(0.8F);
    action.beginGroup();
    action.add(buildIconAction(1, 0.25F));
    action.add(buildMoveAnimation(16, 2, 0.016F, 0.016F, 0.19995117F, 0.0F, 7));
    action.endGroup();
    action.endGroup();
    action.endGroup();
    action.beginGroup();
    action.add(buildFadeOutAction(16, 0));
    action.endGroup();
    action.beginGroup();
    // This scale animation and the one under the 0.92 parallel below use the same ±0.30004883
    // values with the signs swapped, and take 16 and 14 as their first arguments.
    action.add(buildScaleAnimation(16, 2, 0.016F, 0.064F, -0.30004883F, 0.30004883F, 1));
    action.add(buildSpawnAction((byte)2, (short)1787, 1, 2, 0.0F, 0.9375F, this.owner));
    action.add(buildSpawnAction((byte)2, (short)1434, 2, 2, 0.0F, 0.78125F, this.owner));
    // ConversionUtils.drawPairScaled receives the builder and the adjusted controller for id 516,
    // together with 0.12.
    ConversionUtils.drawPairScaled(action, addAdjustedController(516, 0, 11, 9, 0.5F, 552.0F), 0.12F);
    action.add(buildIconAction(0, 0.25F));
    action.endGroup();
    action.endGroup();
    action.beginParallel();
    action.add(0.92F);
    action.beginGroup();
    action.add(buildScaleAnimation(14, 2, 0.016F, 0.064F, 0.30004883F, -0.30004883F, 1));
    action.endGroup();
    action.endGroup();
    action.endGroup();
    action.beginGroup();
    action.add(buildFadeOutAction(14, 0));
    action.add(buildPositionAction(0.25F, 0.0F));
    action.endGroup();
    action.beginGroup();
    action.endGroup();
    // currentAction is set before the timeline is added and the sequence is played, so it already
    // refers to the running sequence when play starts.
    this.currentAction = action;
    action.add(this.context.timeline);
    this.context.play(this.currentAction);
    return this;
  }
  
  /**
   * build ends with one group holding fade 16/0, position (0.25, 0) and fade 14/0. asSelf instead
   * inserts the extra scale, spawn and controller group and the 0.92 parallel before its final
   * fade and position.
   */
  @Override
  public Scene build() {
    final SceneBuilder21 action = SceneBuilder21.obtain();
    action.beginGroup();
    action.add(buildSpawnAction((byte)2, (short)1513, 1, 14, 0.0F, 0.859375F, this.owner));
    action.add(buildSpawnAction((byte)2, (short)1513, 1, 14, 83.333336F, 0.859375F, this.owner));
    action.add(buildSpawnAction((byte)2, (short)1513, 1, 14, 166.66667F, 0.859375F, this.owner));
    action.add(buildSpawnAction((byte)2, (short)1513, 1, 14, 250.0F, 0.859375F, this.owner));
    action.add(buildSpawnAction((byte)2, (short)1513, 1, 14, 500.0F, 0.859375F, this.owner));
    action.add(buildSpawnAction((byte)2, (short)1513, 1, 14, 583.3333F, 0.859375F, this.owner));
    action.add(buildSpawnAction((byte)2, (short)1513, 1, 14, 666.6667F, 0.859375F, this.owner));
    action.add(buildSpawnAction((byte)2, (short)1513, 1, 14, 750.0F, 0.859375F, this.owner));
    action.add(buildSpawnAction((byte)2, (short)1452, 2, 16, 750.0F, 0.9375F, this.owner));
    action.add(buildFadeOutAction(14, 1));
    action.endGroup();
    action.beginGroup();
    action.add(buildIconAction(0, 0.25F));
    action.addEffect(playEffect(515));
    action.add(addControllerCopy(-1, 515, 0, 9, 8, 0.5F));
    action.add(buildFadeOutAction(16, 1));
    action.beginParallel();
    action.add(0.8F);
    action.beginGroup();
    action.add(buildIconAction(1, 0.25F));
    action.add(buildMoveAnimation(16, 2, 0.016F, 0.016F, 0.19995117F, 0.0F, 7));
    action.endGroup();
    action.endGroup();
    action.endGroup();
    action.beginGroup();
    action.add(buildFadeOutAction(16, 0));
    action.add(buildPositionAction(0.25F, 0.0F));
    action.add(buildFadeOutAction(14, 0));
    action.endGroup();
    action.beginGroup();
    action.endGroup();
    this.currentAction = action;
    action.add(this.context.timeline);
    this.context.play(this.currentAction);
    return this;
  }
  
  public ThemeBuilder2(final BattleUnit owner2) {
    super(owner2);
  }
}
