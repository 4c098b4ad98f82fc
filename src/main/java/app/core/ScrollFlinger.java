/*
 * Drives a RecyclerView scroll one animation frame at a time. startScroll starts an OverScroller
 * from (0,0) over dx,dy. Each run reads the scroller's position and turns it into a per-frame
 * delta against lastX/lastY. That delta is offered to nested-scroll parents, scrolled into the
 * content, and the remainder is offered to the parents again, which updates edge glows and the
 * layout's smooth scroller. schedule posts the runnable on the next animation frame, but while run
 * is executing it only sets postPending, so run reposts itself at its end or else sets the view to
 * idle.
 */
package app.core;

import android.os.Build;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.WeakHashMap;

public final class ScrollFlinger implements Runnable {
    public OverScroller scroller;
    public Interpolator interpolator;
    public final RecyclerView recyclerView;
    public int lastX;
    public int lastY;
    public boolean running;
    public boolean postPending;

    public ScrollFlinger(RecyclerView rv) {
        recyclerView = rv;
        interpolator = RecyclerView.sQuinticInterpolator;
        running = false;
        postPending = false;
        // The scroller shares the interpolator stored in the field, so startScroll rebuilds it
        // only when it is given a different interpolator.
        scroller = new OverScroller(rv.getContext(), RecyclerView.sQuinticInterpolator);
    }

    @Override
    public final void run() {
        RecyclerView rv = recyclerView;
        // With no layout manager there is nothing to drive, so the pending post is dropped and the scroller
        // aborted; no further frames run.
        if (rv.mLayout == null) {
            rv.removeCallbacks(this);
            scroller.abortAnimation();
            return;
        }
        postPending = false;
        // With running true, any schedule() call made during this frame only sets postPending
        // instead of posting directly.
        running = true;
        rv.consumePendingUpdateOperations();
        OverScroller s = scroller;
        if (s.computeScrollOffset()) {
            int x = s.getCurrX();
            int y = s.getCurrY();
            // The scroller reports absolute offsets, so deltas come from the last frame; for
            // example lastX 40 and currX 65 give dx 25.
            int dx = x - lastX;
            int dy = y - lastY;
            lastX = x;
            lastY = y;
            int hresult = 0;
            int vresult = 0;

            int[] consumed = rv.mReusableIntPair;
            consumed[0] = 0;
            consumed[1] = 0;
            // Parents get first claim with nested-scroll type 1, the non-touch type, and whatever
            // they consume is removed from dx/dy.
            if (rv.dispatchNestedPreScroll(dx, dy, 1, consumed, null)) {
                dx -= consumed[0];
                dy -= consumed[1];
            }

            if (rv.getOverScrollMode() != RecyclerView.OVER_SCROLL_NEVER) {
                rv.considerReleasingGlowsOnScroll(dx, dy);
            }

            if (rv.mAdapter != null) {
                consumed[0] = 0;
                consumed[1] = 0;
                // scrollStep writes what the content actually moved into consumed; for example dy
                // 25 with 18 consumed leaves dy 7.
                rv.scrollStep(dx, dy, consumed);
                hresult = consumed[0];
                vresult = consumed[1];
                dx -= hresult;
                dy -= vresult;

                SmoothScrollHelper h = rv.mLayout.smoothScroller;
                // The smooth scroller's target is clamped to the last adapter position, so
                // adapterSize 10 with target 12 becomes 9; an empty adapter stops it.
                if (h != null && !h.needsAnimation && h.running) {
                    int adapterSize = rv.mState.Yk();
                    if (adapterSize == 0) {
                        h.stop();
                    } else {
                        if (h.targetPosition >= adapterSize) {
                            h.targetPosition = adapterSize - 1;
                        }
                        h.onAnimation(hresult, vresult);
                    }
                }
            }

            if (!rv.mItemDecorations.isEmpty()) {
                rv.invalidate();
            }

            consumed[0] = 0;
            consumed[1] = 0;
            // What the content could not take is offered to parents after the scroll, and any part
            // they also leave is treated as hitting an edge below.
            rv.dispatchNestedScroll(hresult, vresult, dx, dy, null, 1, consumed);
            int unconsumedX = dx - consumed[0];
            int unconsumedY = dy - consumed[1];

            if (hresult != 0 || vresult != 0) {
                rv.dispatchOnScrolled(hresult, vresult);
            }

            if (!RecyclerView.awakenScrollBarsOf(rv)) {
                rv.invalidate();
            }

            // The fling ends once each axis has either reached its target or hit an edge.
            boolean donex = s.getCurrX() == s.getFinalX();
            boolean doney = s.getCurrY() == s.getFinalY();
            boolean done = s.isFinished() || ((donex || (unconsumedX != 0)) && (doney || (unconsumedY != 0)));

            SmoothScrollHelper h2 = rv.mLayout.smoothScroller;

            // Stopping also needs a smooth scroller that is not waiting for animation; otherwise
            // another frame is scheduled.
            if ((h2 == null || !h2.needsAnimation) && done) {
                if (rv.getOverScrollMode() != RecyclerView.OVER_SCROLL_NEVER) {
                    // Glow strength uses the scroller's overall current velocity, signed by the
                    // direction of the leftover delta, and a glow absorbs it only if it has
                    // finished.
                    int currVel = (int) s.getCurrVelocity();
                    int vx = unconsumedX < 0 ? -currVel : (unconsumedX > 0 ? currVel : 0);
                    int vy = unconsumedY < 0 ? -currVel : (unconsumedY > 0 ? currVel : 0);
                    if (vx < 0) {
                        rv.ensureLeftGlow();
                        if (rv.mLeftGlow.isFinished()) {
                            rv.mLeftGlow.onAbsorb(-vx);
                        }
                    } else if (vx > 0) {
                        rv.ensureRightGlow();
                        if (rv.mRightGlow.isFinished()) {
                            rv.mRightGlow.onAbsorb(vx);
                        }
                    }
                    if (vy < 0) {
                        rv.ensureTopGlow();
                        if (rv.mTopGlow.isFinished()) {
                            rv.mTopGlow.onAbsorb(-vy);
                        }
                    } else if (vy > 0) {
                        rv.ensureBottomGlow();
                        if (rv.mBottomGlow.isFinished()) {
                            rv.mBottomGlow.onAbsorb(vy);
                        }
                    }
                    if (vx != 0 || vy != 0) {
                        WeakHashMap map = ViewHelper.sViewPropertyCache;
                        rv.postInvalidateOnAnimation();
                    }
                }

                // On finishing, the prefetch registry is cleared by filling its buffer with -1 and
                // resetting its count to zero.
                if (RecyclerView.ALLOW_THREAD_GAP_WORK) {
                    WireReader p = rv.mPrefetchRegistry;
                    int[] buffer = (int[]) p.source;
                    if (buffer != null) {
                        Arrays.fill(buffer, -1);
                    }
                    p.nextTag = 0;
                }
            } else {
                // The fling continues, so the next frame is requested and the gap worker is told
                // how far the content moved.
                schedule();
                ScrollWorker worker = rv.mGapWorker;
                if (worker != null) {
                    worker.onScroll(rv, hresult, vresult);
                }
            }
        }

        // A smooth scroller that needs animation is stepped with zero deltas on each frame, even
        // when the scroller itself has finished.
        SmoothScrollHelper h3 = rv.mLayout.smoothScroller;
        if (h3 != null && h3.needsAnimation) {
            h3.onAnimation(0, 0);
        }

        running = false;
        // A schedule() call made during this frame set postPending, so the runnable reposts
        // itself; otherwise scrolling ends with the idle state and nested scroll type 1 stopped.
        if (postPending) {
            rv.removeCallbacks(this);
            WeakHashMap map = ViewHelper.sViewPropertyCache;
            rv.postOnAnimation(this);
        } else {
            rv.setScrollState(RecyclerView.SCROLL_STATE_IDLE);
            rv.stopNestedScroll(1);
        }
    }

