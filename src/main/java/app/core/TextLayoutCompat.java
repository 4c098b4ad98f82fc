/*
 * Collects static one-call wrappers over Android framework methods: StaticLayout.Builder setup,
 * LayerDrawable layer size and gravity, a StrictMode thread-policy option, and a system service
 * lookup. Each apply method changes the builder passed in and returns nothing, so a caller gets a
 * builder from obtainStaticLayoutBuilder, applies the options it needs, and then calls build
 * itself.
 */
package app.core;

import android.app.NotificationManager;
import android.graphics.drawable.LayerDrawable;
import android.os.StrictMode;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import eu.garrivo.client.KeepAliveForegroundService;

public abstract class TextLayoutCompat {

    public static void applyIncludePad(StaticLayout.Builder builder, boolean includePad) {
        builder.setIncludePad(includePad);
    }

    public static void applyAlignment(StaticLayout.Builder builder, Layout.Alignment alignment) {
        builder.setAlignment(alignment);
    }

    public static void setLayerSize(final LayerDrawable layerDrawable, final int i, final int i2) {
        // Always targets layer index 1, with i as width and i2 as height, so the drawable must
        // have at least two layers.
        layerDrawable.setLayerSize(1, i, i2);
    }

    public static Object getNotificationManager(KeepAliveForegroundService service) {
        // getSystemService(Class) yields a typed NotificationManager, but it is returned as
        // Object, so callers must cast it.
        return service.getSystemService(NotificationManager.class);
    }

    public static void applyTextDirection(StaticLayout.Builder builder, TextDirectionHeuristic textDirectionHeuristic) {
        builder.setTextDirection(textDirectionHeuristic);
    }

    public static void applyMaxLines(StaticLayout.Builder builder, int maxLines) {
        builder.setMaxLines(maxLines);
    }

    public static void enableResourceMismatchDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectResourceMismatches();
    }

    public static void applyHyphenationFrequency(StaticLayout.Builder builder, int hyphenation) {
        builder.setHyphenationFrequency(hyphenation);
    }

    public static StaticLayout.Builder obtainStaticLayoutBuilder(CharSequence text, int end, TextPaint paint, int width) {
        // The start offset is fixed at 0, so the layout covers the text from 0 up to end, wrapped
        // at width.
        return StaticLayout.Builder.obtain(text, 0, end, paint, width);
    }

    public static void applyLineSpacing(StaticLayout.Builder builder, float add, float multiplier) {
        builder.setLineSpacing(add, multiplier);
    }

    public static void applyLayerGravity(LayerDrawable layerDrawable) {
        // Sets layer 1 to gravity 17, the value of Gravity.CENTER, and leaves the other layers
        // untouched.
        layerDrawable.setLayerGravity(1, 17);
    }

    public static void applyEllipsize(StaticLayout.Builder builder, TextUtils.TruncateAt end) {
        builder.setEllipsize(end);
    }
}
