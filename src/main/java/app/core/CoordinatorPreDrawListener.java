/*
 * Before each draw, asks the coordinator layout to recheck its child views with event type 0, then
 * returns true so the frame still draws.
 */
package app.core;

import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final CoordinatorLayout coordinatorLayout;

    public CoordinatorPreDrawListener(CoordinatorLayout coordinatorLayout) {
        this.coordinatorLayout = coordinatorLayout;
    }

    @Override
    public boolean onPreDraw() {
        this.coordinatorLayout.onChildViewsChanged(0);
        return true;
    }
}
