package app.core;

public final class DefaultFilter extends Label {

    public DefaultFilter(String name) {
		super(name);
    }

    @Override
    public final boolean onEvent(KeyEvent2 event) {
		// Every event is declined.
		return false;
    }
}
