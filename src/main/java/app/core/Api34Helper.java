/*
 * Each static method forwards one call unchanged to an Android framework object passed in: text
 * line height with a unit, the scroll-in-direction accessibility action, fling velocity limits for
 * a given axis, input source and device, and several accessibility node queries. These calls come
 * from Android 14 (API level 34), so callers should only use this class on devices running that
 * level or later.
 */
package app.core;

import android.graphics.Rect;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

public abstract class Api34Helper {
	public static void setLineHeight(TextView textView, int unit, float lineHeight) {
		textView.setLineHeight(unit, lineHeight);
	}

	public static AccessibilityNodeInfo.AccessibilityAction getScrollInDirectionAction() {
		return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
	}

	/**
	 * Returns the density-scaled minimum fling speed that the configuration reports for this axis,
	 * source and device combination.
	 */
	public static int getMinFlingVelocity(ViewConfiguration viewConfiguration, int axis, int source, int deviceId) {
		return viewConfiguration.getScaledMinimumFlingVelocity(axis, source, deviceId);
	}

	public static int getMaxFlingVelocity(ViewConfiguration viewConfiguration, int axis, int source, int deviceId) {
		return viewConfiguration.getScaledMaximumFlingVelocity(axis, source, deviceId);
	}

	public static boolean isDataSensitive(AccessibilityNodeInfo accessibilityNodeInfo) {
		return accessibilityNodeInfo.isAccessibilityDataSensitive();
	}

	/**
	 * Fills outBounds in place; the caller supplies the Rect and reads the result from it.
	 */
	public static void getBoundsInWindow(AccessibilityNodeInfo accessibilityNodeInfo, Rect outBounds) {
		accessibilityNodeInfo.getBoundsInWindow(outBounds);
	}

	/**
	 * The int is a MotionEvent axis constant; the value comes from the tracker's last velocity
	 * computation.
	 */
	public static float getAxisVelocity(VelocityTracker velocityTracker, int i) {
		return velocityTracker.getAxisVelocity(i);
	}

	public static CharSequence getContainerTitle(AccessibilityNodeInfo accessibilityNodeInfo) {
		return accessibilityNodeInfo.getContainerTitle();
	}
}
