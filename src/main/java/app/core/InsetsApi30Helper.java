/*
 * Groups static wrappers around window-insets APIs added in Android API level 30: creating an
 * insets animation, setting builder insets, and turning light status or navigation bars on and
 * off.
 */
package app.core;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

public abstract class InsetsApi30Helper {
  public static WindowInsetsAnimation createInsetsAnimation(int types, Interpolator interpolator, long duration) {
    return new WindowInsetsAnimation(types, interpolator, duration);
  }

  public static void setBuilderInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
    builder.setInsets(typeMask, insets);
  }

  public static void clearLightNavigationBars(WindowInsetsController insetsController) {
    // Mask 16 is APPEARANCE_LIGHT_NAVIGATION_BARS and 8 is APPEARANCE_LIGHT_STATUS_BARS. A value
    // of 0 clears only the masked flag and leaves other appearance bits as they are.
    insetsController.setSystemBarsAppearance(0, 16);
  }

  public static void clearLightStatusBars(WindowInsetsController insetsController) {
    insetsController.setSystemBarsAppearance(0, 8);
  }

  public static void setLightNavigationBars(WindowInsetsController insetsController) {
    // Using the same number as value and mask turns on only that one flag.
    insetsController.setSystemBarsAppearance(16, 16);
  }

  public static void setLightStatusBars(WindowInsetsController insetsController) {
    insetsController.setSystemBarsAppearance(8, 8);
  }
}
