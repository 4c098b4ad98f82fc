package app.core;

/**
 * Why a list's selection changed, passed to its callbacks. A click, a double click or the return
 * key (ordinals 2, 3 and 5) ask for the chosen entry to be acted on; the others only move the
 * selection.
 */
public enum MouseEventType {
    MODEL_CHANGED,
    SET_SELECTED,
    MOUSE_CLICK,
    MOUSE_DOUBLE_CLICK,
    KEYBOARD,
    KEYBOARD_RETURN
}
