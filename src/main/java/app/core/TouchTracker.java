/*
 * Holds the state for tracking touches: the active and secondary pointer ids, a velocity tracker,
 * a fling velocity, an extremes pair, and one MultiTypeFactory per axis. Only construction is
 * shown here.
 */
package app.core;

import android.content.Context;
import android.view.VelocityTracker;

public final class TouchTracker {
    public float flingVelocity;
    public VelocityTracker velocityTracker;
    public int activePointerId;
    public int secondaryPointerId;
    public int lastEventIndex;
    public final int[] extremes;
    public final Context context;
    public final CompatWrapper callback;
    public final MultiTypeFactory xAxisScroller;
    public final MultiTypeFactory yAxisScroller;

    public TouchTracker(Context context, CompatWrapper callback) {
        // The factory built with 0 becomes the x-axis scroller, and the one built with 1 becomes
        // the y-axis scroller.
        MultiTypeFactory xScroller = new MultiTypeFactory(0);
        MultiTypeFactory yScroller = new MultiTypeFactory(1);
        // -1 marks the absence of a pointer id and of a last event index.
        this.activePointerId = -1;
        this.secondaryPointerId = -1;
        this.lastEventIndex = -1;
        // The first slot starts at Integer.MAX_VALUE and the second at 0.
        this.extremes = new int[]{Integer.MAX_VALUE, 0};
        this.context = context;
        this.callback = callback;
        this.xAxisScroller = xScroller;
        this.yAxisScroller = yScroller;
    }
}
