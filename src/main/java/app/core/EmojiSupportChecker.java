package app.core;

import android.text.TextPaint;

/**
 * The default emoji support check: measures the emoji with a plain text paint (or asks the paint
 * for a glyph on newer platforms), one scratch StringBuilder per thread.
 */
public final class EmojiSupportChecker implements SupportSource {
    /** Per-thread scratch builder for the emoji's characters. */
    public static final ThreadLocal builderCache = new ThreadLocal();

    public final TextPaint textPaint;

    public EmojiSupportChecker() {
        TextPaint paint = new TextPaint();
        // The size only has to be large enough for width tests to tell glyphs apart.
        paint.setTextSize(10.0f);
        this.textPaint = paint;
    }
}
