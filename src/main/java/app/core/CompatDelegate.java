/*
 * Lets a view that takes only the platform's accessibility delegate be driven by an
 * AccessibilityDelegateCompat. It keeps no state beyond that one target, so each callback is
 * answered entirely by delegateCompat, and any return value goes back to the framework unchanged.
 */
package app.core;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

/**
 * The platform delegate a view is given for an AccessibilityDelegateCompat: every call goes to
 * delegateCompat, with the node wrapped in an AccessibilityNodeInfoCompat.
 */
public final class CompatDelegate extends View.AccessibilityDelegate {
    /**
     * The compat delegate answering every callback; set once in the constructor.
     */
    public final AccessibilityDelegateCompat delegateCompat;

    public CompatDelegate(AccessibilityDelegateCompat delegateCompat) {
        this.delegateCompat = delegateCompat;
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        return delegateCompat.dispatchPopulateAccessibilityEvent(host, event);
    }

    @Override
    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        delegateCompat.onPopulateAccessibilityEvent(host, event);
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        delegateCompat.onInitializeAccessibilityEvent(host, event);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        // The platform node reaches the compat side inside a new AccessibilityNodeInfoCompat made
        // for this call.
        delegateCompat.onInitializeAccessibilityNodeInfo(host, new AccessibilityNodeInfoCompat(info));
    }

    @Override
    public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
        return delegateCompat.onRequestSendAccessibilityEvent(host, child, event);
    }

    @Override
    public AccessibilityNodeProvider getAccessibilityNodeProvider(View host) {
        // The compat side hands back a TypedHolder; its value is returned only when it is a
        // platform AccessibilityNodeProvider, and null otherwise, which leaves the view's own
        // handling in place.
        TypedHolder holder = delegateCompat.getAccessibilityNodeProvider(host);
        return holder != null && holder.value instanceof AccessibilityNodeProvider ? (AccessibilityNodeProvider) holder.value : null;
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        return delegateCompat.performAccessibilityAction(host, action, args);
    }

    @Override
    public void sendAccessibilityEvent(View host, int eventType) {
        // Routed to sendAccessibilityEventType, the compat delegate's name for this call.
        delegateCompat.sendAccessibilityEventType(host, eventType);
    }

    @Override
    public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
        delegateCompat.sendAccessibilityEventUnchecked(host, event);
    }
}
