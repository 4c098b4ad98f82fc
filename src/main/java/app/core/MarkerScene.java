/*
 * Scene for one battle unit. It can add a marker sprite taken from the team's tile frames and
 * attach two steps to it: a three-value target near the model translation and a (0.5, 0.5) target.
 * Each active model then gets (1,1,1,1) and (1,1,1,0) targets, followed by a 1.2-long group of
 * three steps. A job holding this scene is attached last, and the action is added to the default
 * layer without being played here. When needsMarker is false, no sprite is built and isFinished is
 * true at once.
 */
package app.core;

/** Marker/overlay scene for token selection or highlight. */
public final class MarkerScene extends Scene {
  public static final int INDEX_NONE;

  public final BattleUnit context2;
  public AnimatedSprite2 marker;
  public boolean needsMarker = true;

  static {
    INDEX_NONE = 0;
  }

  public MarkerScene(BattleUnit destination) {
    super(destination);
    this.context2 = destination;
  }

  @Override
  public final boolean isForSide(boolean casterSide) {
    // Without an active controller the scene belongs to neither side; otherwise it matches only
    // when casterSide equals isCasterSide().
    if (AppState.activeController == null) { return false; }
    if (isCasterSide() && casterSide) { return true; }
    else return !isCasterSide() && !casterSide;
  }

  @Override
  public final Scene build() {
    if (needsMarker) {
      // The row of the unit's ball in the tile atlas needs at least 11 frames.
      Frame2 region = AppState.prefs.tileAtlas.getTileFrames(context2.getTeamIndex())[10];
      AnimatedSprite2 marker = AnimatedSprite2.fromRegion(region);
      this.marker = marker;
      context.effects.add(marker);
    }
    Sprite3D[] models = context2.activeModels;
    currentAction = SceneBuilder21.create();
    currentAction.setSpeed(0.25f);
    Vector32 center = context2.modelPool.modelInstance.translation;
    center = ViewUtils3.cloneWith(center, center);
    currentAction.attach(ListenerFactory.wrap(new ShortActionConfig(0x0567)));
    AnimatedSprite2 marker = this.marker;
    if (marker != null) {
      ListenerFactory fadeIn = ListenerFactory.create(4, marker);
      // The marker target is the model translation offset by -0.1, -0.45 and -0.05 on x, y and z.
      fadeIn.setTarget(center.x - 0.1f, center.y - 0.45f, center.z - 0.05f);
      currentAction.attach(fadeIn);
      ListenerFactory scale = ListenerFactory.create(7, marker);
      scale.setTarget(0.5f, 0.5f);
      currentAction.attach(scale);
    }
    currentAction.begin();
    for (Sprite3D g : models) {
      ListenerFactory fadeInAll = ListenerFactory.create(8, g);
      fadeInAll.setTarget(1f, 1f, 1f, 1f);
      currentAction.attach(fadeInAll);
      ListenerFactory fadeOutAll = ListenerFactory.create(10, g);
      fadeOutAll.setTarget(1f, 1f, 1f, 0f);
      currentAction.attach(fadeOutAll);
      currentAction.endGroup();
      currentAction.begin();
      ListenerFactory moveMarker = ListenerFactory.to(1.2f, 4, g);
      Vector32 pos = g.translation;
      // Each model's target is its own translation with y reduced by 0.5.
      moveMarker.setTarget(pos.x, pos.y - 0.5f, pos.z);
      currentAction.attach(moveMarker);
      ListenerFactory scaleModel = ListenerFactory.to(1.2f, 7, g);
      scaleModel.setTarget(0f, 0f);
      currentAction.attach(scaleModel);
      ListenerFactory rotate = ListenerFactory.to(1.2f, 0xB, g);
      // Only the first target value is set for this step.
      rotate.targetValues[0] = 1f;
      currentAction.attach(rotate);
      currentAction.end();
      currentAction.end();
    }
    currentAction.end();
    currentAction.attach(ListenerFactory.wrap(new Job(0x12, this)));
    SceneBuilder21 builder = currentAction;
    SceneContext ctx = this.context;
    builder.add(ctx.defaultLayer);
    return this;
  }

  @Override
  public final boolean isFinished() {
    if (!needsMarker) { return true; }
    else return finished;
  }
}
