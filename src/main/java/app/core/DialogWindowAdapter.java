/*
 * Resolves views for a dialog fragment: it asks the parent bridge first when that is ready and
 * otherwise searches the host's dialog.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

public final class DialogWindowAdapter extends UiBridge {
	public final DialogHost dialogHost;
	public final UiBridge parent;
	public DialogWindowAdapter(DialogHost dialogHost, FragmentViewHost parent) {
		this.dialogHost = dialogHost;
		this.parent = parent;
	}

	@Override public final View findView(int id) {
		if (parent.isReady()) return parent.findView(id);
		Dialog dialog = dialogHost.dialog;
		// Returns null while the host has no dialog set.
		return dialog == null ? null : dialog.findViewById(id);
	}

	@Override public final boolean isReady() {
		return parent.isReady() || dialogHost.showsDialog;
	}
}
