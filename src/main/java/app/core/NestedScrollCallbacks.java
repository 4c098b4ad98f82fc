/*
 * Callbacks for nested scrolling between a child and a target view, from start and acceptance
 * through pre-scroll and scroll to stop. Each callback takes a type int.
 */
package app.core;

import android.view.View;

public interface NestedScrollCallbacks {
    boolean onStartNestedScroll(View child, View target, int nestedScrollAxes,
            int type);

    void onNestedScrollAccepted(View child, View target, int axes, int type);

    void onStopNestedScroll(View child, int type);

    void onNestedScroll(View target, int dxConsumed, int dyConsumed,
            int dxUnconsumed, int dyUnconsumed, int type);

    void onNestedPreScroll(View child, int dx, int dy, int[] consumed, int type);
}
