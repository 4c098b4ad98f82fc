/*
 * build assembles four groups on a SceneBuilder21, stores it as currentAction, attaches the
 * context's root node and plays it, returning this scene. The first group makes the unit visible
 * and the third hides it, its color fade running 0.75 to 0 against the second group's 0 to 0.75;
 * the fourth group is empty.
 */
package app.core;

public final class TextStyleBuilder extends Scene {
  @Override
  public final Scene build() {
    final SceneBuilder21 root = SceneBuilder21.create();

    root.beginGroup();
    root.addStep(this.buildVisibilityAction(18, true));
    root.add(this.buildIconAction(0, 0.4F));
    root.add(this.buildFadeOutAction(16, 1));
    root.endGroup();

    root.beginGroup();
    root.add(this.buildColorFade(14, 1.0F, 0.0F, 0.75F, 32767));
    root.addStep(this.playEffect(420));
    root.add(this.addControllerCopy(-1, 420, 0, 9, 8, 0.5F));
    root.add(this.buildScaleAnimation(14, 2, 0.016F, 0.128F, 0.30004883F, -0.30004883F, 2));
    root.add(this.buildSpawnAction((byte)2, (short)1470, 1, 14, 0.0F, 0.234375F, this.owner));
    root.add(this.buildSpawnAction((byte)2, (short)1779, 2, 14, 0.0F, 0.9375F, this.owner));
    root.add(this.buildSpawnAction((byte)2, (short)1779, 2, 14, 333.33334F, 0.9375F, this.owner));
    root.endGroup();

    root.beginGroup();
    root.add(this.buildPositionAction(0.3F, 0.0F));
    root.add(this.buildColorFade(14, 1.0F, 0.75F, 0.0F, 32767));
    root.add(this.buildFadeOutAction(16, 0));
    root.addStep(this.buildVisibilityAction(18, false));
    root.endGroup();

    root.beginGroup();
    root.endGroup();
    // Storing the builder before play keeps the running scene reachable from this object.
    this.currentAction = root;
    SceneContext ctx = this.context;
    root.add(ctx.rootNode);
    ctx.play(this.currentAction);
    return this;
  }

   public TextStyleBuilder(BattleUnit unit) {
      super(unit);
   }
}
