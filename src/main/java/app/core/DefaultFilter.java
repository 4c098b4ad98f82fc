/*
 * A named Label that never consumes input, because handleInput returns false.
 */
package app.core;

public final class DefaultFilter extends Label {

    public DefaultFilter(String name) {
		super(name);
    }

    @Override
    public final boolean handleInput(KeyEvent2 event) {
		return false;
    }
}
