/*
 * Builds and starts a fixed animation script for effect 274. A first group at speed 0.6 fades a
 * color from 0.0 to 0.75, then adds an adjusted controller, two spawns and an icon. A sequence at
 * speed 1.2 follows with a controller copy, two spawns, a strike and a fade. A last group then
 * adds a position action, a fade, the reverse color fade from 0.75 to 0.0 and a scale animation.
 * The builder becomes the current action, is attached to the context root and is played.
 */
package app.core;

/**
 * Scene built from a fixed sequence of actions.
 */

public final class ForestSceneBuilder3 extends Scene {

  public ForestSceneBuilder3(BattleUnit spellBook) {
    super(spellBook);
  }

  /********************************
   * Build the action sequence and hand it to the context.
   ********************************/
  @Override
  public final Scene build() {

    SceneBuilder21 scene = SceneBuilder21.create();
    scene.beginGroup();
    scene.setSpeed(0.6f);
    scene.add(
        buildColorAction(4
            , 0.0f, 0.75f, 0.075f, 0));
    scene.endGroup();

    scene.beginGroup();
    scene.setEffect(playEffect(274));
    scene.add(
        addAdjustedController(274, 1
            , 9
            , 11, 0.5f, 1440.0f));

    scene.add(
        buildSpawnAction(
            (byte) 2, (short) 1843, 1
            , 14, 0.0f, 0.78125f
            , owner));
    
    // The second spawn goes through DuelUtils with a factor of 0.6 instead of being added
    // directly.
    DuelUtils.configureAnimation(scene, buildSpawnAction(
        (byte) 2, (short) 1848, 2
        , 14, 250.0f, 0.46875f
        , owner), 0.6f);

    scene.add(buildIconAction(1, 0.8f));
    scene.endGroup();
    scene.endGroup();

    // The speed set here, 1.2, follows the 0.6 set at the start of the script.
    scene.beginSequence();
    scene.setSpeed(1.2f);
    scene.beginGroup();
    scene.add(
        addControllerCopy(
            -1, 274, 0, 11
            , 8, 0.5f));

    scene.add(
        buildSpawnAction(
            (byte) 2, (short) 1713, 1
            , 16, 666.6667f, 0.9921875f
            , owner));

    scene.add(
        buildSpawnAction(
            (byte) 2, (short) 1350, 1
            , 16, 2166.6667f, 0.0f
            , owner));

    scene.add(
        buildStrikeAction(
              1, 1
            , 1280.0f, 800.0f));

    scene.add(
        buildFadeOutAction(16, 1));
    scene.endGroup();
    scene.endGroup();
    scene.endGroup();

    scene.beginGroup();
    scene.add(
        buildPositionAction(0.4f, 0.0f));
    scene.add(
        buildFadeOutAction(16, 0));
    // This mirrors the opening color action with its first two values swapped, fading from 0.75
    // back to 0.0.
    scene.add(
        buildColorAction(4
            , 0.75f, 0.0f, 0.075f, 0));
    
    // drawPairAndFlush is the last call on the builder before it is stored and played.
    ConversionUtils.drawPairAndFlush(scene,buildScaleAnimation(16, 2, 
	        0.032f,  0.032f,  0.100097656f, -0.100097656f,1));

    this.currentAction = scene;

    scene.attachTo(context.root);
    context.play(currentAction);
    return this;
  }
  
}
