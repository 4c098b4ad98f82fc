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
    public final void buttonUp(AndroidControllerDevice device, int index) {
        this.hub.currentController = device;
    }

    @Override
    public final void disconnected(AndroidControllerDevice device) {
        ControllerHub hub = this.hub;
        // A disconnect of another device leaves the current controller alone.
        if (hub.currentController == device) {
            hub.currentController = null;
        }

    }

    @Override
    public final void axisMoved(AndroidControllerDevice device, int index, float amount) {
        this.hub.currentController = device;
    }

    @Override
    public final void buttonDown(AndroidControllerDevice device, int index) {
        this.hub.currentController = device;
    }

    @Override
    public final void connected(AndroidControllerDevice device) {
        ControllerHub hub = this.hub;
        // A connect only fills an empty slot; button and axis events always take it over.
        if (hub.currentController == null) {
            hub.currentController = device;
        }

    }
}
