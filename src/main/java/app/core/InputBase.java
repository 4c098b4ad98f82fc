/*
 * Holds per-key state in two 256-slot boolean tables plus a down-count and an any-key flag, and
 * answers key queries from them. Nothing in this class writes those fields, so whatever code sets
 * them decides what the queries report.
 */
package app.core;

abstract public class InputBase implements ResultListener {
    public final boolean[] pressed;
    public final boolean[] justPressed;
    public final BitSource keyTimer;
    public int pressCount;
    public boolean anyPressed;

    // A keycode of -1 asks whether any key is down.
    public final boolean isPressed(int keycode) {
        if (keycode == -1)
            return pressCount > 0;
        // Codes outside 0–255 return false instead of indexing past the tables, so 300 gives
        // false.
        if (keycode < 0 || keycode > 255)
            return false;
        return pressed[keycode];
    }

    public final boolean isJustPressed(int keycode) {
        // Here -1 reads the anyPressed flag rather than scanning justPressed.
        if (keycode == -1)
            return anyPressed;
        if (keycode < 0 || keycode > 255)
            return false;
        return justPressed[keycode];
    }

    @Override
    public void onResult(boolean completed, BoolCheck bean) {}
    
    public InputBase() {
        this.keyTimer = new BitSource();
        this.pressed = new boolean[256];
        this.justPressed = new boolean[256];
    }
}
