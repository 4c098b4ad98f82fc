package app.core;

/**
 * A controller listener whose callbacks do nothing; subclasses override the ones they need.
 */
public abstract class ControllerAdapter implements ControllerListener {
    @Override
    public void onTileAdded(AndroidControllerDevice controller, int code) {
    }

    @Override
    public void onTileCleared(AndroidControllerDevice controller) {
    }

    @Override
    public void onTileRemoved(AndroidControllerDevice controller, int code) {
    }

    @Override
    public void onTileScaled(AndroidControllerDevice controller, int code, float value) {
    }

    @Override
    public void onTileUpdated(AndroidControllerDevice controller) {
    }
}
