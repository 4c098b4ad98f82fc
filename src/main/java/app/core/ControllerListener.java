package app.core;

/**
 * Receives tile changes for each controller; cleared and updated events carry no tile id.
 */
public interface ControllerListener {
    void onTileAdded(AndroidControllerDevice playerController, int tileId);

    void onTileCleared(AndroidControllerDevice playerController);

    void onTileRemoved(AndroidControllerDevice playerController, int tileId);

    void onTileScaled(AndroidControllerDevice playerController, int tileId, float scale);

    void onTileUpdated(AndroidControllerDevice playerController);
}
