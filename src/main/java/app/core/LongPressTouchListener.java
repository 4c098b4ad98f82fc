/*
 * A touch listener that watches a view for a press and switches to forwarding the gesture to a
 * popup's list once the finger slides outside the view's bounds plus touch slop. On down it
 * schedules a tap task and a long-press task; up, cancel or the start of a drag removes both. When
 * beginDrag returns true, the view gets a synthetic cancel. Later events are then moved from view
 * coordinates to popup coordinates and passed to onForwardedEvent until the popup stops consuming
 * them. Subclasses supply beginDrag and getPopup.
 */
package app.core;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class LongPressTouchListener implements android.view.View.OnTouchListener, android.view.View.OnAttachStateChangeListener {

    public final float touchSlop;
    public final int tapTimeout;
    public final int longPressTimeout;

    public TouchTask pendingLongPressTask;
    public TouchTask pendingTapTask;

    public final int[] locationBuffer;
    public final View view;
    /**
     * True while events are being forwarded to the popup; onTouch reads it first to pick its
     * branch.
     */
    public boolean consumed;
    /**
     * Set on each down event and reset to -1 on detach.
     */
    public int activePointerId;

    public abstract boolean beginDrag();

    public abstract PopupHandle getPopup();

    public LongPressTouchListener(View view) {
        this.locationBuffer = new int[2];
        this.view = view;
        view.setLongClickable(true);
        view.addOnAttachStateChangeListener(this);
        ViewConfiguration config = ViewConfiguration.get(view.getContext());
        this.touchSlop = (float) config.getScaledTouchSlop();
        this.tapTimeout = ViewConfiguration.getTapTimeout();
        // Halfway between the tap and long-press timeouts; for example, 100 ms and 500 ms give 300
        // ms.
        this.longPressTimeout = (this.tapTimeout + ViewConfiguration.getLongPressTimeout()) / 2;
    }

    /**
     * Returns true in this class, which makes onTouch end forwarding after the popup stops
     * consuming; a subclass returning false keeps consumed set.
     */
    public boolean dismissPopup() {
        PopupHandle popup = this.getPopup();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        return true;
    }

    public final void cancelPendingTasks() {
        TouchTask task = this.pendingLongPressTask;
        View view = this.view;
        if (task != null) {
            view.removeCallbacks(task);
        }
        TouchTask tapTask = this.pendingTapTask;
        if (tapTask != null) {
            view.removeCallbacks(tapTask);
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        boolean wasForwarding = this.consumed;
        View view = this.view;
        boolean handled = true;
        if (!wasForwarding) {
            boolean startForwarding = false;
            if (view.isEnabled()) {
                int actionMasked = event.getActionMasked();
                switch (actionMasked) {
                    case 0:
                        this.activePointerId = event.getPointerId(0);
                        // Task objects are created once and reposted on every down event.
                        if (this.pendingTapTask == null) {
                            this.pendingTapTask = new TouchTask(this, 0);
                        }
                        view.postDelayed(this.pendingTapTask, (long) this.tapTimeout);
                        if (this.pendingLongPressTask == null) {
                            this.pendingLongPressTask = new TouchTask(this, 1);
                        }
                        view.postDelayed(this.pendingLongPressTask, (long) this.longPressTimeout);
                        break;
                    case 1:
                        cancelPendingTasks();
                        break;
                    case 2:
                        // A negative index means the tracked pointer is not in this event, and the
                        // move is ignored.
                        int idx = event.findPointerIndex(this.activePointerId);
                        if (idx >= 0) {
                            float x = event.getX(idx);
                            float y = event.getY(idx);
                            float slop = this.touchSlop;
                            // Pointer left the view (with slop): start dragging into the popup
                            if (!(x >= (-slop)) || !(y >= (-slop)) || !(x < ((float) (view.getRight() - view.getLeft())) + slop) || !(y < ((float) (view.getBottom() - view.getTop())) + slop)) {
                                cancelPendingTasks();
                                // Stops ancestors from intercepting the rest of the gesture once
                                // the drag has started.
                                view.getParent().requestDisallowInterceptTouchEvent(true);
                                startForwarding = beginDrag();
                                break;
                            }
                        }
                        break;
                    case 3:
                        cancelPendingTasks();
                        break;
                }
            }
            if (startForwarding) {
                long uptimeMillis = SystemClock.uptimeMillis();
                // Action 3 is ACTION_CANCEL, so the view ends its own handling of the gesture once
                // forwarding begins.
                MotionEvent ev = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                view.onTouchEvent(ev);
                ev.recycle();
            }
            this.consumed = startForwarding;
            // Returning false lets the view process the event itself whenever no forwarding is
            // active.
            if (!startForwarding && !wasForwarding) {
                return false;
            }
        } else {
            // Already forwarding: hand the event to the popup's list in its own coordinates
            PopupHandle popup = this.getPopup();
            if (popup != null && popup.isShowing()) {
                PopupListView popupView = popup.getContentView();
                if (popupView != null && popupView.isShown()) {
                    MotionEvent cancelEvent = MotionEvent.obtainNoHistory(event);
                    int[] buffer = this.locationBuffer;
                    view.getLocationOnScreen(buffer);
                    // Converts view coordinates to screen coordinates, then to popup coordinates.
                    // For example, with the view at screen (100, 200) and the popup at (80, 250),
                    // a touch at (10, 10) becomes (30, -40).
                    cancelEvent.offsetLocation((float) buffer[0], (float) buffer[1]);

                    popupView.getLocationOnScreen(buffer);
                    cancelEvent.offsetLocation((float) (-buffer[0]), (float) (-buffer[1]));

                    boolean handledByPopup = popupView.onForwardedEvent(cancelEvent, this.activePointerId);
                    cancelEvent.recycle();

                    int actionMasked = event.getActionMasked();
                    // Up and cancel events end forwarding even when the popup handled them.
                    boolean consumed = handledByPopup && (actionMasked != 1 && actionMasked != 3);
                    
                    if (consumed) {
                        this.consumed = true;
                        return true;
                    }
                }
            }
            if (dismissPopup()) {
                this.consumed = false;
            } else {
                this.consumed = true;
            }
            return true;
        }
        return handled;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        // Clears forwarding state so a reattached view starts fresh.
        this.consumed = false;
        this.activePointerId = -1;
        TouchTask task = this.pendingTapTask;
        if (task != null) {
            this.view.removeCallbacks(task);
        }
    }
}
