/*
 * Static wrappers around newer Android platform APIs for vibration attributes, process exit
 * history and insets animation bounds.
 */
package app.core;

import android.app.ActivityManager;
import android.graphics.Insets;
import android.os.VibrationAttributes;
import android.view.WindowInsetsAnimation;

import java.util.List;

public abstract class SystemApiCompat {

	public static VibrationAttributes.Builder newVibrationAttributesBuilder() {
		return new VibrationAttributes.Builder();
	}

	public static VibrationAttributes.Builder withAlarmUsage(VibrationAttributes.Builder attr) {
		return attr.setUsage(19);
	}

	public static void buildVibrationAttributes(VibrationAttributes.Builder b) {
		b.build();
	}

	public static void noOp() {
	}
	public static List getProcessExitReasons(ActivityManager am) {
		// A null package, pid 0 and limit 0 request every recorded exit of the calling package,
		// with no count limit.
		return am.getHistoricalProcessExitReasons( null, 0, 0);
	}

	public static WindowInsetsAnimation.Bounds createInsetsBounds(Insets lowerBound, Insets upperBound) {
		return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
	}
}
