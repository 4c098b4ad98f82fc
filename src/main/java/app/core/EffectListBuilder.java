/*
 * Builds and starts a fixed effect scene for the owning unit. A first group holds one icon action.
 * A second group fades color in, spawns three objects, animates move and scale, and plays effect
 * 3475 with four controller copies indexed 0 to 3. It then fades back and ends with a position
 * action.
 */
package app.core;

/** Scene builder for a fixed effect sequence around effect 3475. */
public final class EffectListBuilder extends Scene {

  public EffectListBuilder(BattleUnit owner) {
    super(owner);
  }


  /** Builds the scene, attaches it to the context's scene layer and returns this builder. */
  @Override
  public final Scene build() {
    SceneBuilder21 scene = SceneBuilder21.create();

    scene.beginGroup();

    scene.add(buildIconAction(0, 0.4f));

    scene.endGroup();

    scene.beginGroup();

    scene.add(buildColorFade(14, 0.5f, 0f, 0.625f, 32767));

    scene.add(buildSpawnAction((byte) 2, (short) 1410, 1, 14, 0.0f, 0.546875f, owner));
    scene.add(buildSpawnAction((byte) 2, (short) 1556, 2, 14, 0.0f, 0.9921875f, owner));
    scene.add(buildSpawnAction((byte) 2, (short) 1556, 2, 14, 333.33334f, 0.9921875f, owner));

    scene.add(buildMoveAnimation(14, 2, 0.0f, 0.048f, 1.0f, 0.0f, 6));
    scene.add(buildScaleAnimation(14, 2, 0.0f, 0.48f, 0.19995117f, -0.19995117f, 1));

    scene.add(playEffect(3475));

    scene.add(addControllerCopy(-1, 3475, 0, 9, 8, 0.25f));
    scene.add(addControllerCopy(-1, 3475, 1, 9, 8, 0.25f));
    scene.add(addControllerCopy(-1, 3475, 2, 9, 8, 0.25f));
    ConversionUtils.drawPair(scene, addControllerCopy(-1, 3475, 3, 9, 8, 0.25f));

    // Same fade as the opening one, with its start and end values swapped.
    scene.add(buildColorFade(14, 0.5f, 0.625f, 0f, 32767));

    ConversionUtils.drawPair(scene, buildPositionAction(0.4f, 0f));

    // currentAction is set before play, because play is handed that field.
    this.currentAction = scene;
    scene.add(this.context.sceneLayer);
    this.context.play(this.currentAction);

    return this;
  }
}
