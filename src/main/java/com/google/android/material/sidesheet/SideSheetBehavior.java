package com.google.android.material.sidesheet;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.LinkedHashSet;
import java.util.Set;

import app.core.DragHelper;
import app.core.SheetDragCallback;
import app.core.ViewBehavior;

/**
 * Drives a sheet that slides in from a side edge: its state (1 dragging, 2 settling, 3 expanded,
 * 5 hidden), the sheet and sibling views, their sizes, and settling the sheet to a state's edge.
 * Os1 is the edge's geometry; its min offset is where the sheet hides, its max where it shows.
 */
public class SideSheetBehavior<V extends View> extends ViewBehavior {
    /** The edge geometry for the sheet's side. */
    public SheetDragCallback Os1;
    /** The sheet view, once laid out. */
    public WeakReference gg;
    /** The sibling view whose margin follows the sheet. */
    public WeakReference CoM4;
    public DragHelper viewDragHelper;
    /** The sheet's state. */
    public int state = 5;
    /** The sheet's width, its inner margin, the parent's width and the expanded edge's inset. */
    public int Pm1;
    public int innerMargin;
    public int FD1;
    public int parentInnerEdge;
    /** Friction applied to a release's speed when deciding to hide. */
    public float t7 = 0.1f;
    /** Whether the sheet can be dragged. */
    public boolean Th1 = true;
    public final Set Lt0 = new LinkedHashSet();

    /** Records the state; the same state again changes nothing. */
    public void Hy(int state) {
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
        int left = state == 3 ? this.Os1.getMaxOffset() : this.Os1.getMinOffset();
        if (animate && this.viewDragHelper != null && this.viewDragHelper.settleCapturedViewAt(left, child.getTop())) {
            this.Hy(2);
            return;
        }
        child.offsetLeftAndRight(left - child.getLeft());
        this.Hy(state);
    }
}
