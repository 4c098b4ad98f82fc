package app.core;

/**
 * A controller event, gathered on the input thread and handed to the listeners on the next pass:
 * type is its kind (0 button down, 1 button up, 2 axis moved, 4 connected, 5 disconnected),
 * code the button or axis, value the axis value.
 */
public final class AndroidControllerEvent {
    public AndroidControllerDevice controller;
    public int type;
    public int code;
    public float value;
}
