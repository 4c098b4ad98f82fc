/*
 * Measures string width with an anti-aliased TextPaint and caches the result until dirty is set
 * again.
 */
package app.core;

import android.graphics.Paint;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

public final class TextMeasurer {

    public final TextPaint paint;

    public TextStyleHolder textLayout;

    public final FontCallbackAdapter fontLoader;

    public boolean dirty;

    public float cachedWidth;

    /**
     * Held weakly, so the measurer does not keep the view alive.
     */
    public WeakReference owner;

    public TextMeasurer(DrawableCallback targetView) {
        this.paint = new TextPaint(1);
        this.fontLoader = new FontCallbackAdapter(1, this);
        this.dirty = true;
        this.owner = new WeakReference<>(null);
        this.owner = new WeakReference<>(targetView);
    }

    /**
     * While dirty is false, the cached width is returned whatever text is passed, so callers must
     * set dirty after changing the text or the paint. Null text measures as 0.
     */
    public final float measureWidth(String text) {
        if (this.dirty) {
            Paint paint = this.paint;
            this.cachedWidth = text == null ? 0f : paint.measureText((CharSequence) text, 0, text.length());
            if (text != null) {
                Math.abs(paint.getFontMetrics().ascent);
            }
            this.dirty = false;
        }
        return this.cachedWidth;
    }
}
