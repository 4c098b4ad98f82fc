/*
 * Static one-call wrappers over framework APIs for drawables, system services, text layout,
 * tinting, layer drawables, app ops, permissions, notifications and popup windows. Nearly every
 * method forwards its arguments to a single platform method and returns that method's result
 * unchanged. The exceptions are the layer-copy helper, which copies nine per-layer properties, and
 * the permission-rationale variant that first tries a reflective lookup. No state is held, so
 * callers may use any method on its own, in any order.
 */
package app.core;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Notification;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.graphics.drawable.LayerDrawable;
import android.text.TextPaint;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import eu.garrivo.client.AndroidLauncher;

import java.lang.reflect.InvocationTargetException;

/**
 * Static wrappers around Android framework calls.
 */
public abstract class AndroidCompat3 {

	// --- Drawable layout direction ---
	public static int getDrawableLayoutDirection(Drawable drawable) {
		return drawable.getLayoutDirection();
	}

	public static boolean setDrawableLayoutDirection(Drawable drawable, int direction) {
		// Returns the drawable's own boolean from setLayoutDirection, which is true when the
		// change altered how it draws.
		return drawable.setLayoutDirection(direction);
	}

	// --- InputMethodManager service ---
	public static String getInputMethodServiceName(Context context) {
		// Gives the service name string for InputMethodManager, not the manager itself; the method
		// below returns the service object.
		return context.getSystemServiceName(InputMethodManager.class);
	}

	public static Object getInputMethodService(Context context) {
		return context.getSystemService(InputMethodManager.class);
	}

	// --- CompoundButton drawable ---
	public static Drawable getCompoundButtonDrawable(CompoundButton button) {
		return button.getButtonDrawable();
	}

	// --- Color state list ---
	public static ColorStateList getColorStateListCompat(Resources resources, int res, Resources.Theme theme) {
		// Passing the theme lets theme attributes inside the color state list resolve against it.
		return resources.getColorStateList(res, theme);
	}

	// --- Color int ---
	public static int getColorCompat(Context context, int res) {
		return context.getColor(res);
	}

	// --- Permission rationale ---
	public static boolean shouldShowRationale(AndroidLauncher launcher, String perm) {
		return launcher.shouldShowRequestPermissionRationale(perm);
	}

	public static boolean shouldShowRationaleCompat(AndroidLauncher launcher, String permission) {
		return launcher.shouldShowRequestPermissionRationale(permission);
	}

	public static boolean shouldShowPermissionRationale(AndroidLauncher launcher, String perm) {
		try {
			PackageManager pm = launcher.getApplication().getPackageManager();
			// Looks up shouldShowRequestPermissionRationale(String) on PackageManager by
			// reflection and casts the boxed result to Boolean.
			return (Boolean) PackageManager.class
			      .getMethod("shouldShowRequestPermissionRationale", String.class)
			      .invoke(pm, perm);
		} catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException notSupported) {
			// If the method cannot be found, cannot be accessed or throws, the answer comes from
			// the launcher activity's own rationale check.
			return launcher.shouldShowRequestPermissionRationale(perm);
		}
	}

	// --- PopupWindow ---
	public static void setPopupOverlapAnchor(DropDownPopupWindow dropDownPopupWindow, boolean overlapAnchor) {
		dropDownPopupWindow.setOverlapAnchor(overlapAnchor);
	}

	// --- Text hyphenation / break strategy ---
	public static void setHyphenationFrequencyCompat(TextView textView, int hyphenationFrequency) {
		textView.setHyphenationFrequency(hyphenationFrequency);
	}

	public static int getHyphenationFrequencyCompat(TextView textView) {
		return textView.getHyphenationFrequency();
	}

	public static void setBreakStrategyCompat(TextView textView, int breakStrategy) {
		textView.setBreakStrategy(breakStrategy);
	}

	public static int getBreakStrategyCompat(TextView textView) {
		return textView.getBreakStrategy();
	}

	// --- TextView compound drawable tint ---
	public static void setCompoundDrawableTintListCompat(TextView textView, ColorStateList tint) {
		textView.setCompoundDrawableTintList(tint);
	}

	public static void setCompoundDrawableTintModeCompat(TextView textView, PorterDuff.Mode mode) {
		textView.setCompoundDrawableTintMode(mode);
	}

	public static boolean hasGlyphCompat(TextPaint text, String glyphText) {
		return text.hasGlyph(glyphText);
	}

	// --- LayerDrawable per-layer properties ---
	public static void copyLayerDrawableProperties(LayerDrawable source, LayerDrawable dest, int index) {
		// Copies gravity, width, height and all six insets of the one layer at index, so both
		// drawables must have a layer at that index.
		dest.setLayerGravity(index, source.getLayerGravity(index));
		dest.setLayerWidth(index, source.getLayerWidth(index));
		dest.setLayerHeight(index, source.getLayerHeight(index));
		dest.setLayerInsetLeft(index, source.getLayerInsetLeft(index));
		dest.setLayerInsetRight(index, source.getLayerInsetRight(index));
		dest.setLayerInsetTop(index, source.getLayerInsetTop(index));
		dest.setLayerInsetBottom(index, source.getLayerInsetBottom(index));
		dest.setLayerInsetStart(index, source.getLayerInsetStart(index));
		dest.setLayerInsetEnd(index, source.getLayerInsetEnd(index));
	}

	// --- AppOps ---
	public static Object getAppOpsService(Context context) {
		return context.getSystemService(AppOpsManager.class);
	}

	public static int noteProxyOpNoThrowCompat(AppOpsManager manager, String operation, String callingPackage) {
		// Returns the app-op mode as an int and does not throw when the operation is denied.
		return manager.noteProxyOpNoThrow(operation, callingPackage);
	}

	public static String permissionToOpCompat(String permissionName) {
		// Returns null when the permission has no matching app op.
		return AppOpsManager.permissionToOp(permissionName);
	}

	public static void requestPermissionsCompat(int requestCode, Activity activity, String[] permissions) {
		// The request code comes first here but last in the platform call.
		activity.requestPermissions(permissions, requestCode);
	}

	// --- Notification large icon ---
	public static void clearLargeIcon(Notification.Builder builder) {
		// The Icon cast picks the Icon overload of setLargeIcon; a bare null would match both the
		// Bitmap and Icon overloads.
		builder.setLargeIcon((Icon) null);
	}

	// --- PopupWindow layout type ---
	public static void setWindowLayoutTypeCompat(PopupWindow popupWindow, int layoutType) {
		popupWindow.setWindowLayoutType(layoutType);
	}

}
