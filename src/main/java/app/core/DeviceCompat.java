/*
 * Static helpers, each forwarding to a single Android framework call on DecimalFormatSymbols,
 * TextView, ViewConfiguration, Icon or DisplayCutout. Callers can reach these calls through one
 * class instead of touching each framework type directly.
 */
package app.core;

import android.graphics.drawable.Icon;
import android.icu.text.DecimalFormatSymbols;
import android.text.PrecomputedText;
import android.view.DisplayCutout;
import android.view.ViewConfiguration;
import android.widget.TextView;

public abstract class DeviceCompat {
public static String[] digitStrings(DecimalFormatSymbols s) {
	return s.getDigitStrings();
}

public static void setBaselineToTopHeight(TextView view, int height) {
	view.setFirstBaselineToTopHeight(height);
}

public static PrecomputedText.Params textMetricsParams(TextView view) {
	return  view.getTextMetricsParams();
}

public static boolean showsMenuShortcutsWithKeyboard(ViewConfiguration conf) {
	return conf.shouldShowMenuShortcutsWhenKeyboardPresent();
}

public static int hoverSlop(ViewConfiguration conf) {
	return conf.getScaledHoverSlop();
}

/**
 * The argument is cast to Icon, so passing any other type throws ClassCastException.
 */
public static int iconResId(Object icon) {
	return ((Icon)icon).getResId();
}

/**
 * The four safe-inset helpers return the cutout's insets on each edge, in pixels, exactly as the
 * platform reports them.
 */
public static int safeInsetTop(DisplayCutout cut) {
	return cut.getSafeInsetTop();
}

public static int safeInsetLeft(DisplayCutout cut) {
	return cut.getSafeInsetLeft();
}

public static int safeInsetRight(DisplayCutout cut) {
	return cut.getSafeInsetRight();
}

public static int safeInsetBottom(DisplayCutout cut) {
	return cut.getSafeInsetBottom();
}
}
