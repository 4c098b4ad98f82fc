package app.core;

/**
 * What plays on a scene context, as DevCommand's animation tests clear it before starting the
 * next: end() releases the scene that played last, and widget is the context, refreshed after.
 */
public final class SceneLevel {
    public final SceneContext widget;

    public SceneLevel(SceneContext widget) {
        this.widget = widget;
    }

    /** Releases the context's current scene timeline, if one played. */
    public void end() {
        SceneBuilder21 action = this.widget.current;
        if (action != null) {
            this.widget.current = null;
            action.release();
        }
    }
}
