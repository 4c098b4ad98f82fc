package app.core;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.Reference;

/**
 * Drag callback that moves and settles the sheet of a {@link BottomSheetBehavior}.
 * States used: 1 dragging, 3 expanded, 4 collapsed, 5 hidden, 6 half expanded.
 */
public final class BottomSheetDragCallback extends DragCallback {
    public final BottomSheetBehavior behavior;

    public BottomSheetDragCallback(BottomSheetBehavior b) {
        behavior = b;
    }

    /**
     * Reports the new top of the dragged sheet to the behavior.
     */
    @Override
    public final void onViewPositionChanged(View bottomSheet, int left, int top) {
        behavior.dispatchOnSlide(top);
    }

    /**
     * @return The parent height when the sheet is hideable, otherwise the collapsed offset.
     */
    @Override
    public final int getViewVerticalDragRange() {
        // A hideable sheet may be dragged down to the parent height, off screen.
        return behavior.hideable ? behavior.parentHeight : behavior.collapsedOffset;
    }


    /**
     * Clamps the new vertical position of the dragged view.
     *
     * @param top The new top position calculated
     * @return The clamped position
     */
    @Override
    public final int clampViewPositionVertical(View bottomSheet, final int top) {
        // Keeps top between the expanded offset and getViewVerticalDragRange(), so the sheet never rises above
        // expanded.
        return MathUtils.clampInt(top, behavior.getExpandedOffset(), getViewVerticalDragRange());
    }

    /**
     * Keeps the view at its current horizontal position.
     *
     * @return the view's left edge
     */
    @Override
    public final int clampViewPositionHorizontal(View bottomSheet, int left) {
        return bottomSheet.getLeft();
    }

    /**
     * Checks if dragging of the given view may begin.
     *
     * @return {@code true} if the view can be dragged.
     */
    @Override
    public final boolean tryCaptureView(final View bottomSheet, int pointerId) {
        // A sheet already being dragged (state 1) is not captured again.
        if (behavior.state == 1)
            return false;
        if (behavior.touchingScrollingChild)
            return false;
        if (behavior.state == 3 && behavior.activePointerId == pointerId) {
            // An expanded sheet is not captured while its scrolling child can still scroll up
            Reference scrollingChildRef = behavior.nestedScrollingChildRef;
            View scrollingChild = scrollingChildRef != null ? (View) scrollingChildRef.get() : null;
            if (scrollingChild != null && scrollingChild.canScrollVertically(-1))
                return false;
        }
        System.currentTimeMillis();
        // Only the behavior's own sheet is captured. A missing view reference refuses capture.
        return behavior.viewRef != null
                && behavior.viewRef.get() == bottomSheet;
    }


    @Override
    public final void onViewReleased(View view, float xVelocity, float velocity) {
        // Half expanded is used when no branch picks another state.
        int targetState = 6;
        if (velocity < 0.0F) {
            // Moving up
            if (behavior.fitToContents) {
                targetState = 3;
            } else {
                int top = view.getTop();
                System.currentTimeMillis();
                // Without fitToContents, an upward release expands only when the sheet is at or
                // above the half-expanded offset.
                if (top <= behavior.halfExpandedOffset) {
                    targetState = 3;
                }
            }
        } else if (behavior.hideable && behavior.shouldHide(view, velocity)) {
            // Hide after a fast vertical swipe or when released in the lower half
            if ((Math.abs(xVelocity) < Math.abs(velocity) && velocity > behavior.significantVelocityThreshold)
                    || view.getTop() > (behavior.getExpandedOffset() + behavior.parentHeight) / 2) {
                // For example, with an expanded offset of 0 and a parent height of 1000, a sheet
                // released with its top below 500 hides.
                targetState = 5;
            } else if (behavior.fitToContents
                    || Math.abs(view.getTop() - behavior.getExpandedOffset())
                    < Math.abs(view.getTop() - behavior.halfExpandedOffset)) {
                targetState = 3;
            }
        } else if (velocity != 0.0F && !(Math.abs(xVelocity) > Math.abs(velocity))) {
            // Moving down
            if (behavior.fitToContents) {
                targetState = 4;
            } else {
                int top = view.getTop();
                // Ties between half expanded and collapsed go to collapsed.
                if (Math.abs(top - behavior.halfExpandedOffset) >= Math.abs(top - behavior.collapsedOffset)) {
                    targetState = 4;
                }
            }
        } else {
            // Settle to the nearest height
            int top = view.getTop();
            if (behavior.fitToContents) {
                if (Math.abs(top - behavior.fitToContentsOffset) < Math.abs(top - behavior.collapsedOffset)) {
                    targetState = 3;
                } else {
                    targetState = 4;
                }
            } else if (top < behavior.halfExpandedOffset) {
                if (top < Math.abs(top - behavior.collapsedOffset)) {
                    targetState = 3;
                }
            } else if (Math.abs(top - behavior.halfExpandedOffset) >= Math.abs(top - behavior.collapsedOffset)) {
                targetState = 4;
            }
        }
        // Animates the sheet to the chosen state.
        behavior.startSettling(view, targetState, true);
    }

    @Override
    public final void onViewDragStateChanged(final int state) {
        // A non-draggable sheet never enters the dragging state.
        if (state == 1 && behavior.draggable) {
            behavior.setStateInternal(1);
        }

    }
}
