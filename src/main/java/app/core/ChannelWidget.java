/*
 * Shows a vertical menu of two or three buttons and lets the keyboard move through them. Key
 * handling moves selectedIndex up or down, and getSelectedItem clamps it into range before the
 * matching button is focused. Select activates the chosen button, and cancel always activates the
 * last one. Each button's click runs a TaskRunnable9 bound to this widget with the button's own
 * code.
 */
package app.core;

import java.util.ArrayList;

public final class ChannelWidget extends Widget implements DialogListener {

	public final Background view;
	
	/**
	 * The order here sets selection indexes, and the last entry is the one cancel triggers.
	 */
	public final ArrayList<Button3> items = new ArrayList<>();
	
	/**
	 * Key presses can push this out of range; getSelectedItem clamps it back on every read.
	 */
	public int selectedIndex = 0;
	
	public ChannelWidget() {
		setName("channelwidget");
		
		view = new Background();
		
		BaseChildGroup rows = new NodeB(view);
		BaseChildGroup footer = new ParallelGroupLayout(view);
		
		{
			Button3 button;
			
			button = new Button3(Strings2.get(240361));
			button.addListener(new TaskRunnable9(this, 0));
			items.add(button);
			
			// The middle button is added only when the server config flag check passes, so the
			// list holds two or three buttons.
			if (AppState.licenseState.serverConfig.checkFlag((byte) 1, (short) 303)) {
				button = new Button3(Strings2.get(8));
				button.addListener(new TaskRunnable9(this, 1));
				items.add(button);
			}
			
			button = new Button3(Strings2.get(65));
			button.addListener(new TaskRunnable9(this, 2));
			items.add(button);
			
			// Each button joins both the row group and the horizontal group, so the two groups lay
			// out the same buttons.
			for (Button3 b : items) {
				rows.add(b);
				footer.add(b);
			}
		}
		
		rows.finish();
		
		view.setLayout(rows);
		view.setHorizontalGroup(footer);
		
		addChild(view);
	}
	
	/** The buttons' view fills the window; its groups lay them out down it. */
	@Override
	public void layoutChildren() {
		view.setPosition(getInnerX(), getInnerY());
		view.setSize(getInnerWidth(), getInnerHeight());
	}

	@Override
	public void onLayout(DrawContext dh) {
		if (getSelectedItem() != null) DialogRegistry.focus(getSelectedItem());
	}
	
	@Override
	public void onClose() {
		if (getSelectedItem() != null) DialogRegistry.focus(getSelectedItem());
	}

	@Override
	public void onOpen() {
		view.layout();
		invalidate();
		
		setAlignment(Alignment2.CENTER);
	}

	public Button3 getSelectedItem() {
		// Clamping example with 3 items: 5 becomes 2 and -1 becomes 0. With no items, the index
		// becomes -1, then 0, and null is returned.
		if (selectedIndex >= items.size()) selectedIndex = items.size() - 1;
		if (selectedIndex < 0) selectedIndex = 0;
		if (selectedIndex >= items.size()) return null;
		return items.get(selectedIndex);
	}
	
	@Override
	public boolean handleInput(KeyEvent2 e) {
		int code;
		
		// Only key-down events whose type passes the flag check are handled here; releases and all
		// other keys go to super.
		if (ConversionUtils.isFlagEnabled(e.type) && e.isDown()) {
			code = e.keyCode;
			if (DateFormats.matchesInput(code, ActionTypes.UP)) {
				--selectedIndex;
				if (getSelectedItem() != null) DialogRegistry.focus(getSelectedItem());
				return true;
			} else if (DateFormats.matchesInput(code, ActionTypes.DOWN)) {
				++selectedIndex;
				if (getSelectedItem() != null) DialogRegistry.focus(getSelectedItem());
				return true;
			} else if (DateFormats.matchesInput(code, ActionTypes.SELECT)) {
				getSelectedItem().state.dispatchChange();
				return true;
			} else if (DateFormats.matchesInput(code, ActionTypes.CANCEL)) {
				((Button3) DuelUtils.fromEnd(items, 1)).state.dispatchChange();
				return true;
			}
		}
		return super.handleInput(e);
	}
}
