package app.core;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView's layout manager: places the item views, scrolls them, and answers what is laid
 * out where. This base holds the shared child, padding and decoration helpers; subclasses do the
 * layout itself.
 */
public abstract class ChildPositions {
    public RecyclerView recyclerView;
    /** The list's size at the last measure. */
    public int width;
    public int height;
    public boolean isAttachedToWindow;
    /** The smooth scroll running, or null. */
    public SmoothScrollHelper smoothScroller;
    public boolean prefetchEnabled = true;
    /** The most positions one prefetch pass asked for. */
    public int prefetchMaxCountObserved;
    public boolean prefetchMaxObservedInInitialPrefetch;

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (recyclerView == null) {
            this.width = 0;
            this.height = 0;
        } else {
            this.width = recyclerView.getWidth();
            this.height = recyclerView.getHeight();
            this.isAttachedToWindow = recyclerView.isAttachedToWindow();
        }
    }

    public void setMeasuredDimension(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Lays out the children; a layout manager that does none logs it. */
    public void onLayoutChildren(Recycler recycler, RecyclerView.State state) {
        Log.e("RecyclerView", "You must override onLayoutChildren(Recycler recycler, State state) ");
    }

    public boolean canScrollHorizontally() {
        return false;
    }

    public boolean canScrollVertically() {
        return false;
    }

    /** Scrolls by dx; returns how far it moved. */
    public int scrollHorizontallyBy(int dx, Recycler recycler, RecyclerView.State state) {
        return 0;
    }

    /** Scrolls by dy; returns how far it moved. */
    public int scrollVerticallyBy(int dy, Recycler recycler, RecyclerView.State state) {
        return 0;
    }

    public void scrollToPosition(int position) {
    }

    public int computeScrollOffset(RecyclerView.State state) {
        return 0;
    }

    public int computeScrollRange(RecyclerView.State state) {
        return 0;
    }

    public int computeScrollExtent(RecyclerView.State state) {
        return 0;
    }

    /** Starts a smooth scroll to position; a layout manager without one logs it. */
    public void smoothScrollToPosition(RecyclerView recyclerView, int position) {
        Log.e("RecyclerView", "You must override smoothScrollToPosition to support smooth scrolling");
    }

    /** Starts the given smooth scroll, stopping the one running. */
    public void startSmoothScroll(SmoothScrollHelper scroller) {
        SmoothScrollHelper current = this.smoothScroller;
        if (current != null && scroller != current && current.running) {
            current.stop();
        }
        this.smoothScroller = scroller;
        scroller.start(this.recyclerView, this);
    }

    /** Extra space to lay out beyond the visible area, before and after; none by default. */
    public void calculateExtraLayoutSpace(RecyclerView.State state, int[] extraLayoutSpace) {
        extraLayoutSpace[0] = 0;
        extraLayoutSpace[1] = 0;
    }

    /** Items were added at positionStart. */
    public void onItemsAdded(int positionStart, int itemCount) {
    }

    /** Items were removed at positionStart. */
    public void onItemsRemoved(int positionStart, int itemCount) {
    }

    /** Items changed at positionStart. */
    public void onItemsUpdated(int positionStart, int itemCount) {
    }

    /** An item moved from one position to another. */
    public void onItemsMoved(int from, int to) {
    }

    /** Adds the positions to prefetch when the list first shows; none by default. */
    public void collectInitialPrefetchPositions(int adapterItemCount, WireReader registry) {
    }

    /** Adds the positions a scroll by dx, dy is about to show; none by default. */
    public void collectAdjacentPrefetchPositions(int dx, int dy, RecyclerView.State state, WireReader registry) {
    }

    public int getRowCountForAccessibility(Recycler recycler, RecyclerView.State state) {
        return canScrollVertically() && recyclerView != null && recyclerView.mAdapter != null ? recyclerView.mAdapter.getItemCount() : 1;
    }

    public int getColumnCountForAccessibility(Recycler recycler, RecyclerView.State state) {
        return canScrollHorizontally() && recyclerView != null && recyclerView.mAdapter != null ? recyclerView.mAdapter.getItemCount() : 1;
    }

    /** Adds whether the list can scroll either way and its item count to the event. */
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        RecyclerView view = this.recyclerView;
        if (view == null || event == null) {
            return;
        }
        event.setScrollable(view.canScrollVertically(1) || view.canScrollVertically(-1)
                || view.canScrollHorizontally(-1) || view.canScrollHorizontally(1));
        if (view.mAdapter != null) {
            event.setItemCount(view.mAdapter.getItemCount());
        }
    }

    /** Describes an item's row and column to accessibility. */
    public void onInitializeAccessibilityNodeInfoForItem(View host, AccessibilityNodeInfoCompat info) {
        Key holder = RecyclerView.getChildViewHolderInt(host);
        if (holder == null || holder.isRemoved()) {
            return;
        }
        int row = canScrollVertically() ? getPosition(host) : 0;
        int column = canScrollHorizontally() ? getPosition(host) : 0;
        info.info.setCollectionItemInfo(android.view.accessibility.AccessibilityNodeInfo.CollectionItemInfo.obtain(row, 1, column, 1, false, false));
    }

    /** Throws when the list is laying out or scrolling; message says what was attempted. */
    public void assertNotInLayoutOrScroll(String message) {
        RecyclerView view = this.recyclerView;
        if (view != null && view.mLayoutOrScrollCounter > 0) {
            throw new IllegalStateException(message + view.exceptionLabel());
        }
    }

    public int getPaddingLeft() {
        return recyclerView != null ? recyclerView.getPaddingLeft() : 0;
    }

    public int getPaddingTop() {
        return recyclerView != null ? recyclerView.getPaddingTop() : 0;
    }

    public int getPaddingRight() {
        return recyclerView != null ? recyclerView.getPaddingRight() : 0;
    }

    public int getPaddingBottom() {
        return recyclerView != null ? recyclerView.getPaddingBottom() : 0;
    }

    public int getChildCount() {
        return recyclerView != null ? recyclerView.mChildHelper.getChildCount() : 0;
    }

    public View getChildAt(int index) {
        return recyclerView != null ? recyclerView.mChildHelper.getChildAt(index) : null;
    }

    /** The layout position of an item view. */
    public static int getPosition(View view) {
        return ((AnchoredLayoutParams) view.getLayoutParams()).anchor.getLayoutPosition();
    }

    /** The width with the decoration insets. */
    public static int getDecoratedWidth(View view) {
        Rect insets = ((AnchoredLayoutParams) view.getLayoutParams()).insets;
        return view.getMeasuredWidth() + insets.left + insets.right;
    }

    /** The height with the decoration insets. */
    public static int getDecoratedHeight(View view) {
        Rect insets = ((AnchoredLayoutParams) view.getLayoutParams()).insets;
        return view.getMeasuredHeight() + insets.top + insets.bottom;
    }

    /** The view's bounds grown by its decoration insets. */
    public void getDecoratedBounds(View view, Rect out) {
        Rect insets = ((AnchoredLayoutParams) view.getLayoutParams()).insets;
        out.set(view.getLeft() - insets.left, view.getTop() - insets.top, view.getRight() + insets.right, view.getBottom() + insets.bottom);
    }

    public void offsetHorizontal(int dx) {
        if (recyclerView != null) {
            int count = recyclerView.mChildHelper.getChildCount();
            for (int i = 0; i < count; i++) {
                recyclerView.mChildHelper.getChildAt(i).offsetLeftAndRight(dx);
            }
        }
    }

    public void offsetVertical(int dy) {
        if (recyclerView != null) {
            int count = recyclerView.mChildHelper.getChildCount();
            for (int i = 0; i < count; i++) {
                recyclerView.mChildHelper.getChildAt(i).offsetTopAndBottom(dy);
            }
        }
    }

    /** Adds an item view at the end of the children. */
    public void addView(View child) {
        Key holder = RecyclerView.getChildViewHolderInt(child);
        if (holder.isDetached()) {
            recyclerView.mChildHelper.attachViewToParent(child, -1, child.getLayoutParams(), false);
            holder.flags &= ~Key.FLAG_TMP_DETACHED;
        } else if (child.getParent() == recyclerView) {
            // Still a child while it animated out: it takes part in the layout again.
            recyclerView.mChildHelper.unhide(child);
        } else {
            recyclerView.mChildHelper.addView(child, -1, false);
        }
        holder.ownerView = recyclerView;
    }

    /** Measures a child with its margins and decoration insets within the list's padded size. */
    public void measureChildWithMargins(View child) {
        AnchoredLayoutParams lp = (AnchoredLayoutParams) child.getLayoutParams();
        int widthUsed = getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin + lp.insets.left + lp.insets.right;
        int heightUsed = getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin + lp.insets.top + lp.insets.bottom;
        int widthSpec = ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(width, canScrollHorizontally() ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY), widthUsed, lp.width);
        int heightSpec = ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(height, canScrollVertically() ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY), heightUsed, lp.height);
        child.measure(widthSpec, heightSpec);
    }

    /** Lays a child out so its decorated bounds are left, top, right, bottom. */
    public void layoutDecoratedWithMargins(View child, int left, int top, int right, int bottom) {
        AnchoredLayoutParams lp = (AnchoredLayoutParams) child.getLayoutParams();
        child.layout(left + lp.insets.left + lp.leftMargin, top + lp.insets.top + lp.topMargin,
                right - lp.insets.right - lp.rightMargin, bottom - lp.insets.bottom - lp.bottomMargin);
    }

    /** Detaches every child into the recycler's scrap, to be taken back by the next fill. */
    public void detachAndScrapAttachedViews(Recycler recycler) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            Key holder = RecyclerView.getChildViewHolderInt(child);
            if (holder == null || holder.shouldIgnore()) {
                continue;
            }
            recyclerView.mChildHelper.detachViewFromParent(i);
            holder.flags |= Key.FLAG_TMP_DETACHED;
            recycler.scrapView(holder);
        }
    }

    /** Removes the child at index and hands its holder to the recycler. */
    public void removeAndRecycleViewAt(int index, Recycler recycler) {
        View child = getChildAt(index);
        recyclerView.mChildHelper.removeViewAt(index);
        recycler.recycleHolder(RecyclerView.getChildViewHolderInt(child));
    }

    public void removeAndRecycleAllViews(Recycler recycler) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            Key holder = RecyclerView.getChildViewHolderInt(getChildAt(i));
            if (holder != null && !holder.shouldIgnore()) {
                removeAndRecycleViewAt(i, recycler);
            }
        }
    }
}
