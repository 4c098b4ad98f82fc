/*
 * Draws a fast-scroll bar over a RecyclerView: a vertical thumb and track at the right edge (the
 * left edge in right-to-left layout) and a horizontal pair along the bottom. The constructor
 * registers the instance as item decoration, item touch listener and, through FastScrollListener,
 * scroll listener. drawDecoration paints from public fields such as verticalCenter,
 * verticalThickness and the two visibility flags, which this class reads but never assigns.
 * setState controls visibility: any nonzero state starts the fade-in through showAnimated, and
 * entering state 1 or leaving state 2 schedules hideRunnable on the view.
 */
package app.core;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class FastScrollDecoration extends RecyclerDecorator implements ItemTouchListener {
    /**
     * These state sets are applied to the vertical thumb drawable: the pressed set when state 2 is
     * entered and the empty set when it is left.
     */
    public static final int[] PRESSED_STATE = {android.R.attr.state_pressed};
    public static final int[] EMPTY_STATE = new int[0];
    public final int[] horizontalRange;
    public final ValueAnimator animator;
    public final int verticalThumbWidth;
    public final int verticalTrackWidth;
    public final int horizontalThumbHeight;
    public final int horizontalTrackHeight;
    public final DeferredTask3 hideRunnable;
    /**
     * Two-element arrays; computeScrollOffset takes the span of such a range as range[1] -
     * range[0].
     */
    public final int[] verticalRange;
    /**
     * Holds the value last passed to setState. State 0 only invalidates, state 1 shows the bar
     * with a hide after 1500 ms, and state 2 shows the thumb pressed and cancels any pending hide.
     */
    public int state = 0;
    public RecyclerView recyclerView;
    public final StateListDrawable verticalThumb;
    public final Drawable verticalTrack;
    public final StateListDrawable horizontalThumb;
    public final Drawable horizontalTrack;
    public final int scrollbarMinimumRange;
    public final int scrollbarDefaultWidth;
    public int viewWidth = 0;
    public int viewHeight = 0;
    public boolean verticalVisible = false;
    public boolean horizontalVisible = false;
    public int dragState = 0;
    /**
     * The thickness is the thumb's length along its axis, and the center is the thumb's middle
     * position; drawing and hit tests offset the thumb from the center by half the thickness.
     */
    public int verticalThickness;
    public int horizontalThickness;
    public int verticalCenter;
    public int horizontalCenter;
    public float touchStartX;
    public float touchStartY;
    /**
     * At 0 nothing is drawn. showAnimated starts the fade only from 0 or 3 and then sets 1; any
     * other value leaves a running animation alone.
     */
    public int animationState = 0;

    /**
     * i is a minimum size: each of the four sizes is the larger of i and the drawable's intrinsic
     * width, so i 8 with a 6-pixel-wide thumb gives 8.
     */
    public FastScrollDecoration(RecyclerView recyclerView, StateListDrawable stateListDrawable, Drawable drawable, StateListDrawable stateListDrawable2, Drawable drawable2, int i, int i2, int i3) {
        this.animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        this.hideRunnable = new DeferredTask3(0, this);
        FastScrollListener scrollListener = new FastScrollListener(this);
        this.verticalRange = new int[2];
        this.horizontalRange = new int[2];
        this.verticalThumb = stateListDrawable;
        this.verticalTrack = drawable;
        this.horizontalThumb = stateListDrawable2;
        this.horizontalTrack = drawable2;
        this.verticalThumbWidth = Math.max(i, stateListDrawable.getIntrinsicWidth());
        this.verticalTrackWidth = Math.max(i, drawable.getIntrinsicWidth());
        this.horizontalThumbHeight = Math.max(i, stateListDrawable2.getIntrinsicWidth());
        this.horizontalTrackHeight = Math.max(i, drawable2.getIntrinsicWidth());
        this.scrollbarMinimumRange = i2;
        this.scrollbarDefaultWidth = i3;
        stateListDrawable.setAlpha(255);
        drawable.setAlpha(255);
        this.animator.addListener(new FadeListener(this));
        this.animator.addUpdateListener(new AlphaAnimListener(this));
        // The field is still null during construction, so the detach branch does not run here; the
        // given view is simply attached, or nothing is registered if it is null.
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != recyclerView) {
            if (recyclerView2 != null) {
                // detach from the previous view: decoration, touch listener, scroll listener and pending hide
                ChildPositions layoutManager = recyclerView2.mLayout;
                if (layoutManager != null) {
                    layoutManager.assertNotInLayoutOrScroll("Cannot remove item decoration during a scroll  or layout");
                }
                ArrayList itemDecorations = recyclerView2.mItemDecorations;
                itemDecorations.remove(this);
                // Once no decorations remain, the view stops drawing itself only when its
                // over-scroll mode is 2 (View.OVER_SCROLL_NEVER).
                if (itemDecorations.isEmpty()) {
                    recyclerView2.setWillNotDraw(recyclerView2.getOverScrollMode() == 2);
                }
                recyclerView2.markItemDecorInsetsDirty();
                recyclerView2.requestLayout();
                this.recyclerView.mOnItemTouchListeners.remove(this);
                if (this.recyclerView.mInterceptingOnItemTouchListener == this) {
                    this.recyclerView.mInterceptingOnItemTouchListener = null;
                }
                ArrayList list = this.recyclerView.mScrollListeners;
                if (list != null) {
                    list.remove(scrollListener);
                }
                this.recyclerView.removeCallbacks(this.hideRunnable);
            }
            this.recyclerView = recyclerView;
            if (recyclerView != null) {
                // The FastScrollListener created above is the instance registered here, after the
                // decoration and the touch listener.
                recyclerView.addItemDecoration(this);
                this.recyclerView.mOnItemTouchListeners.add(this);
                this.recyclerView.addOnScrollListener(scrollListener);
            }
        }
    }

    /**
     * Converts a finger move from f to f2 into a content scroll distance: the move's share of the
     * range times the scrollable length i - i2. The result is 0 if the range is empty or if offset
     * plus the distance would fall outside [0, i - i2). With range {0, 100}, a move from 10 to 30,
     * i 1000, i2 200 and offset 100, the distance is 20/100*800 = 160, and 100+160 = 260 < 800, so
     * 160 is returned.
     */
    public static int computeScrollOffset(float f, float f2, int[] range, int i, int offset, int i2) {
        int rangeDiff = range[1] - range[0];
        if (rangeDiff == 0) {
            return 0;
        }
        int max = i - i2;
        int totalScrollOffset = (int) (((((f2 - f) / rangeDiff) * max) / 1) * 1);
        int i3 = offset + totalScrollOffset;
        if (i3 >= max || i3 < 0) {
            return 0;
        }
        return totalScrollOffset;
    }

    @Override
    public final void drawDecoration(Canvas canvas, RecyclerView recyclerView) {
        // A size change only records the new size and resets to state 0, so nothing is drawn in
        // that frame.
        if (this.viewWidth != this.recyclerView.getWidth() || this.viewHeight != this.recyclerView.getHeight()) {
            this.viewWidth = this.recyclerView.getWidth();
            this.viewHeight = this.recyclerView.getHeight();
            setState(0);
            return;
        }
        if (this.animationState != 0) {
            if (this.verticalVisible) {
                int defaultWidth = this.viewWidth - this.verticalThumbWidth;
                int defaultHeight = this.verticalCenter - (this.verticalThickness / 2);
                this.verticalThumb.setBounds(0, 0, this.verticalThumbWidth, this.verticalThickness);
                this.verticalTrack.setBounds(0, 0, this.verticalTrackWidth, this.viewHeight);
                View container = this.recyclerView;
                WeakHashMap map = ViewHelper.sViewPropertyCache;
                // In right-to-left layout the track stays at x 0, and the thumb is mirrored by
                // scale(-1, 1) after translating by the thumb width, which keeps it within [0,
                // thumbWidth). Each translate and scale is undone so the canvas is left as it was
                // found.
                if (container.getLayoutDirection() == 1) {
                    this.verticalTrack.draw(canvas);
                    canvas.translate(this.verticalThumbWidth, defaultHeight);
                    canvas.scale(-1.0f, 1.0f);
                    this.verticalThumb.draw(canvas);
                    canvas.scale(-1.0f, 1.0f);
                    canvas.translate(-this.verticalThumbWidth, -defaultHeight);
                } else {
                    canvas.translate(defaultWidth, 0.0f);
                    this.verticalTrack.draw(canvas);
                    canvas.translate(0.0f, defaultHeight);
                    this.verticalThumb.draw(canvas);
                    canvas.translate(-defaultWidth, -defaultHeight);
                }
            }
            if (this.horizontalVisible) {
                // The horizontal bar sits at viewHeight - horizontalThumbHeight, and the thumb is
                // shifted so its middle falls on horizontalCenter.
                int defaultWidth2 = this.viewHeight - this.horizontalThumbHeight;
                int defaultHeight2 = this.horizontalCenter - (this.horizontalThickness / 2);
                this.horizontalThumb.setBounds(0, 0, this.horizontalThickness, this.horizontalThumbHeight);
                this.horizontalTrack.setBounds(0, 0, this.viewWidth, this.horizontalTrackHeight);
                canvas.translate(0.0f, defaultWidth2);
                this.horizontalTrack.draw(canvas);
                canvas.translate(defaultHeight2, 0.0f);
                this.horizontalThumb.draw(canvas);
                canvas.translate(-defaultHeight2, -defaultWidth2);
            }
        }
    }

    /**
     * In both layouts y must lie within verticalThickness/2 of verticalCenter; center 300 and
     * thickness 100 accept y from 250 to 350. In right-to-left layout x must be at most half the
     * thumb width, otherwise x must be at least viewWidth - verticalThumbWidth.
     */
    public final boolean isPointOnVerticalThumb(float f, float f2) {
        View container = this.recyclerView;
        WeakHashMap map = ViewHelper.sViewPropertyCache;
        return container.getLayoutDirection() == 1 ? f <= ((float) (this.verticalThumbWidth / 2)) && f2 >= ((float) (this.verticalCenter - (this.verticalThickness / 2))) && f2 <= ((float) (this.verticalThickness / 2)) + ((float) this.verticalCenter) : f >= ((float) (this.viewWidth - this.verticalThumbWidth)) && f2 >= ((float) (this.verticalCenter - (this.verticalThickness / 2))) && f2 <= ((float) (this.verticalThickness / 2)) + ((float) this.verticalCenter);
    }

    /**
     * A hit needs x within horizontalThickness/2 of horizontalCenter and y in the bottom
     * horizontalThumbHeight pixels.
     */
    public final boolean isPointOnHorizontalThumb(float f, float f2) {
        return f2 >= ((float) (this.viewHeight - this.horizontalThumbHeight)) && f >= ((float) (this.horizontalCenter - (this.horizontalThickness / 2))) && f <= ((float) (this.horizontalThickness / 2)) + ((float) this.horizontalCenter);
    }

    /**
     * Entering 2 presses the thumb and cancels the pending hide. Leaving 2 clears the pressed look
     * and schedules the hide after 1200 ms, while entering 1 from any state other than 2 schedules
     * it after 1500 ms. Each schedule removes the earlier callback first, so at most one hide is
     * pending.
     */
    public final void setState(int i) {
        DeferredTask3 hideRunnable = this.hideRunnable;
        if (i == 2 && this.state != 2) {
            this.verticalThumb.setState(PRESSED_STATE);
            this.recyclerView.removeCallbacks(hideRunnable);
        }
        if (i == 0) {
            this.recyclerView.invalidate();
        } else {
            showAnimated();
        }
        if (this.state != 2 || i == 2) {
            if (i == 1) {
                this.recyclerView.removeCallbacks(hideRunnable);
                this.recyclerView.postDelayed(hideRunnable, 1500L);
            }
        } else {
            this.verticalThumb.setState(EMPTY_STATE);
            this.recyclerView.removeCallbacks(hideRunnable);
            this.recyclerView.postDelayed(hideRunnable, 1200L);
        }
        // The state is stored last so that the checks above compare against the previous state.
        this.state = i;
    }

    /**
     * The fade starts from the animator's current value, so a fade interrupted in state 3 turns
     * back toward 1 over 500 ms. States 1 and 2 return without touching the animator.
     */
    public final void showAnimated() {
        switch (this.animationState) {
            case 3:
                this.animator.cancel();
                break;
            case 0:
                break;
            default:
                return;
        }
        this.animationState = 1;
        this.animator.setFloatValues((Float) this.animator.getAnimatedValue(), 1.0f);
        this.animator.setDuration(500L);
        this.animator.setStartDelay(0L);
        this.animator.start();
    }
}
