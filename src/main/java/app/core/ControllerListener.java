package app.core;

/**
 * Receives controllers' button, axis, connect and disconnect events; the last two carry no code.
 */
public interface ControllerListener {
    void buttonUp(AndroidControllerDevice controller, int buttonCode);

    void disconnected(AndroidControllerDevice controller);

    void buttonDown(AndroidControllerDevice controller, int buttonCode);

    void axisMoved(AndroidControllerDevice controller, int axisCode, float value);

    void connected(AndroidControllerDevice controller);
}
