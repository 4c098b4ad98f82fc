/*
 * A world scene that, when disposed, also detaches the model from the current level's primary
 * entity, and that updates its camera tween every time progress is set.
 */
package app.core;

public final class GameScreen extends WorldScene {
    public static final float[] defaultPoints = new float[]{30.0f, 82.0f, 0.0f, -10.0f};
    public static final byte[] defaultFlags = new byte[]{0, 0};
    public CameraTween controller;

    public GameScreen(TileMapView view) {
        super(view);
    }

    @Override
    public final void dispose() {
        super.dispose();
        EntityRegistry registry = AppState.levelInfo;
        // With no level loaded, nothing is detached.
        if (registry == null) {
            return;
        }
        BaseEntity2 entity = registry.primary;
        if (entity != null) {
            entity.listenerSet.attachModel(null, false);
        }
    }

    @Override
    public final void setProgress(float pg) {
        super.setProgress(pg);
        // controller is used without a null check, so it must be assigned before the first
        // setProgress call.
        this.controller.update();
    }
}
