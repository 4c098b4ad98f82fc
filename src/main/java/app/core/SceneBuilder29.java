/*
 * Builds a fixed battle scene by filling one SceneBuilder21 with grouped actions: an icon, fades,
 * two spawns, effect 205 with controller copies and a move animation, then a fade and a position
 * step. It stores the result as currentAction, adds the context root and plays it.
 */
package app.core;

public final class SceneBuilder29 extends Scene {

  @Override
  public final Scene build() {
    SceneBuilder21 action = SceneBuilder21.obtain();

    action.begin();
    action.add(buildIconAction(1,0.25f));
    action.add(buildFadeOutAction(14,1));
    action.add(buildSpawnAction((byte) 2,(short) 1491,2,16,333.33334f,0.625f,owner));
    action.add(buildSpawnAction((byte) 2,(short) 1720,1,16,333.33334f,0.9921875f,owner));
    BaseTween loopAction = playEffect(205);

    // loopAction is pushed rather than added, and loopAction2 goes through
    // DuelUtils.configureAnimation with 0.2f instead of add.
    action.push(loopAction);
    action.add(addControllerCopy(-1,205,0,11,8,0.5f));
    action.add(addControllerCopy(-1,205,1,11,8,0.5f));
    action.add(addControllerCopy(-1,205,2,11,8,0.5f));
    action.add(addControllerCopy(-1,205,3,11,8,0.5f));
    BaseTween loopAction2 = addControllerCopy(-1, 205, 4, 11, 8, 0.5f);

    DuelUtils.configureAnimation(action, loopAction2, 0.2f);
    action.add(buildMoveAnimation(16,2,0.032f,0.016f,0.30004883f,0.0f,3));
    action.end();
    action.end();
    action.end();
    action.begin();
    action.add(buildFadeOutAction(14,0));
    action.add(buildPositionAction(0.25f,0.0f));
    action.end();
    action.begin();
    action.end();

    // currentAction is set before the root is added so play receives the finished action.
    currentAction = action;    
    SceneContext context = this.context;
    action.add(context.root);
    context.play(currentAction);
    return this;
  }

  public SceneBuilder29(BattleUnit self) {
    super(self);
  }
}
