package app.core;

/**
 * A controller listener whose callbacks do nothing; subclasses override the ones they need.
 */
public abstract class ControllerAdapter implements ControllerListener {
    @Override
    public void buttonUp(AndroidControllerDevice controller, int code) {
    }

    @Override
    public void disconnected(AndroidControllerDevice controller) {
    }

    @Override
    public void buttonDown(AndroidControllerDevice controller, int code) {
    }

    @Override
    public void axisMoved(AndroidControllerDevice controller, int code, float value) {
    }

    @Override
    public void connected(AndroidControllerDevice controller) {
    }
}
