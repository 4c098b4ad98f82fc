/*
 * Builds and starts a fixed animation script. Three action groups are recorded into a
 * SceneBuilder21 in order. The first group holds only an icon action. The second holds four
 * spawns, effect 521 with five controller copies, two fades, three scale animations and a position
 * action. The third group is empty. The finished builder then becomes the current action, is
 * attached to the context root and is played.
 */
package app.core;

/**
 * Scene built from a fixed sequence of actions.
 */

public final class CaveSceneBuilder4 extends Scene {

  public CaveSceneBuilder4(BattleUnit spellBook) {
    super(spellBook);
  }

  /********************************
   * Build the action sequence and hand it to the context.
   ********************************/
  @Override
  public final Scene build() {

    SceneBuilder21 scene = SceneBuilder21.create();
    scene.beginGroup();

    scene.add(
        buildIconAction(1, 0.4f));
    scene.endGroup();

    scene.beginGroup();

    scene.add(
        buildSpawnAction(
            (byte) 2, (short) 1423, 1
          , 16, 0.0f, 0.9921875f
          , owner));
    scene.add(
        buildSpawnAction(
            (byte) 2, (short) 1423, 1
          , 16, 366.66666f, 0.9921875f
          , owner));

    scene.add(
        buildSpawnAction(
            (byte) 2, (short) 1423, 2
          , 16, 666.6667f, 0.625f
          , owner));

    scene.add(
        buildSpawnAction(
            (byte) 2, (short) 1438, 1
          , 16, 666.6667f, 0.9375f
          , owner));

    // The effect is set before the five controller copies below. All five pass the same id 521 and
    // differ only in their third argument and last float.
    scene.setEffect(playEffect(521));

    scene.add(
        addControllerCopy(-1, 521, 0, 11, 8, 0.5f));
    scene.add(
        addControllerCopy(-1, 521, 1, 11, 8, 0.875f));
    scene.add(
        addControllerCopy(-1, 521, 2, 11, 8, 1.0f));
    scene.add(
        addControllerCopy(-1, 521, 3, 11, 8, 1.0f));
    scene.add(
        addControllerCopy(-1, 521, 4, 11, 8, 0.75f));

    scene.add(
        buildFadeOutAction(16, 1));

    // The three scale animations share their arguments, except that the last call swaps the signs
    // of the two 0.19995117 values. Each one goes through a different helper, and the first two
    // pass an extra factor of 0.4 or 0.8.
    DuelUtils.configureAnimation(scene, buildScaleAnimation(16, 2
        , 0.0f, 0.096f, 0.19995117f, -0.19995117f, 1), 0.4f);
    ConversionUtils.drawPairScaled(scene, buildScaleAnimation(16, 2
        , 0.0f, 0.096f, 0.19995117f, -0.19995117f, 1), 0.8f);
    ConversionUtils.drawPair(scene, buildScaleAnimation(16, 2
        , 0.0f, 0.096f, -0.19995117f, 0.19995117f, 1));

    scene.add(
        buildPositionAction(0.4f, 0.0f));
    scene.add(
        buildFadeOutAction(16, 0));
    scene.endGroup();
    scene.beginGroup();
    scene.endGroup();

    // The builder is stored first, so play below receives it through this field.
    this.currentAction = scene;

    scene.attachTo(context.root);
    context.play(currentAction);

    return this;
  }
}
