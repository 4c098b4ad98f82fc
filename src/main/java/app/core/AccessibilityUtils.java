/*
 * Static pass-throughs to the screen-reader focus, heading and pane-title accessors of View. Each
 * method forwards its argument to the View method of the same name and returns that method's
 * result unchanged.
 */
package app.core;

import android.view.View;

public abstract class AccessibilityUtils {

  /**
   * The view must not be null, because each method calls it directly.
   */
  public static void setScreenReaderFocusable(View view, boolean screenReaderFocusable) {
    view.setScreenReaderFocusable(screenReaderFocusable);
  }

  public static void setAccessibilityHeading(View view, boolean isHeading) {
    view.setAccessibilityHeading(isHeading);
  }

  public static boolean isScreenReaderFocusable(View view) {
    return view.isScreenReaderFocusable();
  }

  public static void setAccessibilityPaneTitle(View view,
      CharSequence accessibilityPaneTitle) {
    view.setAccessibilityPaneTitle(accessibilityPaneTitle);
  }

  public static CharSequence getAccessibilityPaneTitle(View view) {
    return view.getAccessibilityPaneTitle();
  }

  public static boolean isAccessibilityHeading(View view) {
    return view.isAccessibilityHeading();
  }

}
