package com.google.android.material.sidesheet;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.LinkedHashSet;
import java.util.Set;

import app.core.DragHelper;
import app.core.SheetDragCallback;
import app.core.SheetSettleHelper;
import app.core.ViewBehavior;

/**
 * Drives a sheet that slides in from a side edge: its state (1 dragging, 2 settling, 3 expanded,
 * 5 hidden), the sheet and sibling views, their sizes, and settling the sheet to a state's edge.
 * sheetDelegate is the edge's geometry; its min offset is where the sheet hides, its max where it shows.
 */
public class SideSheetBehavior<V extends View> extends ViewBehavior {
    /** The edge geometry for the sheet's side. */
    public SheetDragCallback sheetDelegate;
    /** The sheet view, once laid out. */
    public WeakReference viewRef;
    /** The sibling view whose margin follows the sheet. */
    public WeakReference coplanarSiblingViewRef;
    public DragHelper viewDragHelper;
    /** Keeps the state an animated move settles to; its runnable, posted to the sheet, records it. */
    public final SheetSettleHelper settleHelper = new SheetSettleHelper(this);
    /** The sheet's state. */
    public int state = 5;
    /** The sheet's width, its inner margin, the parent's width and the expanded edge's inset. */
    public int childWidth;
    public int innerMargin;
    public int parentWidth;
    public int parentInnerEdge;
    /** Friction applied to a release's speed when deciding to hide. */
    public float hideFriction = 0.1f;
    /** Whether the sheet can be dragged. */
    public boolean draggable = true;
    public final Set callbacks = new LinkedHashSet();

    /** Records the state; the same state again changes nothing. */
    public void setStateInternal(int state) {
        if (this.state == state) {
            return;
        }
        this.state = state;
    }

    /**
     * Moves the sheet to the edge of state 3 (shown) or any other (hidden). Animated moves settle
     * through the drag helper and report settling until they end; others jump.
     */
    public void startSettling(View child, int state, boolean animate) {
        int left = state == 3 ? this.sheetDelegate.getMaxOffset() : this.sheetDelegate.getMinOffset();
        if (animate && this.viewDragHelper != null && this.viewDragHelper.settleCapturedViewAt(left, child.getTop())) {
            this.setStateInternal(2);
            this.settleHelper.updateState(state);
            return;
        }
        child.offsetLeftAndRight(left - child.getLeft());
        this.setStateInternal(state);
    }
}
