/*
 * Static helpers over platform APIs: one creates a PrecomputedText parameter builder from a paint,
 * one calls build on such a builder, and one sets a window's display-cutout mode.
 */
package app.core;

import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.WindowManager;

public abstract class WindowTextCompat {
    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }

    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams attributes) {
        attributes.layoutInDisplayCutoutMode = 1;
    }

    public static void buildParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }
}
