/*
 * Smoothly scrolls a RecyclerView until the item at targetPosition is visible, one animation pass
 * at a time. The start method aborts any running fling, stores the view and layout manager, looks
 * for the target among attached children and schedules the first pass. Each onAnimation(dx, dy)
 * pass subtracts the distance just scrolled from the remaining seek distance. While the target is
 * not attached, each pass queues another linear seek of 10000 px along the unit scroll vector.
 * Once the target view is found and its holder still has the target position, the pass computes a
 * decelerating scroll that brings it into the layout bounds, applies it and stops. The single
 * ScrollAction field carries each step's dx, dy, duration, interpolator or jump position to the
 * view, and stop resets every piece of shared state.
 */
package app.core;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

public class SmoothScrollHelper {

    /**
     * Length of one seek chunk. At 160 dpi it takes ceil(10000 × 25 / 160) = 1563 ms.
     */
    private final int TARGET_SEEK_SCROLL_DISTANCE_PX = 10000;

    /**
     * Number of milliseconds it takes to scroll one inch.
     * @see #calculateTimeForScrolling(int)
     */
    private static final float MILLISECONDS_PER_INCH = 25f;


    /**
     * Set by start and cleared by stop; calculateDx/DyToMakeVisible return 0 while it is null.
     */
    public ChildPositions layoutManager;

    /**
     * True from start until stop; stop returns at once when it is false, so a second stop does
     * nothing.
     */
    public boolean running;

    public boolean pendingFlag;

    /**
     * -1 means no target: start rejects it and stop resets to it.
     */
    public int targetPosition = -1;

    public RecyclerView recyclerView;

    /**
     * The action object that is reused while smooth scrolling.
     */
    public final ScrollAction action;

    /**
     * Interpolator used while seeking towards the target.
     */
    public final LinearInterpolator linearInterpolator;

    /**
     * Similar to {@link #linearInterpolator} but used when jumping to the
     * {@link #targetPosition}.
     */
    public final DecelerateInterpolator decelerateInterpolator;
    /**
     * Set when a jump to the target is pending; the next pass then takes a one pixel step
     * in the direction of the target.
     */
    public boolean needsAnimation;

    /**
     * Target view where we should scroll to.
     */
    public View targetView;


    /**
     * Unit vector of the current seek, or null; onSeekTargetStep uses the signs of its components
     * as snap preferences.
     */
    public PointF targetVector;

    /**
     * Guards the lazy computation of speedPerPixel in calculateTimeForScrolling.
     */
    public boolean initialized = false;

    public final DisplayMetrics displayMetrics;

    public float speedPerPixel;

    /**
     * Pixels left in the current seek chunk on each axis. They keep the chunk's sign and are
     * clamped to 0 when a pass crosses zero.
     */
    public int remainingDx = 0;
    public int remainingDy = 0;

    public SmoothScrollHelper(Context context) {
        ScrollAction initialAction = new ScrollAction();
        // A jumpPosition below 0 means no jump; onAnimation checks for >= 0.
        initialAction.jumpPosition = -1;
        initialAction.pending = false;
        initialAction.updateCount = 0;
        initialAction.dx = 0;
        initialAction.dy = 0;
        initialAction.duration = Integer.MIN_VALUE;
        initialAction.interpolator = null;
        action = initialAction;
        linearInterpolator = new LinearInterpolator();
        decelerateInterpolator = new DecelerateInterpolator();
        displayMetrics = context.getResources().getDisplayMetrics();
    }

