/*
 * Relays child add and remove callbacks to whatever listener the layout holds in
 * mOnHierarchyChangeListener. The field is read on every call, so a listener swapped in later is
 * used at once. A removal also notifies the layout before the callback is relayed.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Listener that forwards child view add/remove events to a CoordinatorLayout.
 */
public final class CoordinatorHierarchyListener implements ViewGroup.OnHierarchyChangeListener {

    public final CoordinatorLayout layout;

    public CoordinatorHierarchyListener(CoordinatorLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onChildViewAdded(View parent, View child) {
        ViewGroup.OnHierarchyChangeListener listener = this.layout.mOnHierarchyChangeListener;
        if (listener != null) {
            listener.onChildViewAdded(parent, child);
        }
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {
        // Only removals call onChildViewsChanged(2), and the layout gets it before the delegated
        // listener hears of the change; additions just forward.
        this.layout.onChildViewsChanged(2);
        ViewGroup.OnHierarchyChangeListener listener = this.layout.mOnHierarchyChangeListener;
        if (listener != null) {
            listener.onChildViewRemoved(parent, child);
        }
    }
}
