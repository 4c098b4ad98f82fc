package app.core;

/**
 * A numbered step of a scene's timeline: when the timeline reaches it, the scene's field performs
 * the step for the scene's owner.
 */
public final class SceneAction implements Action2 {
    public final Scene scene;
    public final int step;

    public SceneAction(Scene scene, int step) {
        this.scene = scene;
        this.step = step;
    }

    @Override
    public void invoke() {
        SceneContext context = this.scene.context;
        if (context != null) {
            context.perform("sceneAction", 0.0F, this.step, this.scene.owner);
        }
    }
}
