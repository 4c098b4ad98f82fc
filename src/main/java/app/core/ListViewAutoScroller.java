/*
 * Scrolls a ListView automatically while a finger is near or past its edges. handleTapEvent turns
 * each touch position into a velocity per axis through computeAxisDelta and computeEdgeAmount and
 * stores them in the shared ScrollState. It starts a TaskRunner9 once canScroll confirms the list
 * can move that way. The flags animating, ended and scheduled carry state between events, and
 * release or cancel goes through updateScroller.
 */
package app.core;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

public final class ListViewAutoScroller implements View.OnTouchListener {
    public static final int tapTimeout = ViewConfiguration.getTapTimeout();
    public boolean animating;
    public final float[] edgeRatio;
    public boolean ended;
    public final float[] maxEdgeSpeed;
    public final float[] maxVelocity;
    public final float[] minVelocity;
    public final int mode;
    public final float[] rampFactor;
    public TaskRunner9 scrollRunnable;
    public final ScrollState scroller;
    /**
     * Set once a scroll start has been posted or run; each ACTION_DOWN clears it so every new
     * gesture waits the tap timeout once.
     */
    public boolean scheduled;
    /**
     * handleTouch returns at once unless this is true; the constructor leaves it false.
     */
    public boolean enabled;
    public boolean pressed;
    public final int delayMillis;
    public final ListView listView;
    public final View hostView;
    public final AccelerateInterpolator interpolator;

    public final boolean canScroll() {
        ScrollState scrollState = this.scroller;
        float deltaY = scrollState.deltaY;
        // Sign of deltaY as -1, 0 or 1: a zero delta gives NaN, which the int cast turns into 0,
        // so no vertical delta means no scroll.
        int direction = (int) (deltaY / Math.abs(deltaY));
        int directionX = (int) (scrollState.deltaX / Math.abs(scrollState.deltaX));
        if (direction == 0) {
            return false;
        }
        ListView listView = this.listView;
        int itemCount = listView.getCount();
        if (itemCount == 0) {
            return false;
        }
        int childCount = listView.getChildCount();
        int firstVisible = listView.getFirstVisiblePosition();
        int lastVisible = firstVisible + childCount;
        // Upward scrolling is possible while items lie above the first visible row or the first
        // child is clipped at the top.
        if (direction <= 0) {
            return direction < 0 && (firstVisible > 0 || listView.getChildAt(0).getTop() < 0);
        }
        // Downward scrolling is possible while items remain past the visible ones; otherwise only
        // if the last child's bottom extends below the list.
        if (lastVisible < itemCount) {
            return true;
        }
        return listView.getChildAt(childCount - 1).getBottom() > listView.getHeight();
    }

    /**
     * Maps a coordinate to a signed velocity for one axis, 0 horizontal and 1 vertical. Example at
     * density 2 with size and hostSize 1000: the edge zone is 200, and pos 50 gives 0.75 near and
     * 0 far, so delta is -0.75. That interpolates to -0.5625, and 0.5625 is raised to the 0.63
     * minimum, so -0.63 is returned.
     */
    public final float computeAxisDelta(float pos, float size, float hostSize, int axis) {
        float edgeRatio = this.edgeRatio[axis];
        float maxEdge = this.maxEdgeSpeed[axis];
        float edgeSize = clamp(edgeRatio * size, 0.0f, maxEdge);
        float factor = computeEdgeAmount(pos, edgeSize);
        float factorReverse = computeEdgeAmount(size - pos, edgeSize);
        float delta = factorReverse - factor;
        float scrollValue;
        if (delta < 0.0f) {
            scrollValue = -this.interpolator.getInterpolation(-delta);
            scrollValue = clamp(scrollValue, -1.0f, 1.0f);
        } else if (delta > 0.0f) {
            scrollValue = this.interpolator.getInterpolation(delta);
            scrollValue = clamp(scrollValue, -1.0f, 1.0f);
        } else {
            scrollValue = 0.0f;
        }
        if (scrollValue != 0.0f) {
            float ramp = this.rampFactor[axis];
            float minVel = this.minVelocity[axis];
            float maxVel = this.maxVelocity[axis];
            float rampedSize = ramp * hostSize;
            if (scrollValue > 0.0f) {
                return clamp(rampedSize * scrollValue, minVel, maxVel);
            } else {
                return -clamp(rampedSize * (-scrollValue), minVel, maxVel);
            }
        }
        return 0.0f;
    }

    /**
     * Depth of pos inside an edge zone: 1 at the edge, falling linearly to 0 at the inner border,
     * so pos 150 with edge 200 gives 0.25.
     */
    public final float computeEdgeAmount(float pos, float edgeSize) {
        if (edgeSize == 0.0f) {
            return 0.0f;
        }
        switch (this.mode) {
            case 0:
            case 1:
                if (pos < edgeSize) {
                    if (pos >= 0.0f) {
                        return 1.0f - (pos / edgeSize);
                    }
                    // Outside the view, with a negative pos, mode 1 keeps full strength only while
                    // already animating; otherwise the result is 0.
                    if (this.animating && this.mode == 1) {
                        return 1.0f;
                    }
                }
                break;
            case 2:
                // Mode 2 grows with distance beyond the edge instead: pos -100 with edge 200 gives
                // 0.5.
                if (pos < 0.0f) {
                    return pos / (-edgeSize);
                }
                break;
        }
        return 0.0f;
    }

