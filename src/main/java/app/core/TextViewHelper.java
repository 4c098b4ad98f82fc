/*
 * Static pass-throughs to TextView's auto-size and font-variation methods, which Android provides
 * from API 26.
 */
package app.core;

import android.widget.TextView;

public abstract class TextViewHelper {
   public static int getAutoSizeStepGranularity(TextView view) {
      return view.getAutoSizeStepGranularity();
   }

   /**
    * Sizes use the given TypedValue unit; TextView throws IllegalArgumentException for an invalid
    * configuration.
    */
   public static void setAutoSizeUniform(TextView view, int minSize, int maxSize, int stepGranularity, int unit) {
      view.setAutoSizeTextTypeUniformWithConfiguration(minSize, maxSize, stepGranularity, unit);
   }

   /**
    * TextView reports whether the settings took effect on at least one font file.
    */
   public static boolean setFontVariation(TextView view, String settings) {
      return view.setFontVariationSettings(settings);
   }

   public static void setAutoSizePresets(TextView view, int[] presetSizes, int unit) {
      view.setAutoSizeTextTypeUniformWithPresetSizes(presetSizes, unit);
   }
}
