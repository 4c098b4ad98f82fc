package app.core;

public class FocusManager {
    public static void requestFocus(Widget arg0) {
    }
}
