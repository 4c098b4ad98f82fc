package app.core;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Sees a RecyclerView's touches before the list scrolls with them: one that intercepts a gesture
 * gets the rest of it. Every hook defaults to letting the touch pass.
 */
public interface ItemTouchListener {
    default boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        return false;
    }

    default void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    default void onRequestDisallowInterceptTouchEvent(boolean disallow) {
    }
}
