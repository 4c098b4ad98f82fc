package app.core;

import android.view.View;

/**
 * What a drag helper asks of its owner while a child is dragged: whether a view may be
 * captured, where it may move, how far it can travel, and the drag's events. The defaults keep
 * the view where it is and ignore the events.
 */
public abstract class DragCallback {

    public abstract boolean tryCaptureView(View child, int pointerId);

    public void onViewDragStateChanged(int state) {
    }

    public void onViewPositionChanged(View changedView, int left, int top) {
    }

    public void onViewCaptured(View capturedChild, int activePointerId) {
    }

    public void onViewReleased(View releasedChild, float xVelocity, float yVelocity) {
    }

    public int getViewHorizontalDragRange(View child) {
        return 0;
    }

    public int getViewVerticalDragRange() {
        return 0;
    }

    public int clampViewPositionHorizontal(View child, int left) {
        return 0;
    }

    public int clampViewPositionVertical(View child, int top) {
        return 0;
    }
}
