package com.google.android.material.bottomsheet;

import android.view.View;

import java.lang.ref.WeakReference;

import app.core.DragHelper;
import app.core.ShapeDrawable;
import app.core.SheetSettleHelper;
import app.core.ViewBehavior;

/**
 * Drives a sheet that slides up from the bottom edge: its state (1 dragging, 2 settling,
 * 3 expanded, 4 collapsed, 5 hidden, 6 half expanded), the offsets of those states, the insets it
 * pads or margins the sheet by, and settling the sheet to a state's offset.
 */
public class BottomSheetBehavior<V extends View> extends ViewBehavior {
    /** The sheet view and the nested scrolling child inside it, once laid out. */
    public WeakReference viewRef;
    public WeakReference nestedScrollingChildRef;
    public DragHelper viewDragHelper;
    /** The sheet's background, faded by its animator. */
    public ShapeDrawable materialShapeDrawable;
    public final SheetSettleHelper settleHelper = new SheetSettleHelper(this);
    public int state = 4;
    public int activePointerId = -1;
    public boolean touchingScrollingChild;
    public boolean draggable = true;
    public boolean hideable;
    public boolean fitToContents = true;
    /** The parent's height and the tops of the sheet when fitted, half expanded and collapsed. */
    public int parentHeight;
    public int fitToContentsOffset;
    public int halfExpandedOffset;
    public int collapsedOffset;
    /** How much of the collapsed sheet shows above the bottom edge. */
    public int peekHeight;
    public float significantVelocityThreshold = 500.0f;
    /** Top inset, bottom system inset and bottom gesture inset last applied. */
    public int insetTop;
    public int insetBottom;
    public int gestureInsetBottom;
    /** Whether the bottom, left and right insets pad the sheet. */
    public boolean paddingBottomSystemWindowInsets;
    public boolean paddingLeftSystemWindowInsets;
    public boolean paddingRightSystemWindowInsets;
    /** Whether the left, right and top insets become the sheet's margins. */
    public boolean marginLeftSystemWindowInsets;
    public boolean marginRightSystemWindowInsets;
    public boolean marginTopSystemWindowInsets;

    /** The sheet's top when expanded: its fitted top, else below the top inset. */
    public int getExpandedOffset() {
        return this.fitToContents ? this.fitToContentsOffset : this.insetTop;
    }

    /** Records the state; the same state again changes nothing. */
    public void setStateInternal(int state) {
        if (this.state == state) {
            return;
        }
        this.state = state;
    }

    /** Moves the sheet to a state: before layout it is only recorded, after it the sheet settles there. */
    public void setState(int state) {
        if (state == this.state || (state == 5 && !this.hideable)) {
            return;
        }
        View view = this.viewRef == null ? null : (View) this.viewRef.get();
        if (view == null) {
            this.state = state;
            return;
        }
        startSettling(view, state, false);
    }

    /** Reports the sheet's new top while it moves; nothing in this build listens for slides. */
    public void dispatchOnSlide(int top) {
    }

    /** Whether a release at this speed should hide the sheet: it would travel past half its peek. */
    public boolean shouldHide(View child, float yVelocity) {
        if (child.getTop() < this.collapsedOffset) {
            return false;
        }
        int peek = Math.max(1, this.parentHeight - this.collapsedOffset);
        float newTop = child.getTop() + yVelocity * 0.1f;
        return Math.abs(newTop - this.collapsedOffset) / (float) peek > 0.5f;
    }

    /**
     * Moves the sheet to the top of a state. Animated moves settle through the drag helper and
     * report settling until they end; others jump.
     */
    public void startSettling(View child, int state, boolean animate) {
        int top;
        if (state == 3) {
            top = getExpandedOffset();
        } else if (state == 6) {
            top = this.halfExpandedOffset;
        } else if (state == 5) {
            top = this.parentHeight;
        } else {
            top = this.collapsedOffset;
        }
        if (animate && this.viewDragHelper != null && this.viewDragHelper.settleCapturedViewAt(child.getLeft(), top)) {
            setStateInternal(2);
            this.settleHelper.updateState(state);
            return;
        }
        child.offsetTopAndBottom(top - child.getTop());
        setStateInternal(state);
    }

    /** Recomputes the collapsed top from the peek and the gesture inset; a collapsed sheet follows it. */
    public void updatePeekHeight() {
        int peek = this.peekHeight + this.gestureInsetBottom;
        this.collapsedOffset = this.fitToContents ? Math.max(this.parentHeight - peek, this.fitToContentsOffset) : this.parentHeight - peek;
        View view = this.viewRef == null ? null : (View) this.viewRef.get();
        if (view != null && this.state == 4) {
            view.offsetTopAndBottom(this.collapsedOffset - view.getTop());
        }
    }
}
