package app.core;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Prefetches a scrolling list's next items between frames: after each scroll step it records
 * where the list is heading and, on the next frame, asks the layout manager which positions to
 * have ready and binds them into the recycler's cache.
 */
public final class ScrollWorker implements Runnable {
    public RecyclerView pending;

    /** Notes the scroll step's direction and posts the prefetch. */
    public void onScroll(RecyclerView view, int dx, int dy) {
        if (view.isAttachedToWindow() && this.pending == null) {
            this.pending = view;
            view.post(this);
        }
        WireReader registry = view.mPrefetchRegistry;
        registry.tag = dx;
        registry.endTag = dy;
    }

    @Override
    public void run() {
        RecyclerView view = this.pending;
        this.pending = null;
        if (view == null || view.mAdapter == null || view.mLayout == null || view.getWindowVisibility() != android.view.View.VISIBLE) {
            return;
        }
        WireReader registry = view.mPrefetchRegistry;
        registry.prefetchLayoutPositions(view, false);
        int[] positions = (int[]) registry.source;
        int itemCount = view.mAdapter.getItemCount();
        for (int i = 0; i < registry.nextTag; i++) {
            int position = positions[i * 2];
            if (position < 0 || position >= itemCount || isAttached(view, position)) {
                continue;
            }
            Key holder = RecyclerView.getChildViewHolderInt(view.mRecycler.getViewForPosition(position));
            view.mRecycler.recycleHolder(holder);
        }
    }

    /** Whether an item view for position is in the list already. */
    public static boolean isAttached(RecyclerView view, int position) {
        int count = view.mChildHelper.getUnfilteredChildCount();
        for (int i = 0; i < count; i++) {
            Key holder = RecyclerView.getChildViewHolderInt(view.mChildHelper.getUnfilteredChildAt(i));
            if (holder != null && holder.mPosition == position && !holder.isRemoved()) {
                return true;
            }
        }
        return false;
    }
}