    /**
     * Starts scrolling the list toward targetPosition, which must be set; the first step runs on
     * the next frame.
     */
    public final void start(RecyclerView recyclerView, ChildPositions layoutManager) {
        // Any fling in progress is cancelled before this helper takes over the view's scrolling.
        recyclerView.removeCallbacks(recyclerView.mViewFlinger);
        recyclerView.mViewFlinger.scroller.abortAnimation();
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
        // The target must be set before start.
        if (this.targetPosition == -1) {
            throw new IllegalArgumentException("Invalid target position");
        }
        // The target is published on the view's state, and stop sets it back to -1.
        recyclerView.mState.targetPosition = this.targetPosition;
        this.running = true;
        // Lets the first pass nudge one pixel toward the target when the target is not yet
        // attached.
        this.needsAnimation = true;
        this.targetView = null;
        // If the target is already laid out, the first pass can go straight to the final
        // alignment.
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            if (ChildPositions.getPosition(child) == this.targetPosition) {
                this.targetView = child;
                break;
            }
        }
        recyclerView.mViewFlinger.schedule();
    }

    public void onSeekTargetStep(View view, RecyclerView.State scrollState, ScrollAction action) {
        // Snap preference comes from the sign of each vector component. For example, a
        // targetVector of (0, 0.8) gives 0 for x and 1 for y, so the view aligns to the bottom
        // edge.
        int dx = calculateDxToMakeVisible(view, targetVector == null || targetVector.x == 0 ? 0 : (targetVector.x > 0 ? 1 : -1));
        int dy = calculateDyToMakeVisible(view, targetVector == null || targetVector.y == 0 ? 0 : (targetVector.y > 0 ? 1 : -1));
        // With dx = 0 and dy = 300 at 160 dpi, the linear time is ceil(300 × 25 / 160) = 47 ms,
        // and dividing by 0.3356 gives ceil(140.05) = 141 ms.
        int distance = (int) Math.sqrt(dx * dx + dy * dy);
        // decelerating over the distance takes longer than scrolling it linearly
        final int time = (int) Math.ceil(calculateTimeForScrolling(distance) / 0.3356);
        // The time is 0 only when the view already fits, and then no action is queued.
        if (time > 0) {
            // The results are negated because calculateDtToFit gives how far the view must move,
            // and content scrolls the opposite way.
            action.dx = -dx;
            action.dy = -dy;
            action.duration = time;
            action.interpolator = this.decelerateInterpolator;
            action.pending = true;
        }
    }

    /**
     * Calculates the horizontal scroll amount necessary to make the given view fit in the
     * horizontal bounds of the LayoutManager.
     **/
    public int calculateDxToMakeVisible(View view, int snapPreference) {
        final ChildPositions ca = layoutManager;
        if (ca == null || !ca.canScrollHorizontally()) {
            return 0;
        }
        final AnchoredLayoutParams params = (AnchoredLayoutParams)
                view.getLayoutParams();
        // The edges are widened by the decoration insets and margins, so the whole decorated item
        // must fit, not just the view.
        final int left = view.getLeft() - ((AnchoredLayoutParams)view.getLayoutParams()).insets.left - params.leftMargin;
        final int right = view.getRight() + ((AnchoredLayoutParams)view.getLayoutParams()).insets.right
                + params.rightMargin;
        final int start = ca.getPaddingLeft();
        final int end = ca.width - ca.getPaddingRight();

        return calculateDtToFit(left, right, start, end, snapPreference);
    }

    /**
     * Calculates the vertical scroll amount necessary to make the given view fit in the
     * vertical bounds of the LayoutManager.
     */
    public int calculateDyToMakeVisible(View view, int snapPreference) {
        final ChildPositions ca = layoutManager;
        if (ca == null || !ca.canScrollVertically()) {
            return 0;
        }
        final AnchoredLayoutParams params = (AnchoredLayoutParams)
                view.getLayoutParams();
        final int top = view.getTop() - ((AnchoredLayoutParams)view.getLayoutParams()).insets.top - params.topMargin;
        final int bottom = view.getBottom() + ((AnchoredLayoutParams)view.getLayoutParams()).insets.bottom
                + params.bottomMargin;
        final int start = ca.getPaddingTop();
        final int end = ca.height - ca.getPaddingBottom();

        return calculateDtToFit(top, bottom, start, end, snapPreference);
    }

    /**
     * Returns the signed move that places [viewStart, viewEnd] inside [boxStart, boxEnd]. With
     * pref -1 it aligns starts, with pref 1 it aligns ends, and with pref 0 it makes the least
     * move. For example, with box 0..1000, view 900..1100 and pref 0, dtStart is -900 and so is
     * ignored, and dtEnd of -100 is returned. A view already inside gives 0.
     */
    public static int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int
            snapPreference) {
        switch (snapPreference) {
            case -1: // snap to start
                return boxStart - viewStart;
            case 1: // snap to end
                return boxEnd - viewEnd;
            case 0: // snap to any edge
                final int dtStart = boxStart - viewStart;
                if (dtStart > 0) {
                    return dtStart;
                }
                final int dtEnd = boxEnd - viewEnd;
                if (dtEnd < 0) {
                    return dtEnd;
                }
                return 0;
        }
        // Any snap preference other than -1, 0 or 1 is rejected.
        throw new IllegalArgumentException("snap preference should be one of the"
                + " constants defined in SmoothScroller, starting with"
                + " SNAP_");
    }

    public final void onAnimation(int dx, int dy) {
        final RecyclerView recyclerView = this.recyclerView;
        if (this.targetPosition == -1 || recyclerView == null) {
            stop();
        }
        // Only on the first pass after start or a jump, and only when the target is not attached:
        // steps one pixel by the vector's sign, so (0, -3.5) gives (0, -1).
        if (this.needsAnimation && this.targetView == null && this.layoutManager != null) {
            PointF pointF = getScrollVector(this.targetPosition);
            if (pointF != null && (pointF.x != 0 || pointF.y != 0)) {
                recyclerView.scrollStep((int) Math.signum(pointF.x),
                        (int) Math.signum(pointF.y), null);
            }
        }
        // Cleared after the check, so the nudge happens at most once until it is set again.
        this.needsAnimation = false;
        if (this.targetView != null) {
            // verify target position
            Key holder = RecyclerView.getChildViewHolderInt(this.targetView);
            // The view may have been rebound to another position since it was found. Only a holder
            // whose layout position still matches gets the final alignment; otherwise seeking
            // resumes.
            if ((holder != null ? holder.getLayoutPosition() : -1) == this.targetPosition) {
                onSeekTargetStep(this.targetView, recyclerView.mState, this.action);
                // The final alignment is applied before stop, because stop clears recyclerView and
                // the target.
                this.action.applyTo(recyclerView);
                stop();
            } else {
                Log.e("RecyclerView", "Passed over target position while smooth scrolling.");
                this.targetView = null;
            }
        }
        if (this.running) {
            final RecyclerView.State scrollState = recyclerView.mState;
            if (recyclerView.mLayout.getChildCount() == 0) {
                stop(); // Nothing to do
            } else {
                // Subtracting the distance just scrolled and zeroing on a sign change catches an
                // overshoot. For example, 500 minus 600 gives -100, and 500 × -100 ≤ 0 gives 0; a
                // previous 0 also stays 0.
                int previousDx = remainingDx;
                remainingDx -= dx;
                remainingDx = previousDx * remainingDx <= 0 ? 0 : remainingDx;

                int previousDy = remainingDy;
                remainingDy -= dy;
                remainingDy = previousDy * remainingDy <= 0 ? 0 : remainingDy;

                // The current chunk is used up, so a new seek direction is asked for.
                if (remainingDx == 0 && remainingDy == 0) {
                    PointF scrollVector = getScrollVector(this.targetPosition);
                    if (scrollVector == null || (scrollVector.x == 0f && scrollVector.y == 0f)) {
                        // No usable scroll vector: jump to the target and stop
                        this.action.jumpPosition = this.targetPosition;
                        stop();
                    } else {
                        // Normalising makes each chunk 10000 px long whatever the vector's size.
                        // For example, (3, 4) becomes (0.6, 0.8), giving remaining values of 6000
                        // and 8000.
                        float magnitude = (float) Math.sqrt(scrollVector.y * scrollVector.y
                                + scrollVector.x * scrollVector.x);
                        scrollVector.x /= magnitude;
                        scrollVector.y /= magnitude;
                        this.targetVector = scrollVector;
                        remainingDx = (int) (scrollVector.x * this.TARGET_SEEK_SCROLL_DISTANCE_PX);
                        remainingDy = (int) (scrollVector.y * this.TARGET_SEEK_SCROLL_DISTANCE_PX);
                        int time = calculateTimeForScrolling(TARGET_SEEK_SCROLL_DISTANCE_PX);
                        // The action covers 20% more than the remaining counters, 7200 by 9600
                        // over 1875 ms in the example above. The counters therefore reach 0, and a
                        // new chunk is queued, before the scroll runs out.
                        int dx2 = (int) (remainingDx * 1.2F);
                        int dy2 = (int) (remainingDy * 1.2F);
                        LinearInterpolator linearInterpolator = this.linearInterpolator;
                        this.action.dx = dx2;
                        this.action.dy = dy2;
                        this.action.duration = (int) (time * 1.2F);
                        this.action.interpolator = linearInterpolator;
                        this.action.pending = true;
                    }
                }

            }

            boolean pendingAction = action.jumpPosition >= 0;

            action.applyTo(recyclerView);

            // After a jump, if still running, the next pass is scheduled with the one-pixel nudge
            // enabled again.
            if (pendingAction && this.running) {
                this.needsAnimation = true;
                recyclerView.mViewFlinger.schedule();
            }
        }

    }

    /**
     * Milliseconds per pixel: 25 / 160 = 0.15625 at 160 dpi, and about 0.052 at 480 dpi.
     */
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
    }

    public final void stop() {
        if (!running) {
            return;
        }
        running = false;

        remainingDy = 0;
        remainingDx = 0;
        targetVector = null;

        recyclerView.mState.targetPosition = -1;
        targetView = null;
        targetPosition = -1;
        needsAnimation = false;
        final ChildPositions ca = layoutManager;
        // The layout manager's reference is cleared only if it still points at this helper, so a
        // scroller started later is kept.
        if (ca.smoothScroller == this) {
            ca.smoothScroller = null;
        }
        layoutManager = null;
        recyclerView = null;
    }

    /**
     * The absolute value gives negative distances the same time, and the ceiling gives any
     * non-zero distance at least 1 ms.
     */
    public int calculateTimeForScrolling(int dx) {
        float ds = Math.abs(dx);
        if (!initialized) {
            speedPerPixel = calculateSpeedPerPixel(displayMetrics);
            initialized = true;
        }
        return (int) Math.ceil(ds * speedPerPixel);
    }

    /**
     * Returns null, after logging a warning, when the layout manager is not a PointSource. Callers
     * treat null as "jump to target" or as "no nudge".
     */
    public PointF getScrollVector(int targetPosition) {
        final ChildPositions ca = layoutManager;
        if (ca instanceof PointSource) {
            return ((PointSource) ca)
                    .getPoint(targetPosition);
        }
        Log.w("RecyclerView", "You should override computeScrollVectorForPosition when the LayoutManager"
                + " does not implement " + PointSource.class.getCanonicalName());
        return null;
    }


}
