package app.core;

/**
 * Every callback does nothing. Subclasses override only the events they need.
 */
public class EmptyTileListener implements ControllerListener {
    @Override
    public void onTileScaled(TileNode value, int kind, float speed) {}
    @Override
    public void onTileAdded(TileNode value, int id) {}
    @Override
    public void onTileUpdated(TileNode value) {}
    @Override
    public void onTileCleared(TileNode value) {}
    @Override
    public void onTileRemoved(TileNode value, int id) {}
}
