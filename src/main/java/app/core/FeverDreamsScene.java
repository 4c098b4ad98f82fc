/*
 * Scene that builds a SceneBuilder21 action holding the custom effect fever_dreams_target, stores
 * it as currentAction and plays it through its context; canSkip always refuses.
 */
package app.core;

public final class FeverDreamsScene extends Scene {
    @Override
    public final Scene build() {
        SceneBuilder21 sceneBuilder21 = SceneBuilder21.create();
        sceneBuilder21.begin();
        String string = "fever_dreams_target";
        sceneBuilder21.add(this.loadCustomEffect(string));
        sceneBuilder21.build();
        this.currentAction = sceneBuilder21;
        SceneContext sceneContext = this.context;
        TimedEffectList sceneResources = sceneContext.resources;
        // The context's resources are added to the same builder after build() was called and
        // before the action is played.
        sceneBuilder21.add(sceneResources);
        sceneContext.play(this.currentAction);
        return this;
    }

    @Override
    public final boolean canSkip(boolean bl) {
        return false;
    }

    public FeverDreamsScene(BattleUnit sb) {
        super(sb);
    }
}
