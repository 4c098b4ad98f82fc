/*
 * Re-posts itself to run on the view's next animation frame for as long as the behavior's drag
 * helper exists and reports that it is settling; once either check fails, the loop ends. The third
 * constructor argument is not stored.
 */
package app.core;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.WeakHashMap;

/**
 * SwipeDismissRunnable — keeps posting itself on the view while the behavior's drag helper is still settling.
 */
public final class SwipeDismissRunnable implements Runnable {
    public final SwipeDismissBehavior behavior;
    public final View view;

    public SwipeDismissRunnable(SwipeDismissBehavior swipeDismissBehavior, View view, boolean ignored) {
        this.behavior = swipeDismissBehavior;
        this.view = view;
    }

    @Override
    public final void run() {
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        DragHelper viewDragHelper = swipeDismissBehavior.viewDragHelper;
        if (viewDragHelper != null && viewDragHelper.isSettling()) {
            WeakHashMap map = ViewHelper.sViewPropertyCache;
            this.view.postOnAnimation(this);
        }
    }
}
