/*
 * Compat accessibility delegate: every method passes straight to mOriginalDelegate with the same
 * arguments. Compat types are unwrapped or wrapped at the edges: a compat node goes in as its
 * platform info, and a node provider comes back inside a TypedHolder.
 */
package app.core;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

/**
 * Accessibility delegate that works on AccessibilityNodeInfoCompat. Each method defaults to the
 * wrapped platform delegate; the view is given the bridge, which forwards to this object.
 */
public class AccessibilityDelegateCompat {
    /**
     * One platform delegate, shared by every instance built with the no-argument constructor,
     * supplying the platform's default behaviour.
     */
    public static final View.AccessibilityDelegate defaultDelegate = new View.AccessibilityDelegate();

    public final View.AccessibilityDelegate mOriginalDelegate;
    public final CompatDelegate bridge;

    public AccessibilityDelegateCompat() {
        this(defaultDelegate);
    }

    public AccessibilityDelegateCompat(View.AccessibilityDelegate originalDelegate) {
        this.mOriginalDelegate = originalDelegate;
        // Each compat delegate gets its own bridge, made with this instance.
        this.bridge = new CompatDelegate(this);
    }

    /**
     * Takes a full event and forwards to the platform's unchecked send; the int event type form is
     * sendAccessibilityEventType.
     */
    public void sendAccessibilityEvent(View host, AccessibilityEvent event) {
        mOriginalDelegate.sendAccessibilityEventUnchecked(host, event);
    }

    public void sendAccessibilityEventType(View host, int eventType) {
        mOriginalDelegate.sendAccessibilityEvent(host, eventType);
    }

    public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
        mOriginalDelegate.sendAccessibilityEventUnchecked(host, event);
    }

    public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        return mOriginalDelegate.dispatchPopulateAccessibilityEvent(host, event);
    }

    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        mOriginalDelegate.onPopulateAccessibilityEvent(host, event);
    }

    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        mOriginalDelegate.onInitializeAccessibilityEvent(host, event);
    }

    /**
     * Only the wrapped platform node is passed on, so the platform delegate's changes land in
     * info.info and show through the compat wrapper.
     */
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        mOriginalDelegate.onInitializeAccessibilityNodeInfo(host, info.info);
    }

    public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
        return mOriginalDelegate.onRequestSendAccessibilityEvent(host, child, event);
    }

    /** The platform delegate's node provider wrapped in a TypedHolder, or null. */
    public TypedHolder getAccessibilityNodeProvider(View host) {
        AccessibilityNodeProvider provider = mOriginalDelegate.getAccessibilityNodeProvider(host);
        if (provider == null) {
            return null;
        }
        // The provider is kept in the holder's value field; callers must handle the null case
        // above.
        TypedHolder holder = new TypedHolder(1);
        holder.value = provider;
        return holder;
    }

    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        return mOriginalDelegate.performAccessibilityAction(host, action, args);
    }
}