    /**
     * Runs on release or cancel. If ended is set, which handleTapEvent does whenever it starts
     * scrolling, it only clears animating; otherwise it records duration, interpolated velocity
     * and end time in ScrollState.
     */
    public final void updateScroller() {
        ScrollState scrollState = this.scroller;
        boolean hasEnded = this.ended;
        if (hasEnded) {
            this.animating = false;
            return;
        }
        long currentTime = AnimationUtils.currentAnimationTimeMillis();
        long startTime = scrollState.startTime;
        // Whatever the time difference is, the clamp below keeps duration within 0..maxDuration.
        int elapsedTime = (int) (currentTime - startTime);
        int duration = scrollState.maxDuration;
        if (elapsedTime > duration) {
            scrollState.duration = duration;
        } else if (elapsedTime < 0) {
            scrollState.duration = 0;
        } else {
            scrollState.duration = elapsedTime;
        }
        scrollState.velocity = scrollState.interpolate(currentTime);
        scrollState.endTime = currentTime;
    }

    // Updates the scroll velocity from the touch position and starts scrolling when possible.
    public final void handleTapEvent(View view, MotionEvent event) {
        // Each axis measures against the touched view but scales its speed by the host view's
        // size.
        float deltaX = computeAxisDelta(event.getX(), view.getWidth(), this.hostView.getWidth(), 0);
        float deltaY = computeAxisDelta(event.getY(), view.getHeight(), this.hostView.getHeight(), 1);
        ScrollState scrollState = this.scroller;
        scrollState.deltaX = deltaX;
        scrollState.deltaY = deltaY;
        if (!this.animating) {
            if (canScroll()) {
                if (this.scrollRunnable == null) {
                    this.scrollRunnable = new TaskRunner9(5, this);
                }
                this.animating = true;
                this.ended = true;
                // The first start of a gesture with a positive delay is posted after that delay;
                // otherwise the runnable runs right away on this thread.
                if (!this.scheduled && this.delayMillis > 0) {
                    this.hostView.postOnAnimationDelayed(this.scrollRunnable, this.delayMillis);
                } else {
                    this.scrollRunnable.run();
                }
                this.scheduled = true;
            }
        }
    }

    public final boolean handleTouch(View view, MotionEvent event) {
        if (!this.enabled) {
            return false;
        }
        // Masked actions 0, 1, 2 and 3 are MotionEvent DOWN, UP, MOVE and CANCEL.
        switch (event.getActionMasked()) {
            case 0:
                this.pressed = true;
                this.scheduled = false;
                handleTapEvent(view, event);
                break;
            case 1:
            case 3:
                updateScroller();
                break;
            case 2:
                handleTapEvent(view, event);
                break;
        }
        // Always false, so the list still receives the event for its own handling.
        return false;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        handleTouch(view, event);
        return false;
    }

    public ListViewAutoScroller(ListView listView) {
        ScrollState scrollState = new ScrollState();
        scrollState.startTime = Long.MIN_VALUE;
        scrollState.endTime = -1L;
        scrollState.lastTime = 0L;
        this.scroller = scrollState;
        this.interpolator = new AccelerateInterpolator();
        this.edgeRatio = new float[]{0, 0};
        this.maxEdgeSpeed = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
        this.rampFactor = new float[]{0, 0};
        this.minVelocity = new float[]{0, 0};
        this.maxVelocity = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
        this.hostView = listView;
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Converts 1575 dp/s to pixels per millisecond, rounding to whole pixels first: density 2
        // gives (int) 3150.5 / 1000 = 3.15.
        float velocity = ((int) ((density * 1575.0f) + 0.5f)) / 1000.0f;
        this.maxVelocity[1] = velocity;
        this.maxVelocity[0] = velocity;
        // Minimum of 315 dp/s computed the same way: density 2 gives 0.63 px/ms.
        velocity = ((int) ((density * 315.0f) + 0.5f)) / 1000.0f;
        this.minVelocity[1] = velocity;
        this.minVelocity[0] = velocity;
        this.mode = 1;
        this.maxEdgeSpeed[0] = Float.MAX_VALUE;
        this.maxEdgeSpeed[1] = Float.MAX_VALUE;
        this.edgeRatio[0] = 0.2f;
        this.edgeRatio[1] = 0.2f;
        this.rampFactor[0] = 1.0E-3f;
        this.rampFactor[1] = 1.0E-3f;
        this.delayMillis = tapTimeout;
        this.scroller.rampUpDuration = 500;
        this.scroller.maxDuration = 500;
        this.listView = listView;
    }

    public static float clamp(float aFloat, float minFloat, float maxFloat) {
        return aFloat > maxFloat ? maxFloat : (aFloat < minFloat ? minFloat : aFloat);
    }
}
