/*
 * Value object for text layout settings (a TextPaint, a direction heuristic, a break strategy and
 * a hyphenation frequency), built either from a platform PrecomputedText.Params or from the parts
 * directly. equals, hashCode and toString read the paint's attributes at call time and branch on
 * the running API level, so the same two objects can compare differently on different levels. The
 * paint is held by reference, so changing it after construction changes equality and the hash.
 */
package app.core;

import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Objects;

public final class TextLayoutParams {
    public final int breakStrategy;
    public final int hyphenationFrequency;
    public final TextDirectionHeuristic textDirection;
    public final TextPaint paint;

    public TextLayoutParams(final PrecomputedText.Params cloned) {
        paint = cloned.getTextPaint();
        textDirection = cloned.getTextDirection();
        breakStrategy = cloned.getBreakStrategy();
        hyphenationFrequency = cloned.getHyphenationFrequency();
    }

    @Override
    public final boolean equals(final Object right) {
        if (this == right) {
            return true;
        }
        if (!(right instanceof TextLayoutParams)) {
            return false;
        }
        final TextLayoutParams p = (TextLayoutParams) right;
        boolean b;
        // Below API 23 break strategy and hyphenation frequency are skipped and only the paint and
        // direction are compared.
        if (Build.VERSION.SDK_INT >= 23 && (this.breakStrategy != p.breakStrategy || this.hyphenationFrequency != p.hyphenationFrequency)) {
            b = false;
        } else {
            final TextPaint left = this.paint;
            // The paint is compared attribute by attribute rather than with equals: size, scale,
            // skew, letter spacing, font features, flags and elegant height.
            if (left.getTextSize() != p.paint.getTextSize() || left.getTextScaleX() != p.paint.getTextScaleX() || left.getTextSkewX() != p.paint.getTextSkewX() || left.getLetterSpacing() != p.paint.getLetterSpacing() || !TextUtils.equals(left.getFontFeatureSettings(), p.paint.getFontFeatureSettings()) || left.getFlags() != p.paint.getFlags() || left.isElegantTextHeight() != p.paint.isElegantTextHeight()) {
                b = false;
            } else if (Build.VERSION.SDK_INT >= 24 && !ObjectUtils.areEqual(p.paint.getTextLocales(), left.getTextLocales())) {
                b = false;
            } else if (Build.VERSION.SDK_INT < 24 && !left.getTextLocale().equals(p.paint.getTextLocale())) {
                b = false;
            } else {
                // Typefaces match when both are null or when they are equal.
                if (left.getTypeface() == null) {
                    b = p.paint.getTypeface() == null;
                } else {
                    b = left.getTypeface().equals(p.paint.getTypeface());
                }
            }
        }
        // Direction heuristics are compared by identity.
        return b && this.textDirection == p.textDirection;
    }

    @Override
    public final int hashCode() {
        // Hashes the paint attributes that equals checks, picking the locale list or the single
        // locale by API level as equals does; font feature settings are left out.
        return (Build.VERSION.SDK_INT >= 24) ?
                Objects.hash(this.paint.getTextSize(), this.paint.getTextScaleX(), this.paint.getTextSkewX(), this.paint.getLetterSpacing(), this.paint.getFlags(), this.paint.getTextLocales(), this.paint.getTypeface(), this.paint.isElegantTextHeight(), this.textDirection, this.breakStrategy, this.hyphenationFrequency)
                : Objects.hash(this.paint.getTextSize(), this.paint.getTextScaleX(), this.paint.getTextSkewX(), this.paint.getLetterSpacing(), this.paint.getFlags(), this.paint.getTextLocale(), this.paint.getTypeface(), this.paint.isElegantTextHeight(), this.textDirection, this.breakStrategy, this.hyphenationFrequency);
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("{");
        sb.append("textSize=" + this.paint.getTextSize());
        sb.append(", textScaleX=" + this.paint.getTextScaleX());
        sb.append(", textSkewX=" + this.paint.getTextSkewX());
        sb.append(", letterSpacing=" + this.paint.getLetterSpacing());
        sb.append(", elegantTextHeight=" + this.paint.isElegantTextHeight());
        if (Build.VERSION.SDK_INT >= 24) {
            sb.append(", textLocale=" + this.paint.getTextLocales());
        } else {
            sb.append(", textLocale=" + this.paint.getTextLocale());
        }
        sb.append(", typeface=" + this.paint.getTypeface());
        // Variation settings appear only from API 26 and are not part of equals or hashCode.
        if (Build.VERSION.SDK_INT >= 26) {
            sb.append(", variationSettings=" + this.paint.getFontVariationSettings());
        }
        sb.append(", textDir=" + textDirection);
        sb.append(", breakStrategy=" + breakStrategy);
        sb.append(", hyphenationFrequency=" + hyphenationFrequency);
        sb.append("}");
        return sb.toString();
    }

    public TextLayoutParams(final TextPaint textPaint, final TextDirectionHeuristic textDirectionHeuristic, final int breakStrategy, final int hyphenationFrequency) {
        if (Build.VERSION.SDK_INT >= 29) {
            WindowTextCompat.buildParams(WindowTextCompat.createParamsBuilder(textPaint).setBreakStrategy(breakStrategy).setHyphenationFrequency(hyphenationFrequency).setTextDirection(textDirectionHeuristic));
        }
        this.paint = textPaint;
        this.textDirection = textDirectionHeuristic;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = hyphenationFrequency;
    }
}
