/*
 * Scene that assembles a fixed sequence of action groups for its owner, stores it as the current
 * action, attaches it to the context's timeline and starts playback. Groups are opened and closed
 * in pairs, and the fourth group is left empty.
 */
package app.core;

public final class ProgramBuilder extends Scene {
    public ProgramBuilder(BattleUnit gameContext) {
        super(gameContext);
    }

    @Override // app.core.Scene
    public final Scene build() {
        SceneBuilder21 action = SceneBuilder21.obtain();
        action.beginGroup();
        action.add(buildIconAction(1, 0.4f));
        action.endGroup();
        action.beginGroup();
        action.add(buildSpawnAction((byte) 2, (short) 1420, 1, 16, 166.66667f, 0.703125f, this.owner));
        action.add(buildSpawnAction((byte) 2, (short) 1720, 2, 16, 0.0f, 0.9375f, this.owner));
        // The effect and the four controller copies share the value 328; the copies differ only in
        // the third argument, 0 through 3.
        action.addEffect(playEffect(328));
        action.add(addControllerCopy(-1, 328, 0, 11, 8, 0.5f));
        action.add(addControllerCopy(-1, 328, 1, 11, 8, 0.5f));
        action.add(addControllerCopy(-1, 328, 2, 11, 8, 0.5f));
        action.add(addControllerCopy(-1, 328, 3, 11, 8, 0.5f));
        action.add(buildFadeOutAction(16, 1));
        action.add(buildScaleAnimation(16, 2, 0.016f, 0.032f, 0.19995117f, -0.19995117f, 1));
        action.endGroup();
        action.beginGroup();
        action.add(buildPositionAction(0.4f, 0.0f));
        action.add(buildFadeOutAction(16, 0));
        action.endGroup();
        action.beginGroup();
        action.endGroup();
        // This is stored before play, because play is given this.currentAction.
        this.currentAction = action;
        SceneContext fx = this.context;
        action.attach(fx.timeline);
        fx.play(this.currentAction);
        return this;
    }
}
