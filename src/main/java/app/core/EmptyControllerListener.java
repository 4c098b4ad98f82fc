/*
 * Receives controller axis, button, connect and disconnect events and ignores each one, because
 * every overridden callback here has an empty body.
 */
package app.core;

public class EmptyControllerListener implements ControllerListener {
    @Override
    public void axisMoved(AndroidControllerDevice value, int kind, float speed) {}
    @Override
    public void buttonUp(AndroidControllerDevice value, int id) {}
    @Override
    public void connected(AndroidControllerDevice value) {}
    @Override
    public void disconnected(AndroidControllerDevice value) {}
    @Override
    public void buttonDown(AndroidControllerDevice value, int id) {}
}
