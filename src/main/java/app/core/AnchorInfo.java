/*
 * Holds a layout anchor: an adapter position, a pixel coordinate and whether layout runs from the
 * end. Its assign methods read child and padding positions through orientationHelper, which is
 * cast to OrientationHelper on each use, so it must hold one before any assign method is called.
 * reset clears the anchor back to "no position". Mode 1 starts with fixed values instead of a
 * reset, and toString formats the fields only in mode 0.
 */
package app.core;

import android.view.View;

public final class AnchorInfo {
    public boolean layoutFromEnd;
    public int position;
    public int coordinate;
    public final int mode;
    public boolean valid;
    public Object orientationHelper;

    /**
     * Any mode other than 1 starts from reset. Mode 1 starts laid out from the end, with position
     * and coordinate both 32768 and no helper.
     */
    public AnchorInfo(int mode) {
        this.mode = mode;
        if(mode!=1) {
            this.reset();
        } else {
            this.layoutFromEnd = true;
            this.position = 32768;
            this.coordinate = 32768;
            this.orientationHelper = null;
            this.valid = false;
        }
    }

    /**
     * Position -1 and coordinate Integer.MIN_VALUE mean no anchor is set. orientationHelper and
     * mode keep their values.
     */
    public final void reset() {
        this.position = -1;
        this.coordinate = java.lang.Integer.MIN_VALUE;
        this.layoutFromEnd = false;
        this.valid = false;
    }

    // Anchors to the child, shifting the coordinate so the child stays inside the visible bounds.
    public final void assignFromViewAndKeepVisibleRect(final View child, final int position) {
        // A zero or positive total space change means the available space did not shrink, so the
        // plain anchor from assignFromView is enough.
        final int change =((OrientationHelper) orientationHelper).getTotalSpaceChange();
        if (change >= 0) {
            this.assignFromView(child, position);
            return;
        }
        this.position = position;
        if (this.layoutFromEnd) {
            final int previousLayoutEnd = ((OrientationHelper) this.orientationHelper).getEndAfterPadding() - change;
            final int childEnd = ((OrientationHelper) this.orientationHelper).getDecoratedEnd(child);
            // Worked example: endAfterPadding 100, change -20, decorated end 90. Then
            // previousLayoutEnd is 120, the offset is 30 and the coordinate is 70.
            this.coordinate = ((OrientationHelper) this.orientationHelper).getEndAfterPadding() - (previousLayoutEnd - childEnd);
            // A zero or negative offset means the child's end is not before the previous layout
            // end, so the coordinate is kept unshifted.
            if (previousLayoutEnd - childEnd <= 0) {
                return;
            }
            // Checks whether the child, placed so it ends at the new coordinate, would start
            // before the start padding. If so, the coordinate moves toward the end.
            final int childSize = ((OrientationHelper) this.orientationHelper).getDecoratedMeasurement(child);
            final int distanceToTop = this.coordinate - childSize;
            final int boundsTop = ((OrientationHelper) this.orientationHelper).getStartAfterPadding();
            // A child already starting before boundsTop makes this negative, which allows that
            // much overhang. A child starting inside the bounds gives 0.
            final int alreadyVisible = Math.min(((OrientationHelper) this.orientationHelper).getDecoratedStart(child) - boundsTop, 0);
            final int margin = distanceToTop - (boundsTop + alreadyVisible);
            if (margin < 0) {
                // The push is capped by the previous end offset. With coordinate 70, child size
                // 80, boundsTop 0 and child start 40, margin is -10, and min(30, 10) = 10 moves
                // the coordinate to 80.
                this.coordinate += Math.min(previousLayoutEnd - childEnd, -margin);
            }
        } else {
            final int childStart = ((OrientationHelper) this.orientationHelper).getDecoratedStart(child);
            final int startBounds = childStart - ((OrientationHelper) this.orientationHelper).getStartAfterPadding();
            this.coordinate = childStart;
            // The child's start is at or before the start padding, so the coordinate stays at its start.
            if (startBounds <= 0) {
                return;
            }
            final int spaceAfterElement = childStart + ((OrientationHelper) this.orientationHelper).getDecoratedMeasurement(child);
            // previousSpace is the gap between the child's end and the end padding as it was
            // before the total space change was applied.
            final int previousSpace = ((OrientationHelper) this.orientationHelper).getEndAfterPadding() - change - ((OrientationHelper) this.orientationHelper).getDecoratedEnd(child);
            // If the child ends before the end padding, even after allowing any earlier overflow
            // past the end, requiredSpaceToEndOfList is negative and the anchor must move toward
            // the start.
            final int requiredSpaceToEndOfList = ((OrientationHelper) this.orientationHelper).getEndAfterPadding() - Math.min(0, previousSpace) - spaceAfterElement;
            if (requiredSpaceToEndOfList >= 0) {
                return;
            }
            // The shift is capped at startBounds, so the coordinate never drops below
            // getStartAfterPadding().
            this.coordinate -= Math.min(startBounds, -requiredSpaceToEndOfList);
        }
    }

    @Override
    public final String toString() {
        // Only mode 0 builds the field listing. Every other mode falls back to Object.toString.
        switch (this.mode) {
            default:
                return super.toString();
            case 0:
                return "AnchorInfo{" + "mPosition=" + this.position + ", mCoordinate=" + this.coordinate + ", mLayoutFromEnd=" + this.layoutFromEnd + ", mValid=" + this.valid + '}';
        }
    }

    /**
     * From end, the anchor is the decorated end adjusted by the total space change. Otherwise it
     * is the decorated start.
     */
    public final void assignFromView(final View child, final int position) {
        if (this.layoutFromEnd) {
            this.coordinate = ((OrientationHelper) this.orientationHelper).getDecoratedEnd(child) + ((OrientationHelper) this.orientationHelper).getTotalSpaceChange();
        } else {
            this.coordinate = ((OrientationHelper) this.orientationHelper).getDecoratedStart(child);
        }
        this.position = position;
    }

    /**
     * Places the coordinate on the padding edge that matches the layout direction. The position is
     * left unchanged.
     */
    public final void assignFromPadding() {
        this.coordinate = this.layoutFromEnd ? ((OrientationHelper) this.orientationHelper).getEndAfterPadding() : ((OrientationHelper) this.orientationHelper).getStartAfterPadding();
    }
}
