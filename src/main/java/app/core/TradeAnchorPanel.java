package app.core;

public final class TradeAnchorPanel extends WidgetBase2 {
	/**
	 * The table that holds the order widget
	 */
	public TableWidget2 screen;
	public ResizableButton buyButton, sellButton;
	/**
	 * The order widget currently placed in the screen's table.
	 */
	public HotkeyBar currentOrder;
	public boolean compact;
	public Vector2 position; // Stored position, taken from the current coordinates when unset
	public boolean positioned; // Set once the alignment has been applied

	@Override
	public final void onLayout() {
		super.onLayout();
		// reset runs on every layout, so alignment, anchoring and the fixed, non-resizable state
		// are reapplied each time.
		this.reset();
		// The current coordinates are stored when the saved position is still at the origin or
		// when no class is selected.
		if ((this.position.x == 0.0F && this.position.y == 0.0F) || !AppState.licenseState.hasClassSelected()) {
			this.position.x = this.x;
			this.position.y = this.y;
		}
	}

	@Override
	public final void onTick(final SharedLoggerContract tick) {
	}

	@Override
	public final boolean handleInput(final KeyEvent2 event) {
		if (ConversionUtils.isFlagEnabled(event.type) && event.isDown()) {
			// While the app is busy, keys go to the base handler unless a confirm window is open.
			if (App.instance.isBusy() && MainHud.instance.confirmWindow == null) {
				return super.handleInput(event);
			}
			if (event.hasModifier()) {
				return super.handleInput(event);
			}
			// The order widget gets the key first. Buy and sell hotkeys apply only if it does not
			// consume it.
			if (this.currentOrder.handleInput(event)) {
				return true;
			}
			if (DateFormats.matchesInput(event.keyCode, ActionTypes.BUY)) {
				this.buyButton.state.dispatchChange();
				return true;
			} else if (DateFormats.matchesInput(event.keyCode, ActionTypes.SELL)) {
				this.sellButton.state.dispatchChange();
				return true;
			}
		}
		return super.handleInput(event);
	}

	public final void reset() {
		AppState.initPlatform();
		this.setAlignment(DateFormats.preferRight ? Alignment2.BOTTOMRIGHT : Alignment2.BOTTOMLEFT);
		this.movable = false;
		this.resizable = false;
		this.setAnchorMode(1);
		this.positioned = true;
	}

	/**
	 * Called once the frame is built (MainHud): the bar is shown as a page change shows it, so it
	 * is registered for the hotkey bank's changes and the pager buttons are set.
	 */
	@Override
	public void refreshPages() {
		refreshOrder();
	}

	public final void refreshOrder() {
		// The old widget is kept so its listener can be removed and its table cell can be handed
		// to the replacement.
		final HotkeyBar lastOrder = this.currentOrder;
		final ChannelBank licenseClass = AppState.licenseState.getEffectiveClass();
		AppState.initPlatform();
		this.currentOrder = new HotkeyBar(licenseClass, true, this.compact);
		ListenerRegistry2.INSTANCE.removeListener(lastOrder);
		ListenerRegistry2.INSTANCE.addListener(this.currentOrder);
		this.screen.model.cellFor(lastOrder).setWidget(this.currentOrder);
		// The buy and sell buttons are shown only when no class is selected.
		if (AppState.licenseState.hasClassSelected()) {
			this.sellButton.setActive(false);
			this.buyButton.setActive(false);
		} else {
			this.sellButton.setActive(true);
			this.buyButton.setActive(true);
		}

		// Sell is disabled at the first basic tier, and buy at the top tier found below.
		this.sellButton.setEnabled(StorageTier.basicTiers[0] != this.currentOrder.model2.context);
		// Highest-index tier present among indices 2 and 1
		StorageTier lowest = null;
		for (int index = 2; index > 0 && lowest == null; index--) {
			lowest = StorageTier.basicTiers[index];
		}
		this.buyButton.setEnabled(lowest != this.currentOrder.model2.context);
	}
}
