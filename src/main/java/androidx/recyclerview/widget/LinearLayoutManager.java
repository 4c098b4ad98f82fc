/*
 * Lays out item views in rows along one scroll axis and scrolls them, recycling what leaves the
 * padded area. onLayoutChildren picks an anchor row (a pending scrollToPosition, else the current
 * first child, else the last anchor), fills rows forward from it to the end bound and then
 * backward to the start bound; addRow measures and places one row through measureInCell and
 * layoutDecoratedWithMargins. scrollBy shifts the rows and adds rows at the leading edge while
 * items remain, then recycleOutside drops rows out of view. Children are kept in position order,
 * which the scroll, visibility, prefetch and scroll-bar code relies on when it reads the first and
 * last child.
 */
package androidx.recyclerview.widget;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import app.core.AnchoredLayoutParams;
import app.core.ChildPositions;
import app.core.PointSource;
import app.core.Recycler;
import app.core.SmoothScrollHelper;
import app.core.WireReader;

/**
 * Lays items out in a line, horizontal (orientation 0) or vertical (1), as rows of
 * getSpanCount() items side by side (one here; the grid managers use more). It keeps the first
 * shown position and its offset, fills the visible space from there and scrolls by moving the
 * rows and adding or removing rows at the edges.
 */
public class LinearLayoutManager extends ChildPositions implements PointSource {
    /**
     * 0 for horizontal, 1 for vertical; the constructor accepts nothing else.
     */
    public int mOrientation;
    /** The first row's position and how far its start lies past the padded start. */
    public int anchorPosition;
    /**
     * Negative when the anchor row starts before the padded start, as when partly scrolled off;
     * reset to 0 when a pending position is taken.
     */
    public int anchorOffset;
    /** Position asked for by scrollToPosition, or -1. */
    public int pendingScrollPosition = -1;

    public LinearLayoutManager(int orientation) {
        if (orientation != 0 && orientation != 1) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        this.mOrientation = orientation;
    }

    /**
     * Positions are rounded down to a multiple of this to find a row's first item, so a subclass
     * returning more gets grid rows.
     */
    public int getSpanCount() {
        return 1;
    }

    @Override
    public boolean canScrollHorizontally() {
        return this.mOrientation == 0;
    }

    @Override
    public boolean canScrollVertically() {
        return this.mOrientation == 1;
    }

    public int startBound() {
        return this.mOrientation == 0 ? getPaddingLeft() : getPaddingTop();
    }

    public int endBound() {
        return this.mOrientation == 0 ? this.width - getPaddingRight() : this.height - getPaddingBottom();
    }

    /** Where a child's decorated box with margins starts along the scroll axis. */
    public int childStart(View child) {
        // Includes decoration insets and the leading margin, so adjacent rows meet where one's
        // childEnd equals the next one's childStart.
        AnchoredLayoutParams lp = (AnchoredLayoutParams) child.getLayoutParams();
        return this.mOrientation == 0 ? child.getLeft() - lp.insets.left - lp.leftMargin : child.getTop() - lp.insets.top - lp.topMargin;
    }

    public int childEnd(View child) {
        AnchoredLayoutParams lp = (AnchoredLayoutParams) child.getLayoutParams();
        return this.mOrientation == 0 ? child.getRight() + lp.insets.right + lp.rightMargin : child.getBottom() + lp.insets.bottom + lp.bottomMargin;
    }

    @Override
    public void scrollToPosition(int position) {
        // Only records the position; the jump happens in the next onLayoutChildren, which puts
        // that row at the padded start.
        this.pendingScrollPosition = position;
        if (this.recyclerView != null) {
            this.recyclerView.requestLayout();
        }
    }

