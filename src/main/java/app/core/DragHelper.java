package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.OverScroller;

/**
 * Moves a captured child of a parent view, by drag or by settling it to a target position with
 * a scroller. dragState: 0 idle, 1 dragging, 2 settling.
 */
public final class DragHelper {
    public final ViewGroup parent;
    public final OverScroller scroller;
    public View capturedView;
    public int dragState;

    public DragHelper(ViewGroup parent) {
        this.parent = parent;
        this.scroller = new OverScroller(parent.getContext());
    }

    /** Moves to state; idle lets the captured view go. */
    public void reset(int state) {
        if (dragState != state) {
            dragState = state;
            if (state == 0) {
                capturedView = null;
            }
        }
    }

    public boolean isDragging() {
        return dragState == 1;
    }

    /**
     * Runs one step of a settle: moves the captured view to the scroller's position. True while
     * the view is still settling; at the end the helper goes idle.
     */
    public boolean isSettling() {
        if (dragState == 2) {
            boolean more = scroller.computeScrollOffset();
            View view = capturedView;
            if (view != null) {
                int dx = scroller.getCurrX() - view.getLeft();
                int dy = scroller.getCurrY() - view.getTop();
                if (dx != 0) {
                    view.offsetLeftAndRight(dx);
                }
                if (dy != 0) {
                    view.offsetTopAndBottom(dy);
                }
                if (more && scroller.getCurrX() == scroller.getFinalX() && scroller.getCurrY() == scroller.getFinalY()) {
                    scroller.abortAnimation();
                    more = false;
                }
            }
            if (!more) {
                reset(0);
            }
        }
        return dragState == 2;
    }

    /**
     * Starts settling the captured view to left, top. False when there is no captured view or it
     * is already there.
     */
    public boolean settleCapturedViewAt(int left, int top) {
        View view = capturedView;
        if (view == null) {
            return false;
        }
        int startLeft = view.getLeft();
        int startTop = view.getTop();
        int dx = left - startLeft;
        int dy = top - startTop;
        if (dx == 0 && dy == 0) {
            scroller.abortAnimation();
            reset(0);
            return false;
        }
        int distance = Math.max(Math.abs(dx), Math.abs(dy));
        int duration = Math.min(600, 256 + distance / 2);
        scroller.startScroll(startLeft, startTop, dx, dy, duration);
        dragState = 2;
        return true;
    }
}
