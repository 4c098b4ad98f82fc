/*
 * Marks its FadeView as dismissed when the AutoCompleteTextView dropdown closes, records the time
 * in milliseconds, and calls updateState(false).
 */
package app.core;

import android.widget.AutoCompleteTextView;

public final class DismissListener implements AutoCompleteTextView.OnDismissListener {
	public final FadeView owner;

	public DismissListener(FadeView view) {
		owner = view;
	}

	@Override
	public final void onDismiss() {
		FadeView view = owner;
		view.dismissed = true;
		view.dismissedAt = System.currentTimeMillis();
		view.updateState(false);
	}
}
