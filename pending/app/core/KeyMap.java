package app.core;

public class KeyMap {
    public boolean isActive(int arg0) {
        return false;
    }

    /**
     * The name a key code is shown under in the controls settings (Android's name without its
     * KEYCODE_ prefix); code 0 or below is no key, shown as the given text.
     */
    public static String keyName(int keyCode, String unbound) {
        if (keyCode <= 0) {
            return unbound;
        }
        String name = android.view.KeyEvent.keyCodeToString(keyCode);
        return name.startsWith("KEYCODE_") ? name.substring(8) : name;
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
