/*
 * Tells accessibility services to visit the node after the given view, through
 * AccessibilityNodeInfo.setTraversalAfter.
 */
package app.core;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public abstract class AccessibilityTraversalCompat {
    public static void setTraversalAfter(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        accessibilityNodeInfo.setTraversalAfter(view);
    }
}