    @Override
    public void onLayoutChildren(Recycler recycler, RecyclerView.State state) {
        // With zero items every child is removed and recycled and the anchor fields are left as
        // they were.
        int itemCount = state.Yk();
        if (itemCount == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        // A pending position wins over the current first child and is consumed here, so later
        // layouts keep the scrolled place.
        if (this.pendingScrollPosition >= 0) {
            this.anchorPosition = this.pendingScrollPosition;
            this.anchorOffset = 0;
            this.pendingScrollPosition = -1;
        } else if (getChildCount() > 0) {
            View first = getChildAt(0);
            this.anchorPosition = getPosition(first);
            // Example: a first child starting at 70 with top padding 100 gives anchorOffset -30.
            this.anchorOffset = childStart(first) - startBound();
        }
        int spans = getSpanCount();
        // Clamp, then round down to a row start: anchor 20 with 10 items becomes 9, which stays 9
        // with 3 spans, while 7 would become 6.
        this.anchorPosition = Math.max(0, Math.min(this.anchorPosition, itemCount - 1));
        this.anchorPosition -= this.anchorPosition % spans;
        // All children are detached into scrap first, so the rows below get their views back from
        // the recycler rather than keeping old placements.
        detachAndScrapAttachedViews(recycler);
        int offset = startBound() + this.anchorOffset;
        int position = this.anchorPosition;
        // Example: startBound 10, endBound 510, anchorOffset -30 and rows 100 tall place rows
        // starting at -20, 80, 180, 280, 380 and 480, stopping once offset reaches 580 or the
        // items run out.
        while (offset < endBound() && position < itemCount) {
            offset += addRow(recycler, position, offset, true, itemCount);
            position += spans;
        }
        // Rows before the anchor when it starts inside the list.
        offset = startBound() + this.anchorOffset;
        position = this.anchorPosition - spans;
        // Runs only while the anchor row starts after startBound, placing each earlier row to end
        // where the next one starts.
        while (offset > startBound() && position >= 0) {
            offset -= addRow(recycler, position, offset, false, itemCount);
            position -= spans;
        }
    }

    /**
     * Adds the row starting at position, its start at offset (or its end there when atEnd is
     * false); returns the row's size along the scroll axis.
     */
    public int addRow(Recycler recycler, int position, int offset, boolean atEnd, int itemCount) {
        int spans = getSpanCount();
        // The last row may be short: position 9 with 10 items and 3 spans holds one view.
        int count = Math.min(spans, itemCount - position);
        View[] views = new View[count];
        int size = 0;
        int cross = this.mOrientation == 1 ? this.width - getPaddingLeft() - getPaddingRight() : this.height - getPaddingTop() - getPaddingBottom();
        // 300 pixels across 3 spans gives cells of 100 at padding, padding+100 and padding+200;
        // any remainder of the division stays unused.
        int cell = cross / spans;
        for (int i = 0; i < count; i++) {
            View view = recycler.getViewForPosition(position + i);
            if (atEnd) {
                addView(view);
            } else {
                // Views of a row added before the anchor go to indices 0 to count-1, ahead of the
                // existing children, keeping position order.
                addViewAt(view, i);
            }
            measureInCell(view, cell);
            AnchoredLayoutParams lp = (AnchoredLayoutParams) view.getLayoutParams();
            int measured = this.mOrientation == 1
                    ? view.getMeasuredHeight() + lp.insets.top + lp.insets.bottom + lp.topMargin + lp.bottomMargin
                    : view.getMeasuredWidth() + lp.insets.left + lp.insets.right + lp.leftMargin + lp.rightMargin;
            // The row is as thick as its thickest view with insets and margins, and each view is
            // laid out with that thickness along the axis.
            size = Math.max(size, measured);
            views[i] = view;
        }
        int start = atEnd ? offset : offset - size;
        for (int i = 0; i < count; i++) {
            View view = views[i];
            AnchoredLayoutParams lp = (AnchoredLayoutParams) view.getLayoutParams();
            int crossStart = (this.mOrientation == 1 ? getPaddingLeft() : getPaddingTop()) + i * cell;
            if (this.mOrientation == 1) {
                int w = view.getMeasuredWidth() + lp.insets.left + lp.insets.right + lp.leftMargin + lp.rightMargin;
                layoutDecoratedWithMargins(view, crossStart, start, crossStart + w, start + size);
            } else {
                int h = view.getMeasuredHeight() + lp.insets.top + lp.insets.bottom + lp.topMargin + lp.bottomMargin;
                layoutDecoratedWithMargins(view, start, crossStart, start + size, crossStart + h);
            }
        }
        return size;
    }

    /** Adds an item view among the children at index (the front rows go in first). */
    public void addViewAt(View child, int index) {
        app.core.Key holder = RecyclerView.getChildViewHolderInt(child);
        // A view scrapped by detachAndScrapAttachedViews is still detached, so it is reattached at
        // index with its FLAG_TMP_DETACHED bit cleared; any other view is added new.
        if (holder.isDetached()) {
            this.recyclerView.mChildHelper.attachViewToParent(child, index, child.getLayoutParams(), false);
            holder.flags &= ~app.core.Key.FLAG_TMP_DETACHED;
        } else {
            this.recyclerView.mChildHelper.addView(child, index, false);
        }
        holder.ownerView = this.recyclerView;
    }

    /** Measures a child to fit a cell of the given size across the scroll axis. */
    public void measureInCell(View child, int cell) {
        AnchoredLayoutParams lp = (AnchoredLayoutParams) child.getLayoutParams();
        // Along the scroll axis the spec is unbounded, so the layout params decide that size;
        // across it the cell size is exact, less margins and insets.
        int unbounded = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Clamped at 0 for when padding leaves a negative cell.
        int cellSpec = View.MeasureSpec.makeMeasureSpec(Math.max(cell, 0), View.MeasureSpec.EXACTLY);
        if (this.mOrientation == 1) {
            int used = lp.leftMargin + lp.rightMargin + lp.insets.left + lp.insets.right;
            child.measure(ViewGroup.getChildMeasureSpec(cellSpec, used, lp.width),
                    ViewGroup.getChildMeasureSpec(unbounded, lp.topMargin + lp.bottomMargin + lp.insets.top + lp.insets.bottom, lp.height));
        } else {
            int used = lp.topMargin + lp.bottomMargin + lp.insets.top + lp.insets.bottom;
            child.measure(ViewGroup.getChildMeasureSpec(unbounded, lp.leftMargin + lp.rightMargin + lp.insets.left + lp.insets.right, lp.width),
                    ViewGroup.getChildMeasureSpec(cellSpec, used, lp.height));
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, Recycler recycler, RecyclerView.State state) {
        return this.mOrientation == 0 ? scrollBy(dx, recycler, state) : 0;
    }

    @Override
    public int scrollVerticallyBy(int dy, Recycler recycler, RecyclerView.State state) {
        return this.mOrientation == 1 ? scrollBy(dy, recycler, state) : 0;
    }

    /**
     * Moves the rows by delta (positive shows later items), adding rows at the edge the content
     * moves in from and stopping at the first or last item; returns how far it moved.
     */
    public int scrollBy(int delta, Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || delta == 0) {
            return 0;
        }
        int itemCount = state.Yk();
        int spans = getSpanCount();
        int consumed = 0;
        int remaining = Math.abs(delta);
        while (remaining > 0) {
            int step;
            if (delta > 0) {
                View last = getChildAt(getChildCount() - 1);
                // How much content already lies past the end bound; moving by at most this needs
                // no new row.
                int available = childEnd(last) - endBound();
                // First position of the next row: last position 7 with 3 spans gives 7 - 1 + 3 =
                // 9.
                int next = getPosition(last) - getPosition(last) % spans + spans;
                // Example: delta 150, available 40, rows 100: shift 40 and add a row (110 left),
                // shift 100 and add another (10 left), then shift 10, consuming 150; at the list's
                // end with available 20, only 20 is consumed.
                if (available >= remaining || next >= itemCount) {
                    step = Math.min(remaining, Math.max(available, 0));
                    offsetRows(-step);
                    consumed += step;
                    break;
                }
                step = Math.max(available, 0);
                offsetRows(-step);
                consumed += step;
                remaining -= step;
                // After the shift childEnd(last) sits at the end bound, so the new row starts
                // there.
                addRow(recycler, next, childEnd(last), true, itemCount);
            } else {
                View first = getChildAt(0);
                // The mirror case for the start edge: rows move by +step and each new row ends at
                // the first child's start.
                int available = startBound() - childStart(first);
                int previous = getPosition(first) - getPosition(first) % spans - spans;
                if (available >= remaining || previous < 0) {
                    step = Math.min(remaining, Math.max(available, 0));
                    offsetRows(step);
                    consumed += step;
                    break;
                }
                step = Math.max(available, 0);
                offsetRows(step);
                consumed += step;
                remaining -= step;
                addRow(recycler, previous, childStart(first), false, itemCount);
            }
        }
        // Recycling waits until shifting is done, so rows added in the loop are judged at their
        // final place.
        recycleOutside(recycler);
        return delta > 0 ? consumed : -consumed;
    }

    public void offsetRows(int amount) {
        if (this.mOrientation == 0) {
            offsetHorizontal(amount);
        } else {
            offsetVertical(amount);
        }
    }

    /** Removes the rows scrolled wholly out of the list. */
    public void recycleOutside(Recycler recycler) {
        // Walks backward so a removal does not shift children still to be checked; a child exactly
        // touching a bound is kept.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (childEnd(child) < startBound() || childStart(child) > endBound()) {
                removeAndRecycleViewAt(i, recycler);
            }
        }
    }

    /** The first child at least partly (or, with completelyVisible, wholly) shown between from and to. */
    public View findOneVisibleChild(int fromIndex, int toIndex, boolean completelyVisible) {
        // toIndex is exclusive and may lie below fromIndex to search backward; partly visible
        // means overlapping the padded area, completely visible means lying wholly inside it.
        int step = toIndex > fromIndex ? 1 : -1;
        for (int i = fromIndex; i != toIndex; i += step) {
            View child = getChildAt(i);
            int start = childStart(child);
            int end = childEnd(child);
            boolean visible = completelyVisible ? start >= startBound() && end <= endBound() : end > startBound() && start < endBound();
            if (visible) {
                return child;
            }
        }
        return null;
    }

    public int findFirstVisibleItemPosition() {
        View child = findOneVisibleChild(0, getChildCount(), false);
        return child == null ? -1 : getPosition(child);
    }

    /** The position of the last child shown at least partly, or -1. */
    public int findLastVisibleItemPosition() {
        View child = findOneVisibleChild(getChildCount() - 1, -1, false);
        return child == null ? -1 : getPosition(child);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, int position) {
        SmoothScrollHelper scroller = new SmoothScrollHelper(recyclerView.getContext());
        scroller.targetPosition = position;
        startSmoothScroll(scroller);
    }

    /** Which way to scroll to bring targetPosition in: back (-1) or forward (1) on the axis. */
    @Override
    public PointF getPoint(int targetPosition) {
        if (getChildCount() == 0) {
            return null;
        }
        // Only the first child is compared, so a target at or after it gives forward even when
        // already shown.
        int direction = targetPosition < getPosition(getChildAt(0)) ? -1 : 1;
        return this.mOrientation == 0 ? new PointF(direction, 0.0f) : new PointF(0.0f, direction);
    }

    @Override
    public void collectInitialPrefetchPositions(int adapterItemCount, WireReader registry) {
        // Up to two positions from where the next layout will start, each at distance 0.
        int start = this.pendingScrollPosition >= 0 ? this.pendingScrollPosition : this.anchorPosition;
        for (int i = 0; i < 2 && start + i < adapterItemCount; i++) {
            registry.appendLayoutPosition(start + i, 0);
        }
    }

    @Override
    public void collectAdjacentPrefetchPositions(int dx, int dy, RecyclerView.State state, WireReader registry) {
        int delta = this.mOrientation == 0 ? dx : dy;
        if (getChildCount() == 0 || delta == 0) {
            return;
        }
        int position;
        int distance;
        if (delta > 0) {
            View last = getChildAt(getChildCount() - 1);
            // Neighbours are the next or previous position rather than the next row; the distance
            // is how far the edge child still reaches past the bound, clamped to 0.
            position = getPosition(last) + 1;
            distance = childEnd(last) - endBound();
        } else {
            View first = getChildAt(0);
            position = getPosition(first) - 1;
            distance = startBound() - childStart(first);
        }
        if (position >= 0 && position < state.Yk()) {
            registry.appendLayoutPosition(position, Math.max(0, distance));
        }
    }

    @Override
    public int computeScrollOffset(RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        View first = getChildAt(0);
        // Assumes every row is as thick as the first child, at least 1: first position 9, 3 spans,
        // rows 100 and a first child starting 30 before startBound give 3 * 100 + 30 = 330.
        int rowSize = Math.max(1, childEnd(first) - childStart(first));
        return getPosition(first) / getSpanCount() * rowSize + startBound() - childStart(first);
    }

    @Override
    public int computeScrollRange(RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        View first = getChildAt(0);
        // Rows rounded up: 10 items in 3 spans make 4 rows, 400 at 100 each.
        int rows = (state.Yk() + getSpanCount() - 1) / getSpanCount();
        return rows * Math.max(1, childEnd(first) - childStart(first));
    }

    @Override
    public int computeScrollExtent(RecyclerView.State state) {
        // The padded visible length, the same span the offset and range above are measured
        // against.
        return getChildCount() == 0 ? 0 : endBound() - startBound();
    }
}
