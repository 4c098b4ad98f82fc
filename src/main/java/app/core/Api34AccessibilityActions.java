package app.core;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Accessibility actions that exist from API 34 on; call only on such platforms.
 */
public final class Api34AccessibilityActions {
    private Api34AccessibilityActions() {
    }

    public static AccessibilityNodeInfo.AccessibilityAction scrollInDirection() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
    }
}
