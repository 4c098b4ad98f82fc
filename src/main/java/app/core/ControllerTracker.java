package app.core;

/**
 * Keeps the hub's current controller pointing at the most recently active device.
 */
public final class ControllerTracker extends ControllerAdapter {
    public final ControllerHub hub;

    public ControllerTracker(ControllerHub hub) {
        super();
        this.hub = hub;
    }

    @Override
    public final void onTileAdded(AndroidControllerDevice device, int index) {
        this.hub.currentController = device;
    }

    @Override
    public final void onTileCleared(AndroidControllerDevice device) {
        ControllerHub hub = this.hub;
        // A clear from another device leaves the current controller alone.
        if (hub.currentController == device) {
            hub.currentController = null;
        }

    }

    @Override
    public final void onTileScaled(AndroidControllerDevice device, int index, float amount) {
        this.hub.currentController = device;
    }

    @Override
    public final void onTileRemoved(AndroidControllerDevice device, int index) {
        this.hub.currentController = device;
    }

    @Override
    public final void onTileUpdated(AndroidControllerDevice device) {
        ControllerHub hub = this.hub;
        // Updates only fill an empty slot; add, scale and remove events always take it over.
        if (hub.currentController == null) {
            hub.currentController = device;
        }

    }
}
