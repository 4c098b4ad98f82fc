/*
 * Builds a window that holds a selectable, sortable table inside a scroll pane. The window is
 * sized to the game viewport and closes through an ActionTask13 bound to the parent HUD. While
 * this window captures input, key-down events go to the base view. Otherwise the toggle-list
 * binding flips the HUD list and any other key falls through to the base handler. release notifies
 * DialogRegistry after the base release.
 */
package app.core;

import java.util.Objects;

public final class InstanceWindow extends ViewBase2 implements DialogListener {

	public final SortedList instanceTable;

	public InstanceWindow(MainHud parent) {
		super(true, true);
		AppState.initPlatform();

		setName("instance-window");
		setTitle(Strings2.get(7900));

		setStyle(1);
		// A null parent is rejected here, before the close action captures it.
		Objects.requireNonNull(parent);
		setCloseAction(new ActionTask13(parent, 17));

		final SortedList table = new SortedList();
		{
			table.sortOrder = SortOrder5.DEFAULT;
			table.direction = 1;
			final ListSorter sr = new ListSorter();
			sr.order = ListSorter.DEFAULT_ORDER;
			table.addSorter(sr);

			table.setRenderer(Button3.class, new RowButtonAdapter(3));
			table.setRenderer(BoxPanel.class, new ValueAdapter(1));

			table.setName("instance-table");
			table.setSelectable(true);

			// Selection is cleared, then index 0 is set directly before the sort column is marked.
			table.clearSelection();
			table.selectedIndex = 0;
			table.setSortIndicator(table.sortOrder.code, table.direction);
		}
		instanceTable = table;

		// rebuild is called only after the sorter, renderers, selection index and sort indicator
		// are all in place.
		instanceTable.rebuild();

		final ScrollPane scrollPanel = new ScrollPane(instanceTable);
		scrollPanel.setScrollbarPolicy(2);
		final TableWidget2 widget = new TableWidget2();

		AppState.initPlatform();
		final Cell2 cell = widget.model.add(scrollPanel);
		{
			cell.fillX();
			cell.fillY();
			// The cell fills both axes but keeps a height of at least 100.
			cell.setMinHeight(100.0F);
		}

		setContent(widget);

		AppState.initPlatform();
		final Viewport vp = AppState.gameLoop.viewport;
		// The initial size and the maximum size both come from the current viewport dimensions,
		// truncated to int.
		setSize((int) vp.viewWidth, (int) vp.viewHeight);

		final Viewport maxVp = AppState.gameLoop.viewport;
		setMaxSize((int) maxVp.viewWidth, (int) maxVp.viewHeight);
	}

	@Override
	public void release() {
		super.release();

		DialogRegistry.notifyChanged(this);
	}

	@Override
	public void refresh() {
		super.refresh();
	}

	@Override
	public boolean handleInput(final KeyEvent2 ev) {
		// Only key-down events whose type passes the flag check can reach the toggle binding; all
		// other events go to the base handler.
		if (ConversionUtils.isFlagEnabled(ev.type) && ev.isDown()) {
			// When this window captures input, the key goes to the base handler even if it matches
			// the toggle binding.
			final boolean local = App.isInputCaptured(this);
			if (local) {
				return super.handleInput(ev);
			}

			final int im = ev.keyCode;
			final boolean matches = DateFormats.matchesInput(im, KeyBindings.TOGGLE_LIST);
			if (matches) {
				MainHud hud = MainHud.instance;
				hud.toggleList();
				return true;
			}
		}
		final boolean local = super.handleInput(ev);
		return local;
	}
}
