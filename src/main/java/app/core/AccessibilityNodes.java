/*
 * Static pass-throughs that return a node's unique id and whether its text is selectable; a null
 * node throws NullPointerException.
 */
package app.core;

import android.view.accessibility.AccessibilityNodeInfo;

public abstract class AccessibilityNodes {
    public static String uniqueIdOf(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getUniqueId();
    }

    public static boolean isTextSelectable(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.isTextSelectable();
    }
}
