/*
 * On every scroll callback, refreshes scroll indicators for the list and the two views given at
 * construction through AlertDialogHelper; scroll-state changes are ignored.
 */
package app.core;

import android.view.View;
import android.widget.AbsListView;

public final class ScrollSyncListener implements AbsListView.OnScrollListener
{
	public final View anchor;
	public final View target;

	public ScrollSyncListener(View anchor, View target) {
		this.anchor = anchor;
		this.target = target;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		AlertDialogHelper.updateScrollIndicators(view, this.anchor, this.target);
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {}
}
