package app.core;

import androidx.appcompat.widget.Toolbar;

/**
 * Mode 0 calls invalidateMenu on the toolbar. Any other mode collapses the presenter's expanded
 * action view, if there is one.
 */
public final class ToolbarTask implements Runnable {

	public final int mode;
	public final Toolbar toolbar;

	public ToolbarTask(Toolbar toolbar, int mode) {
		this.mode = mode;
		this.toolbar = toolbar;
	}

	@Override
	public final void run() {
		int mode = this.mode;
		Toolbar toolbar = this.toolbar;
		switch (mode) {
			case 0:
				toolbar.invalidateMenu();
				return;
			default:
				ToolbarMenuPresenter presenter = toolbar.mExpandedMenuPresenter;
				MenuData item;
				if (presenter == null) {
					item = null;
				} else {
					item = presenter.expandedItem;
				}
				if (item != null) {
					item.collapseActionView();
				}
				return;
		}

	}
}
