/*
 * Builds and plays a unit's scene: a spawn, then effect 490 whose controller pair sits between
 * colour actions going from 0 to 0.375 and back, then a group holding 0.6, then an empty group.
 */
package app.core;

public final class SequenceFactoryC extends Scene {
  public SequenceFactoryC(BattleUnit u) {
    super(u);
  }

  @Override
  public final Scene build() {
    SceneBuilder21 s1 = ViewUtils3.buildFloatValue(0.6f);
    s1.add(buildSpawnAction((byte) 2, (short) 1512, 1, 0xE, 0.0f, 0.8984375f, owner));
    s1.setEffect(playEffect(490));
    s1.add(buildColorAction(4, 0.0f, 0.375f, 0.075f, 960));
    ConversionUtils.drawPair(s1, addAdjustedController(490, 0, 9, 0xB, 0.25f, 0.0f));
    s1.add(buildColorAction(4, 0.375f, 0.0f, 0.075f, 960));
    s1.endGroup();
    s1.beginSequence();
    s1.add(0.6f);
    s1.endGroup();
    s1.beginSequence();
    s1.endGroup();
    currentAction = s1;
    SceneContext context = this.context;
    s1.add(context.renderTarget);
    context.play(currentAction);
    return this;
  }
}
