/*
 * Wraps another action-mode callback for the window delegate. Create and item-click calls pass
 * straight through. Prepare first requests insets for the host's content root. Destroy forwards
 * the call, then cancels the pending popup, fades out the context bar, notifies lifecycle
 * callbacks, clears the active mode and refreshes the host.
 */
package app.core;

import android.view.MenuItem;
import android.view.ViewGroup;

import java.util.WeakHashMap;

public final class ActionModeCallbackWrapper implements ActionModeCallback {

	public final ActionModeCallback callback;
	public final AppCompatWindowDelegate host;

	public ActionModeCallbackWrapper(AppCompatWindowDelegate host, FragmentStore callback) {
		this.host = host;
		this.callback = callback;
	}

	@Override
	public boolean onPrepareActionMode(ActionBar actionBar, MenuBuilder menuBuilder) {
		final ViewGroup viewGroup = host.contentRoot;
		WeakHashMap map = ViewHelper.sViewPropertyCache;
		InsetsHelper.requestInsets(viewGroup);
		return callback.onPrepareActionMode(actionBar, menuBuilder);
	}

	@Override
	public boolean onCreateActionMode(ActionBar actionBar, MenuBuilder menuBuilder) {
		return callback.onCreateActionMode(actionBar, menuBuilder);
	}

	@Override
	public boolean onActionItemClicked(ActionBar actionBar, MenuItem menuItem) {
		return callback.onActionItemClicked(actionBar, menuItem);
	}

	@Override
	public void onDestroyActionMode(ActionBar actionBar) {
		callback.onDestroyActionMode(actionBar);
		final AppCompatWindowDelegate host = this.host;
		// Removes the pending popup runnable from the decor view so the popup cannot appear after
		// the mode has ended.
		if (host.actionModePopup != null) {
			host.window.getDecorView().removeCallbacks(host.popupRunnable);
		}
		if (host.actionBarContextView != null) {
			final ViewAnimatorHolder viewAnimatorHolder = host.animator;
			if (viewAnimatorHolder != null) {
				viewAnimatorHolder.cancelAnimation();
			}
			// Fades the context bar to alpha 0 and stores the animator on the host, so a later
			// mode can cancel it through the check above.
			final ViewAnimatorHolder uk02 = ViewHelper.getViewPropertyStore(host.actionBarContextView);
			uk02.setAnimationAlpha(0.0f);
			host.animator = uk02;
			uk02.setAnimationListener(new TransitionAction(2, this));
		}
		final LifecycleCallbacks lifecycleCallbacks = host.lifecycleCallbacks;
		if (lifecycleCallbacks != null) {
			lifecycleCallbacks.onRefresh();
		}
		// Cleared before the insets request and refreshState, so both run with no active mode.
		host.activeActionMode = null;
		final ViewGroup viewGroup = host.contentRoot;
		WeakHashMap map = ViewHelper.sViewPropertyCache;
		InsetsHelper.requestInsets(viewGroup);
		host.refreshState();
	}

}
