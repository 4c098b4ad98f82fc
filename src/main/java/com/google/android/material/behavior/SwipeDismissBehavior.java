package com.google.android.material.behavior;

import android.view.View;

import app.core.DragHelper;
import app.core.ViewBehavior;

/**
 * Lets a view be swiped away sideways: past dragDismissThreshold of its width it is dismissed,
 * and its alpha fades between the start and end swipe distances (fractions of its width).
 * swipeDirection: 0 start to end, 1 end to start, 2 either way.
 */
public class SwipeDismissBehavior extends ViewBehavior {
    public DragHelper viewDragHelper;
    public int swipeDirection = 2;
    public float dragDismissThreshold = 0.5f;
    public float alphaStartSwipeDistance = 0.0f;
    public float alphaEndSwipeDistance = 0.5f;
    /** Set while a drag asks the parent not to intercept touches. */
    public boolean requestingDisallowInterceptTouchEvent;

    /** Whether view may be swiped away; any view may. */
    public boolean canSwipeDismissView(View view) {
        return true;
    }
}
