/*
 * Snaps a RecyclerView so that the child nearest the middle of the scrolling axis ends up in the
 * middle. snapToCenter picks the vertical or horizontal OrientationHelper, and findCenterView
 * finds the nearest child. calculateDistanceToFinalSnap then measures that child's offset, and
 * smoothScrollBy moves by that amount. The helpers are cached per layout manager and rebuilt when
 * it changes.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class CenterSnapHelper extends AbstractBase {
    public AxisHelper verticalHelper;
    public RecyclerView recyclerView;
    public AxisHelper horizontalHelper;
    public final SnapScrollListener scrollListener = new SnapScrollListener(this);

    /**
     * Returns null for an empty layout; otherwise it returns the child whose decorated center lies
     * closest to the padded area's center, and the comparison is strict, so the earlier child wins
     * a tie.
     */
    public static View findCenterView(ChildPositions childPositions, OrientationHelper orientationHelper) {
        int childCount = childPositions.getChildCount();
        if (childCount == 0) {
            return null;
        }
        int startAfterPadding = orientationHelper.getStartAfterPadding();
        // This target is compared against each child's size/2 + start.
        int center = (orientationHelper.getTotalSpace() / 2) + startAfterPadding;
        View view = null;
        // Starting at MAX_VALUE makes the first child the initial candidate.
        int i = Integer.MAX_VALUE;
        for (int i2 = 0; i2 < childCount; i2++) {
            View child = childPositions.getChildAt(i2);
            int abs = Math.abs(((orientationHelper.getDecoratedMeasurement(child) / 2) + orientationHelper.getDecoratedStart(child)) - center);
            if (abs < i) {
                view = child;
                i = abs;
            }
        }
        return view;
    }

    /**
     * Signed distance from the child's decorated center to the area's center; a positive value
     * means the child lies past the center. Example: start 20, total space 1000, child start 400
     * and size 200 give 500 - 520 = -20.
     */
    public static int distanceToCenter(View view, OrientationHelper orientationHelper) {
        int childCenter = (orientationHelper.getDecoratedMeasurement(view) / 2) + orientationHelper.getDecoratedStart(view);
        int startAfterPadding = orientationHelper.getStartAfterPadding();
        return childCenter - (startAfterPadding + (orientationHelper.getTotalSpace() / 2));
    }

    public final OrientationHelper getHorizontalHelper(ChildPositions childPositions) {
        OrientationHelper orientationHelper = this.horizontalHelper;
        // layoutManager is compared by reference, so a new layout manager gets a new AxisHelper: 0
        // selects horizontal here, and 1 selects vertical in the method below.
        if (orientationHelper == null || orientationHelper.layoutManager != childPositions) {
            this.horizontalHelper = new AxisHelper(childPositions, 0);
        }
        return this.horizontalHelper;
    }

    public final OrientationHelper getVerticalHelper(ChildPositions childPositions) {
        OrientationHelper orientationHelper = this.verticalHelper;
        if (orientationHelper == null || orientationHelper.layoutManager != childPositions) {
            this.verticalHelper = new AxisHelper(childPositions, 1);
        }
        return this.verticalHelper;
    }

    /**
     * Returns {x, y}; an axis that cannot scroll gets 0, so a purely vertical list only sets index
     * 1.
     */
    public final int[] calculateDistanceToFinalSnap(ChildPositions childPositions, View view) {
        int[] iArr = new int[2];
        if (childPositions.canScrollHorizontally()) {
            iArr[0] = distanceToCenter(view, getHorizontalHelper(childPositions));
        } else {
            iArr[0] = 0;
        }
        if (childPositions.canScrollVertically()) {
            iArr[1] = distanceToCenter(view, getVerticalHelper(childPositions));
        } else {
            iArr[1] = 0;
        }
        return iArr;
    }

    public final void snapToCenter() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            return;
        }
        ChildPositions childPositions = recyclerView.getLayoutManager();
        if (childPositions == null) {
            return;
        }
        View view = null;
        OrientationHelper orientationHelper = null;
        // Vertical is checked first, so a layout manager that scrolls both ways snaps by its
        // vertical center child. The method returns early when there is no RecyclerView, layout
        // manager, scroll axis or child.
        if (childPositions.canScrollVertically()) {
            orientationHelper = getVerticalHelper(childPositions);
            view = findCenterView(childPositions, orientationHelper);
        } else if (childPositions.canScrollHorizontally()) {
            orientationHelper = getHorizontalHelper(childPositions);
            view = findCenterView(childPositions, orientationHelper);
        }
        if (view == null) {
            return;
        }
        int[] iArr = calculateDistanceToFinalSnap(childPositions, view);
        int i = iArr[0];
        // No scroll is issued when the child is already centred on both axes.
        if (i != 0 || iArr[1] != 0) {
            this.recyclerView.smoothScrollBy(i, iArr[1], false);
        }
    }
}
