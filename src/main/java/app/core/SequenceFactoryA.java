/*
 * Builds and plays a unit's scene as four grouped sequences: an icon action; effect 322 with five
 * controller copies plus a fade, spawn and scale animation; a position change and fade; and an
 * empty group.
 */
package app.core;

public final class SequenceFactoryA extends Scene {
  public SequenceFactoryA(BattleUnit u) {
    super(u);
  }

  @Override
  public final Scene build() {
    SceneBuilder21 s1 = SceneBuilder21.create();
    s1.beginSequence();
    s1.add(buildIconAction(1, 0.4f));
    s1.endGroup();
    s1.beginSequence();
    s1.setEffect(playEffect(322));
    s1.add(addControllerCopy(-1, 322, 0, 0xB, 8, 0.5f));
    s1.add(addControllerCopy(-1, 322, 1, 0xB, 8, 0.5f));
    s1.add(addControllerCopy(-1, 322, 2, 0xB, 8, 0.5f));
    s1.add(addControllerCopy(-1, 322, 3, 0xB, 8, 0.5f));
    s1.add(addControllerCopy(-1, 322, 4, 0xB, 8, 0.5f));
    s1.add(buildFadeOutAction(0x10, 1));
    s1.add(buildSpawnAction((byte) 2, (short) 1423, 1, 0x10, 0.0f, 0.9921875f, owner));
    s1.add(buildScaleAnimation(0x10, 2, 0.016f, 0.032f, 0.19995117f, -0.19995117f, 1));
    s1.endGroup();
    s1.beginSequence();
    s1.add(buildPositionAction(0.4f, 0.0f));
    s1.add(buildFadeOutAction(0x10, 0));
    s1.endGroup();
    s1.beginSequence();
    s1.endGroup();
    // The builder is stored as currentAction before the render target is added and the scene is
    // played.
    currentAction = s1;
    SceneContext context = this.context;
    s1.add(context.renderTarget);
    context.play(currentAction);
    return this;
  }
}
