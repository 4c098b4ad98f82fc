/*
 * Builds and starts a scene timeline on a pooled SceneBuilder21. The first parallel group holds
 * the icon, effect, spawn, strike, controller-copy, colour and fade actions. It also contains a
 * nested sequence that waits 1.6 seconds before a reverse colour fade. A second parallel group
 * fades and moves, and a third group is empty.
 */
package app.core;

public final class OverlayLayout extends Scene {
    @Override
    public final Scene build() {
        SceneBuilder21 controllerAction = SceneBuilder21.obtain();
        controllerAction.beginParallel();
        controllerAction.add(buildIconAction(1, 0.4f));
        controllerAction.addEffect(playEffect(548));
        controllerAction.add(buildSpawnAction((byte) 2, (short) 1480, 1, 16, 0.0f, 0.859375f, this.owner));
        controllerAction.add(buildSpawnAction((byte) 2, (short) 1376, 1, 16, 1833.3334f, 0.0f, this.owner));
        controllerAction.add(buildStrikeAction(1, 1, 1280.0f, 480.0f));
        controllerAction.add(buildSpawnAction((byte) 2, (short) 1480, 2, 16, 500.0f, 0.859375f, this.owner));
        controllerAction.add(buildSpawnAction((byte) 2, (short) 1376, 2, 16, 1833.3334f, 0.0f, this.owner));
        controllerAction.add(buildStrikeAction(2, 1, 1280.0f, 480.0f));
        controllerAction.add(addControllerCopy(-1, 548, 0, 11, 8, 0.25f));
        controllerAction.add(addControllerCopy(-1, 548, 1, 11, 8, 0.25f));
        controllerAction.add(buildColorFade(16, 0.5f, 0.0f, 0.625f, 0));
        controllerAction.add(buildFadeOutAction(16, 1));
        controllerAction.beginSequence();
        controllerAction.delay(1.6f);
        controllerAction.beginParallel();
        controllerAction.add(buildColorFade(16, 0.5f, 0.625f, 0.0f, 0));
        // The three end calls close, in order, the inner parallel, the sequence and the outer
        // parallel opened above. Each begin needs a matching end to keep the nesting balanced.
        controllerAction.end();
        controllerAction.end();
        controllerAction.end();
        controllerAction.beginParallel();
        controllerAction.add(buildFadeOutAction(16, 0));
        controllerAction.add(buildPositionAction(0.4f, 0.0f));
        controllerAction.end();
        controllerAction.beginParallel();
        controllerAction.end();
        // currentAction is stored before play is called, and the context's clock is added to the
        // builder after all the groups.
        this.currentAction = controllerAction;
        controllerAction.add(this.context.clock);
        this.context.play(this.currentAction);
        return this;
    }

    public OverlayLayout(BattleUnit unit) {
        super(unit);
    }
}
