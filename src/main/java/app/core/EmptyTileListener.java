package app.core;

/**
 * Every callback does nothing. Subclasses override only the events they need.
 */
public class EmptyTileListener implements ControllerListener {
    @Override
    public void onTileScaled(AndroidControllerDevice value, int kind, float speed) {}
    @Override
    public void onTileAdded(AndroidControllerDevice value, int id) {}
    @Override
    public void onTileUpdated(AndroidControllerDevice value) {}
    @Override
    public void onTileCleared(AndroidControllerDevice value) {}
    @Override
    public void onTileRemoved(AndroidControllerDevice value, int id) {}
}
