package app.core;

/**
 * One tab of a CardPanel; it is selected when the host's selected item is this one.
 */
public class StateItem extends ElementBase implements ToggleSource {
	public Runnable callback;
	public final CardPanel host;
	public final TabButton store;
	public Widget currentListener;
	
	@Override
	public final void setValue(boolean x) {
		// False is ignored: an item is deselected only by selecting another.
		if (x)
			host.select(this);
	}

	@Override
	public final boolean getValue() {
		return host.selected == this;
	}
	
	/** Run when the tab is closed; null while the tab cannot be closed. */
	public Runnable closeAction;

	/** Keeps the action and gives the tab its close control, which runs it (as a window's close button). */
	public final void setCloseAction(Runnable r) {
		this.closeAction = r;
		store.addChild(store.closeButton = new Button3(Strings2.get(MessageKeys.CLOSE)));
		store.closeButton.addListener(r);
	}

	/** Sets the listener run each time this tab is selected. */
	public final StateItem setOnSelected(Runnable r) {
		this.callback = r;
		return this;
	}

	public final StateItem setSelectListener(Runnable r) {
		return setOnSelected(r);
	}

	public final StateItem addSelectListener(Runnable r) {
		return setOnSelected(r);
	}

	public final void setTitle(String t) {
		store.setLabel(t);
		store.refresh();
	}

	public final void setListener(Widget c) {
		// Setting the same widget again does nothing, so it is never added twice.
		if (currentListener != c) {
			Widget old = currentListener;
			if (old != null)
				host.content.removeChild(old);
			currentListener = c;
			if (c != null) {
				// A new widget starts with the tab's current selection state.
				c.setActive(getValue());
				host.content.addChild(c);
			}
		}

	}

	@Override
	public final void runAll() {
		Widget c = currentListener;
		if (c != null)
			c.setActive(getValue());
		super.runAll();
	}

	public StateItem(CardPanel host) {
		super(0);
		this.host = host;
		TabButton button = new TabButton(this);
		button.focusable = false;
		Alignment alignment = Alignment.LEFT;
		store = button;
	}

}