    public final void schedule() {
        // While run is executing, reposting is left to the end of run to avoid posting twice.
        if (running) {
            postPending = true;
            return;
        }
        RecyclerView rv = recyclerView;
        // Removing pending callbacks first keeps at most one queued post of this runnable.
        rv.removeCallbacks(this);
        WeakHashMap map = ViewHelper.sViewPropertyCache;
        rv.postOnAnimation(this);
    }

    public final void startScroll(int dx, int dy, int duration, Interpolator intr) {
        RecyclerView rv = recyclerView;
        // Derive a duration from the distance when none was given.
        if (duration == Integer.MIN_VALUE) {
            int adx = Math.abs(dx);
            int ady = Math.abs(dy);
            boolean horizontal = adx > ady;
            int velX = (int) Math.sqrt(0);
            int delta = (int) Math.sqrt((dx * dx) + (dy * dy));
            int containerSize = horizontal ? rv.getWidth() : rv.getHeight();
            int halfContainer = containerSize / 2;
            float distanceRatio = Math.min(1.0f, (delta * 1.0f) / containerSize);
            float distance = halfContainer + (halfContainer * ((float) Math.sin((distanceRatio - 0.5f) * 0.47123894f)));
            int velocity = Math.abs(velX);
            if (velocity > 0) {
                duration = Math.round(Math.abs(distance / velocity) * 1000.0f);
                duration *= 4;
            } else {
                // Duration grows with the share of the container covered on the dominant axis; for
                // example dy 500 in a 1000-pixel-high view gives (0.5 + 1) × 300 = 450 ms.
                float dredge = (horizontal ? adx : ady) / (float) containerSize;
                duration = (int) (((dredge + 1.0f) * 300.0f));
            }
            // Derived durations are capped at 2000 ms.
            if (duration > 2000) {
                duration = 2000;
            }
        }
        if (intr == null) {
            intr = RecyclerView.sQuinticInterpolator;
        }
        // A new OverScroller is needed because its interpolator is fixed at construction.
        if (interpolator != intr) {
            interpolator = intr;
            scroller = new OverScroller(rv.getContext(), intr);
        }
        // The scroll always starts at (0,0), so resetting lastX/lastY makes the first frame's
        // delta equal the scroller's offset.
        lastY = 0;
        lastX = 0;
        // The settling state is set before the first frame is posted.
        rv.setScrollState(RecyclerView.SCROLL_STATE_SETTLING);
        scroller.startScroll(0, 0, dx, dy, duration);
        if (Build.VERSION.SDK_INT < 23) {
            scroller.computeScrollOffset();
        }
        schedule();
    }
}
