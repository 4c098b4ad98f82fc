/*
 * Builds a fixed effect script and starts it. After a delay action, one group plays effect 506 and
 * adds two controller copies of it, at indices 0 and 1, plus a scale animation. It is followed by
 * a group holding a 0.6 entry and two empty groups.
 */
package app.core;

public final class ParticleScene extends Scene {
    public ParticleScene(BattleUnit battleUnit) {
        super(battleUnit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 scriptHandle = ViewUtils3.buildFloatValue(0.6f);
        scriptHandle.add(buildDelayAction(false, 0.0f));
        scriptHandle.endGroup();
        scriptHandle.beginGroup();
        scriptHandle.add(playEffect(506));
        scriptHandle.add(addControllerCopy(-1, 506, 0, 9, 8, 0.4f));
        scriptHandle.add(addControllerCopy(-1, 506, 1, 9, 8, 0.4f));
        scriptHandle.add(buildScaleAnimation(14, 2, 0.032f, 0.144f, -0.39990234f, 0.39990234f, 1));
        scriptHandle.endGroup();
        scriptHandle.beginGroup();
        scriptHandle.add(0.6f);
        scriptHandle.endGroup();
        scriptHandle.beginGroup();
        scriptHandle.endGroup();
        scriptHandle.beginGroup();
        scriptHandle.endGroup();
        // play is handed currentAction, so the field must be set before the call below.
        this.currentAction = scriptHandle;
        // Attach the finished script to the host and start it.
        SceneContext sceneHost = this.context;
        scriptHandle.attach(sceneHost.sceneContext);
        sceneHost.play(this.currentAction);
        return this;
    }
}
