/*
 * Drives horizontal dragging of a SideSheetBehavior's sheet through a drag helper callback. It
 * keeps the sheet within mode-dependent bounds with its top fixed, and on release it picks settle
 * state 3 or 5. While the sheet moves, a coplanar sibling that is still referenced gets a margin
 * that follows the sheet's edge. Geometry comes from the behavior's sheetDelegate, whose mode
 * selects the side-specific rules, and from the behavior's childWidth, innerMargin and
 * parentWidth.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.Iterator;
import java.util.Set;

public final class SideSheetDragCallback extends DragCallback {
    public final SideSheetBehavior behavior;

    public SideSheetDragCallback(SideSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void onViewReleased(View view, float xVelocity, float yVelocity) {
        SideSheetBehavior behavior = this.behavior;
        boolean outward = behavior.sheetDelegate.isDraggingOutward(xVelocity);
        // The state starts at 3, which an outward drag keeps. Past the threshold, a horizontal
        // fling or a sheet that should settle hidden picks 5. Below the threshold, a nonzero
        // velocity that is mostly horizontal picks 5. Otherwise the nearer offset decides, and 5
        // wins when left is no closer to the max offset than to the min. For example, max 0, min
        // 300 and left 200 give 200 >= 100, so the state is 5.
        int targetState = 3;
        if (!outward) {
            if (behavior.sheetDelegate.isOverThreshold(view, xVelocity)) {
                if (!behavior.sheetDelegate.isHorizontalFling(xVelocity, yVelocity) && !behavior.sheetDelegate.shouldSettleHidden(view)) {
                    targetState = 3;
                } else {
                    targetState = 5;
                }
            } else if (xVelocity == 0.0F || !(Math.abs(xVelocity) > Math.abs(yVelocity))) {
                int left = view.getLeft();
                if (Math.abs(left - behavior.sheetDelegate.getMaxOffset()) >= Math.abs(left - behavior.sheetDelegate.getMinOffset())) {
                    targetState = 5;
                }
            } else {
                targetState = 5;
            }
        }

        behavior.startSettling(view, targetState, true);
    }

    @Override
    public final void onViewPositionChanged(View view, int left, int top) {
        SideSheetBehavior behavior = this.behavior;
        // A missing or cleared sibling reference skips the margin update but not the rest of the
        // method.
        Reference siblingRef = behavior.coplanarSiblingViewRef;
        View sibling;
        if (siblingRef != null) {
            sibling = (View)siblingRef.get();
        } else {
            sibling = null;
        }

        if (sibling != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)sibling.getLayoutParams();
            if (params != null) {
                SheetDragCallback delegate = behavior.sheetDelegate;
                int viewLeft = view.getLeft();
                int viewRight = view.getRight();
                int mode = delegate.mode;
                SideSheetBehavior owner = delegate.behavior;
                // The sibling margin tracks the sheet only while its left edge is at or below parentWidth.
                // Mode 0 copies the sheet's right edge into leftMargin. Other modes set
                // rightMargin to parentWidth minus left, e.g. 1080 - 800 = 280.
                switch (mode) {
                    case 0:
                        if (viewLeft <= owner.parentWidth) {
                            params.leftMargin = viewRight;
                        }
                        break;
                    default: {
                        int width = owner.parentWidth;
                        if (viewLeft <= width) {
                            params.rightMargin = width - viewLeft;
                        }
                        break;
                    }
                }

                // Setting the params back makes the sibling lay out again with the new margin.
                sibling.setLayoutParams(params);
            }
        }

        Set callbacks = behavior.callbacks;
        if (!callbacks.isEmpty()) {
            behavior.sheetDelegate.getSlideOffset(left);
            Iterator iterator = callbacks.iterator();
            if (!iterator.hasNext()) {
                return;
            }

            DuelUtils.requireNull(iterator.next());
            throw null;
        }
    }

    @Override
    public final int clampViewPositionHorizontal(View view, int left) {
        SideSheetBehavior behavior = this.behavior;
        SheetDragCallback delegate = behavior.sheetDelegate;
        int max;
        int min;
        // Mode 0 bounds left to -childWidth..innerMargin, e.g. -300..0. Other modes bound it to getMaxOffset..parentWidth.
        switch (delegate.mode) {
            case 0:
                // The negative child width lets left go one full child width below zero.
                min = -delegate.behavior.childWidth;
                break;
            default:
                min = delegate.getMaxOffset();
        }

        delegate = behavior.sheetDelegate;
        SideSheetBehavior owner = delegate.behavior;
        switch (delegate.mode) {
            case 0:
                max = owner.innerMargin;
                break;
            default:
                max = owner.parentWidth;
        }

        return MathUtils.clampInt(left, min, max);
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        SideSheetBehavior behavior = this.behavior;
        // Only drag state 1 is forwarded, and only for a draggable behavior. Any other state
        // leaves the behavior's state unchanged here.
        if (state == 1 && behavior.draggable) {
            behavior.setStateInternal(1);
        }
    }

    @Override
    public final int getViewHorizontalDragRange(View view) {
        SideSheetBehavior behavior = this.behavior;
        // The range is childWidth + innerMargin, e.g. 300 + 20 = 320.
        return behavior.childWidth + behavior.innerMargin;
    }

    @Override
    public final int clampViewPositionVertical(View view, int top) {
        // Returning the current top keeps the sheet from moving vertically during a drag.
        return view.getTop();
    }

    @Override
    public final boolean tryCaptureView(View view, int pointerId) {
        SideSheetBehavior behavior = this.behavior;
        // Nothing is captured while state is 1. Otherwise only the view held by viewRef can be captured,
        // and a cleared reference captures nothing.
        if (behavior.state == 1) {
            return false;
        } else {
            Reference viewRef = behavior.viewRef;
            return viewRef != null && viewRef.get() == view;
        }
    }
}
