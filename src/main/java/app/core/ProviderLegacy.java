package app.core;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

/**
 * The platform node provider that hands each request to a compat provider (a TypedHolder):
 * nodes are built, actions performed and focus found there.
 */
public class ProviderLegacy extends AccessibilityNodeProvider {
    public final TypedHolder compat;

    public ProviderLegacy(TypedHolder compat) {
        this.compat = compat;
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        AccessibilityNodeInfoCompat node = compat.getProvider(virtualViewId);
        return node != null ? node.info : null;
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return compat.performAction(virtualViewId, action, arguments);
    }

    @Override
    public AccessibilityNodeInfo findFocus(int focus) {
        AccessibilityNodeInfoCompat node = compat.getProviderAt(focus);
        return node != null ? node.info : null;
    }
}
