package app.core;

public class KeyMap {
    public boolean isActive(int arg0) {
        return false;
    }

    public static String formatIndex(int arg0, Object arg1) {
        return null;
    }

    public boolean isHeld(ActionTypes arg0) {
        return false;
    }

    public boolean isPressed(ActionTypes arg0) {
        return false;
    }
}
