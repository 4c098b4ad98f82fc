/*
 * Routes accessibility calls for a view to the AccessibilityDelegateCompat stored for it in
 * itemDelegates, and falls back to base behavior when the view has none. Most overrides just look
 * up and forward, falling back to either the superclass method or
 * AccessibilityDelegateCompat.defaultDelegate. The action and node-info overrides also check the
 * owner's RecyclerView and use item delegates and the layout manager only when no adapter updates
 * are pending and a layout manager is set.
 */
package app.core;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

public final class RecyclerAccessibilityDelegate extends AccessibilityDelegateCompat {
    /**
     * Supplies the RecyclerView checked by performAccessibilityAction and
     * onInitializeAccessibilityNodeInfo.
     */
    public final RecyclerViewAccessibilityDelegate owner;
    /**
     * Keyed by View. A WeakHashMap holds its keys weakly, so an entry can disappear once its view
     * is otherwise unreachable. This class only reads the map.
     */
    public final WeakHashMap itemDelegates = new WeakHashMap();

    public RecyclerAccessibilityDelegate(RecyclerViewAccessibilityDelegate recyclerViewAccessibilityDelegate) {
        this.owner = recyclerViewAccessibilityDelegate;
    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        AccessibilityDelegateCompat accessibilityDelegateCompat = (AccessibilityDelegateCompat) this.itemDelegates.get(view);
        if (accessibilityDelegateCompat != null) {
            return accessibilityDelegateCompat.dispatchPopulateAccessibilityEvent(view, accessibilityEvent);
        }
        // With no item delegate, this goes straight to the platform default delegate rather than
        // the superclass method.
        return AccessibilityDelegateCompat.defaultDelegate.dispatchPopulateAccessibilityEvent(view, accessibilityEvent);
    }

    @Override
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        AccessibilityDelegateCompat accessibilityDelegateCompat = (AccessibilityDelegateCompat) this.itemDelegates.get(view);
        if (accessibilityDelegateCompat != null) {
            accessibilityDelegateCompat.onInitializeAccessibilityEvent(view, accessibilityEvent);
        } else {
            // This fallback is the superclass, unlike dispatchPopulateAccessibilityEvent, which
            // uses the default delegate.
            super.onInitializeAccessibilityEvent(view, accessibilityEvent);
        }
    }

    @Override
    public final boolean onRequestSendAccessibilityEvent(ViewGroup viewGroup, View view, AccessibilityEvent accessibilityEvent) {
        // The lookup key is the parent viewGroup, not the child that raised the event, so the
        // delegate stored for the parent decides whether the event is sent.
        AccessibilityDelegateCompat accessibilityDelegateCompat = (AccessibilityDelegateCompat) this.itemDelegates.get(viewGroup);
        if (accessibilityDelegateCompat != null) {
            return accessibilityDelegateCompat.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
        }
        return AccessibilityDelegateCompat.defaultDelegate.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
    }

    /**
     * Item delegates are consulted only while no adapter updates are pending and a layout manager is set. In that
     * case an unhandled action returns false without reaching the superclass call below.
     */
    @Override
    public final boolean performAccessibilityAction(View view, int i, Bundle bundle) {
        RecyclerViewAccessibilityDelegate recyclerViewAccessibilityDelegate = this.owner;
        if (!recyclerViewAccessibilityDelegate.recyclerView.hasPendingAdapterUpdates()) {
            RecyclerView recyclerView = recyclerViewAccessibilityDelegate.recyclerView;
            if (recyclerView.getLayoutManager() != null) {
                AccessibilityDelegateCompat accessibilityDelegateCompat = (AccessibilityDelegateCompat) this.itemDelegates.get(view);
                if (accessibilityDelegateCompat != null) {
                    // If an item delegate declines the action, the superclass is not asked for
                    // this view.
                    if (accessibilityDelegateCompat.performAccessibilityAction(view, i, bundle)) {
                        return true;
                    }
                } else if (super.performAccessibilityAction(view, i, bundle)) {
                    return true;
                }
                Recycler recyclerStore = recyclerView.getLayoutManager().recyclerView.mRecycler;
                return false;
            }
        }
        return super.performAccessibilityAction(view, i, bundle);
    }

    @Override
    public final TypedHolder getAccessibilityNodeProvider(View view) {
        AccessibilityDelegateCompat accessibilityDelegateCompat = (AccessibilityDelegateCompat) this.itemDelegates.get(view);
        // When an item delegate exists, it alone supplies the provider.
        return accessibilityDelegateCompat != null ? accessibilityDelegateCompat.getAccessibilityNodeProvider(view) : super.getAccessibilityNodeProvider(view);
    }

    @Override
    public final void sendAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        AccessibilityDelegateCompat accessibilityDelegateCompat = (AccessibilityDelegateCompat) this.itemDelegates.get(view);
        if (accessibilityDelegateCompat != null) {
            accessibilityDelegateCompat.sendAccessibilityEvent(view, accessibilityEvent);
        } else {
            super.sendAccessibilityEvent(view, accessibilityEvent);
        }
    }

    /**
     * When no adapter updates are pending and a layout manager is set, the layout manager fills the node first and
     * an item delegate then adds to it. Without an item delegate, the default delegate also runs
     * on that same node.
     */
    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        RecyclerViewAccessibilityDelegate recyclerViewAccessibilityDelegate = this.owner;
        if (!recyclerViewAccessibilityDelegate.recyclerView.hasPendingAdapterUpdates()) {
            RecyclerView recyclerView = recyclerViewAccessibilityDelegate.recyclerView;
            if (recyclerView.getLayoutManager() != null) {
                // Runs before the item delegate, so that delegate receives the node with the
                // layout manager's values already set.
                recyclerView.getLayoutManager().onInitializeAccessibilityNodeInfoForItem(view, accessibilityNodeInfoCompat);
                AccessibilityDelegateCompat accessibilityDelegateCompat = (AccessibilityDelegateCompat) this.itemDelegates.get(view);
                if (accessibilityDelegateCompat != null) {
                    accessibilityDelegateCompat.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
                    return;
                }
            }
        }
        // The default delegate works on the wrapped platform AccessibilityNodeInfo, not on the
        // compat wrapper.
        AccessibilityNodeInfo accessibilityNodeInfo = accessibilityNodeInfoCompat.info;
        View.AccessibilityDelegate accessibilityDelegate = AccessibilityDelegateCompat.defaultDelegate;
        accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
    }

    @Override
    public final void sendAccessibilityEventType(View view, int i) {
        // Uses the same per-view lookup with a superclass fallback as sendAccessibilityEvent.
        AccessibilityDelegateCompat accessibilityDelegateCompat = (AccessibilityDelegateCompat) this.itemDelegates.get(view);
        if (accessibilityDelegateCompat != null) {
            accessibilityDelegateCompat.sendAccessibilityEventType(view, i);
        } else {
            super.sendAccessibilityEventType(view, i);
        }
    }

    @Override
    public final void sendAccessibilityEventUnchecked(View view, AccessibilityEvent accessibilityEvent) {
        AccessibilityDelegateCompat accessibilityDelegateCompat = (AccessibilityDelegateCompat) this.itemDelegates.get(view);
        if (accessibilityDelegateCompat != null) {
            accessibilityDelegateCompat.sendAccessibilityEventUnchecked(view, accessibilityEvent);
        } else {
            super.sendAccessibilityEventUnchecked(view, accessibilityEvent);
        }
    }
}
