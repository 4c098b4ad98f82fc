/*
 * Menu item that builds a MenuButton labelled as "button", wired first to the manager's shared
 * left-click listener and then to its own action when one is set.
 */
package app.core;

public final class ButtonFactory extends ActionItem {
	public Runnable action;

	public ButtonFactory(String label, Runnable action) {
		super(label);
		this.action = action;
	}

	@Override
	public final Widget createItem(MenuManager manager, int index) {
		Button3 button = new MenuButton(this);
		applyLabel(button, "button");
		button.addListener(manager.leftListener);
		Runnable action = this.action;
		if (action != null) {
			button.addListener(action);
		}

		return button;
	}

	public ButtonFactory() {
	}

	public ButtonFactory(String label) {
		super(label);
	}
}
