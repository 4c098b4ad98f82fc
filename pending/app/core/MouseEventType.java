package app.core;

public class MouseEventType {
    public static int SET_SELECTED;
}
