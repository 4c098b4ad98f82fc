/*
 * Lists input event kinds: touch, mouse movement, enter and exit, scroll and key events.
 */
package app.core;

public enum InputEventType {
    touchDown,
    touchUp,
    touchDragged,
    mouseMoved,
    enter,
    exit,
    scrolled,
    keyDown,
    keyUp,
    keyTyped
}
