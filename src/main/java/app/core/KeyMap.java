package app.core;

public class KeyMap {
    /** The kind of key map (0 for the event counter); nothing reads it yet. */
    public int kind;

    public KeyMap() {
    }

    public KeyMap(int kind) {
        this.kind = kind;
    }

    /** Hook: a key event of the type given (0 down, 1 up) for the key code; a plain key map keeps no count. */
    public void recordEvent(int type, int keyCode) {
    }

    /** Whether the key of this code is held down now (the view's key state, AndroidInput). */
    public boolean isActive(int keyCode) {
        return ServiceRegistry2.dataStore.isKeyPressed(keyCode);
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

    /**
     * The position of a key code among the binds: the game binds A, B, X, Y, up, down, left,
     * right (0 to 7), then, when withHotbar is set, hotbar keys 1 to 9 (8 to 16); -1 when the key
     * is bound to none of them (or is 0).
     */
    public static int findIndex(int keyCode, boolean withHotbar) {
        if (keyCode <= 0) {
            return -1;
        }
        int[] game = {DateFormats.keyA, DateFormats.keyB, DateFormats.keyX, DateFormats.keyY,
                DateFormats.keyUp, DateFormats.keyDown, DateFormats.keyLeft, DateFormats.keyRight};
        for (int i = 0; i < game.length; i++) {
            if (game[i] == keyCode) return i;
        }
        if (withHotbar) {
            int[] hotbar = {DateFormats.hotbar1, DateFormats.hotbar2, DateFormats.hotbar3, DateFormats.hotbar4,
                    DateFormats.hotbar5, DateFormats.hotbar6, DateFormats.hotbar7, DateFormats.hotbar8, DateFormats.hotbar9};
            for (int i = 0; i < hotbar.length; i++) {
                if (hotbar[i] == keyCode) return game.length + i;
            }
        }
        return -1;
    }

    /**
     * The label of a hotkey slot (HotbarSlot): the name of the key bound to it (keyName under
     * another name); no key bound (-1) shows the text given, else none.
     */
    public static String formatIndex(int arg0, Object arg1) {
        return keyName(arg0, arg1 == null ? "" : arg1.toString());
    }

    /** Whether the key bound to the action is held down now; an action bound to no key is not. */
    public boolean isHeld(ActionTypes action) {
        return action.binding != null && isActive(action.keyCode());
    }

    public boolean isPressed(ActionTypes arg0) {
        return false;
    }
}
