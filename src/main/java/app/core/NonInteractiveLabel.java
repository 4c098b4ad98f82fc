/*
 * A text label whose handleInput returns false for every event, leaving all input unhandled.
 */
package app.core;

public final class NonInteractiveLabel extends TextLabel3 {
    @Override
    public final boolean handleInput(KeyEvent2 event) {
        return false;
    }

    public NonInteractiveLabel(String text) {
        super(text);
    }
}
