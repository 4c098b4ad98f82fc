/*
 * Runnable with two jobs for a LongPressTouchListener. Kind 0 only asks the view's parent to stop
 * intercepting touches. Any other kind cancels the owner's pending tasks and, for an enabled view
 * that is not long-clickable, tries to begin a drag; on success it claims the touch stream from
 * the parent, sends the view a synthetic cancel event and marks the owner as consumed.
 */
package app.core;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public final class TouchTask implements Runnable {
    public final int kind;
    public final LongPressTouchListener owner;

    public TouchTask(LongPressTouchListener owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        LongPressTouchListener owner = this.owner;
        switch (kind) {
            case 0:
                {
                    // getParent returns null for a detached view, hence the check.
                    ViewParent parent = owner.view.getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    return;
                }
            default:
                {
                    owner.cancelPendingTasks();
                    break;
                }
        }
        View view = owner.view;
        boolean enabled = view.isEnabled();
        if (!enabled) {
            return;
        }
        // Long-clickable views leave here, so the drag path below runs only for enabled views that
        // are not long-clickable.
        boolean longClickable = view.isLongClickable();
        if (longClickable) {
            return;
        }
        boolean drag = owner.beginDrag();
        if (drag) {
            ViewParent parent = view.getParent();
            parent.requestDisallowInterceptTouchEvent(true);
            long time = SystemClock.uptimeMillis();
            // Action 3 is ACTION_CANCEL
            MotionEvent event = MotionEvent.obtain(time, time, 3, 0F, 0F, 0);
            // The synthetic cancel ends the view's own press handling, such as its pressed state,
            // before the drag takes over.
            view.onTouchEvent(event);
            event.recycle();
            owner.consumed = true;
        }
    }
}
