/*
 * Turns drags into camera moves. onTap takes the change in y - x since the last call, divides it
 * by the shorter screen side and multiplies by the listener's scrollSpeed; onPointer resets that
 * baseline.
 */
package app.core;

public final class DragGesture extends NoOpGestureListener {
    public CameraInputController listener;
    public float lastDelta;

    @Override
    public final boolean onPointer(float x, float y, int button, int action) {
        this.lastDelta = 0.0f;
        return false;
    }

    @Override
    public final boolean onTap(float x, float y) {
        float delta = y - x;
        float diff = delta - this.lastDelta;
        this.lastDelta = delta;
        ScreenInfo info = ServiceRegistry2.networkClient;
        float smaller = info.width > info.height ? info.height : info.width;
        CameraInputController listener = this.listener;
        // Example: on a 1080 by 1920 screen, a diff of 108 gives 0.1 times scrollSpeed.
        float move = diff / smaller * listener.scrollSpeed;
        return listener.applyMove(move);
    }
}
