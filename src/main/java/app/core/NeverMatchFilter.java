/*
 * A TextLabel3 whose handleInput returns false for every key event.
 */
package app.core;

public final class NeverMatchFilter extends TextLabel3 {
    public NeverMatchFilter(String text) {
        super(text);
    }

    @Override
    public final boolean handleInput(KeyEvent2 event) {
        return false;
    }
}
