/*
 * Helpers for ripple colour state lists. ensureRippleColor never returns null and warns on some
 * platform levels about a transparent default colour. isActiveState tells whether a state set
 * counts as an enabled interaction. The pressed-state array is used to query the colour shown when
 * enabled and pressed.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

public abstract class RippleColors
{
   /**
    * A null input becomes a fully transparent list. Any other list is returned unchanged, with at
    * most a log warning.
    */
   public static ColorStateList ensureRippleColor(ColorStateList rippleColor)
   {
      if (rippleColor != null)
      {
         // The warning fires only on API 22 to 27, when the default colour has zero alpha but the
         // enabled-and-pressed colour does not.
         if (Build.VERSION.SDK_INT >= 22 &&
         Build.VERSION.SDK_INT <= 27 &&
         Color.alpha(rippleColor.getDefaultColor()) == 0 &&
         Color.alpha(rippleColor.getColorForState(enabledPressedStates, 0)) != 0)
         {
            Log.w(TAG,
            "Use a non-transparent color for the default color as it will be used to finish ripple "
            + "animations.");
         }

         return rippleColor;
      }
      else
      {
         return ColorStateList.valueOf(Color.TRANSPARENT);
      }
   }

   /**
    * Returns true only when the set holds state_enabled and at least one of focused, pressed or
    * hovered, in any order. For example, {enabled, pressed} gives true, {pressed} alone gives
    * false, and an empty set gives false.
    */
   public static boolean isActiveState(int stateSet[])
   {
      boolean hasEnabledState = false;
      boolean hasFocusedHoveredOrPressedState = false;

      for (int state : stateSet)
      {
         if (state == android.R.attr.state_enabled)
         {
            hasEnabledState = true;
         }
         else if (state == android.R.attr.state_focused
         || state == android.R.attr.state_pressed
         || state == android.R.attr.state_hovered)
         {
            hasFocusedHoveredOrPressedState = true;
         }
      }

      return hasEnabledState && hasFocusedHoveredOrPressedState;
   }

   public static final String TAG = RippleColors.class.getSimpleName();

   public static final int enabledPressedStates[] =
   {
      android.R.attr.state_enabled,
      android.R.attr.state_pressed
   };
}
