/*
 * Builds and plays a unit's scene in four grouped sequences: an icon action; three spawns with a
 * strike action after the first two, then effect 622 with two controller copies, a fade and a
 * scale animation; a position change and fade; and an empty group.
 */
package app.core;

public final class SequenceFactoryB extends Scene {
  public SequenceFactoryB(BattleUnit u) {
    super(u);
  }

  @Override
  public final Scene build() {
    SceneBuilder21 s1 = SceneBuilder21.create();
    s1.beginSequence();
    s1.add(buildIconAction(1, 0.4f));
    s1.endGroup();
    s1.beginSequence();
    s1.add(buildSpawnAction((byte) 2, (short) 1773, 1, 0x10, 0.0f, 0.9921875f, owner));
    s1.add(buildSpawnAction((byte) 2, (short) 1376, 1, 0x10, 333.33334f, 0.0f, owner));
    s1.add(buildStrikeAction(1, 1, 480.0f, 320.0f));
    s1.add(buildSpawnAction((byte) 2, (short) 1687, 2, 0x10, 250.0f, 0.9921875f, owner));
    s1.setEffect(playEffect(622));
    s1.add(addControllerCopy(-1, 622, 0, 0xB, 8, 0.5f));
    s1.add(addControllerCopy(-1, 622, 1, 0xB, 8, 0.5f));
    s1.add(buildFadeOutAction(0x10, 1));
    s1.add(buildScaleAnimation(0x10, 2, 0.016f, 0.032f, 0.19995117f, -0.19995117f, 2));
    s1.endGroup();
    s1.beginSequence();
    s1.add(buildPositionAction(0.4f, 0.0f));
    s1.add(buildFadeOutAction(0x10, 0));
    s1.endGroup();
    s1.beginSequence();
    s1.endGroup();
    // currentAction is set before play, so the scene keeps the builder it started.
    currentAction = s1;
    SceneContext context = this.context;
    s1.add(context.renderTarget);
    context.play(currentAction);
    return this;
  }
}
