package app.core;

/**
 * A controller event, gathered on the input thread and handed to the listeners on the next pass:
 * count is its code (0 button down, 1 button up, 2 axis moved, 4 connected, 5 disconnected),
 * frameIndex the button or axis, speed the axis value.
 */
public final class AndroidControllerEvent {
    public AndroidControllerDevice target;
    public int count;
    public int frameIndex;
    public float speed;
}
