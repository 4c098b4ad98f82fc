/*
 * Linear layout manager for a month grid host: smooth scrolls go through its own scroller, and
 * layout reserves extra space at both ends equal to the host recycler's size.
 */
package app.core;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reserves one full page of the host view as extra layout space in the scroll direction.
 */
public final class LinearLayoutHelper extends LinearLayoutManager {
	public final MonthGridHost host;
	public final int orientation;

	public LinearLayoutHelper(MonthGridHost gridView, int spanCount, int orientation) {
		super(spanCount);
		this.host = gridView;
		this.orientation = orientation;
	}

	@Override public final void smoothScrollToPosition(RecyclerView recyclerView, int position) {
		// Each call builds a fresh scroller aimed at the requested position.
		SmoothScrollHelper scrollerRecylcView = new ScrollerImpl(this, recyclerView.getContext(), 2);
		scrollerRecylcView.targetPosition = position;
		startSmoothScroll(scrollerRecylcView);
	}

	@Override public final void calculateExtraLayoutSpace(RecyclerView.State state, int[] sizeBuffer) {
		final MonthGridHost v = this.host;
		// This uses the class's own orientation field, where 0 selects width and anything else
		// height; a 1080-pixel-wide horizontal list reserves 1080 at each end.
		if (this.orientation == 0) {
			sizeBuffer[0] = v.recyclerView.getWidth();
			sizeBuffer[1] = v.recyclerView.getWidth();
		} else {
			sizeBuffer[0] = v.recyclerView.getHeight();
			sizeBuffer[1] = v.recyclerView.getHeight();
		}
	}
}
