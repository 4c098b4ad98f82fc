/*
 * Computes where and how to draw one piece of text that animates between an expanded and a
 * collapsed position inside a host View. Callers set bounds, gravities, sizes, colours and
 * typefaces through the public fields or setters. calculateBounds then lays the text out at both
 * end states through calculateLayout and stores the expanded and collapsed origins.
 * setExpansionFraction interpolates position, bounds, colour, letter spacing and shadow between
 * those origins and asks the View to redraw. textPaint, textLayout and the current* fields carry
 * state between these calls, so calculateBounds has to run after bounds or style change for later
 * fractions to use the new geometry.
 */
package app.core;

import android.animation.TimeInterpolator;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

public final class CollapsingTextHelper {

    public final View view;
    public final TextPaint textPaint;
    public final TextPaint measurePaint;
    public final Rect collapsedBounds;
    public final boolean bidiEnabled;
    public final Rect expandedBounds;
    public final float lineSpacingMultiplierFinal;
    public final int maxLines;
    public final RectF currentBounds;
    public final int hyphenationMode;
    /**
     * setTextColors stores one list in both fields, and colours are only blended when the two
     * fields hold different objects.
     */
    public ColorStateList collapsedTextColor;
    public ColorStateList expandedTextColor;
    public final TextUtils.TruncateAt truncateAt;
    /**
     * Kept in [0, 1] by setExpansionFraction: 0 is the expanded state and 1 the collapsed state.
     */
    public float expansionFraction;
    public Bitmap textBitmap;
    public float shadowDx;
    public float shadowDy;
    public int shadowColor;
    public float collapsedShadowRadius;
    public float collapsedShadowDx;
    public float collapsedShadowDy;
    public ColorStateList shadowColors;
    /**
     * Drawable state used by getCurrentColor; while null, each list's default colour is used.
     */
    public int[] currentState;
    public int collapsedGravity;
    public int expandedGravity;
    public float collapsedTextSize;
    public float expandedTextSize;
    public float collapsedFadeFraction;
    public float expandedFadeFraction;
    public Typeface collapsedTypeface;
    public Typeface expandedTypeface;
    public Typeface currentTypeface;
    public Typeface effectiveCollapsedTypeface;
    public Typeface effectiveExpandedTypeface;
    public Typeface resolvedCollapsedTypeface;
    public Typeface resolvedExpandedTypeface;
    public float expandedLetterSpacing;
    public float collapsedLetterSpacing;
    public float currentLetterSpacing;
    public CharSequence text;
    /**
     * Text of the last built layout; null forces calculateLayout to rebuild it.
     */
    public CharSequence layoutText;
    public CharSequence truncatedText;
    public TypefaceCallback typefaceSync;
    /**
     * Forces calculateLayout to rebuild the layout once; it is cleared on the next pass with a
     * positive width.
     */
    public boolean recalculateNeeded;

    public StaticLayout textLayout;
    public boolean isRtl;
    public float textWidth;
    public float expandedX;
    public float expandedTop;
    public float collapsedX;
    public float collapsedTop;
    public float currentX;
    public float currentY;
    public float currentTextSize;
    public float scale;
    public float shadowRadius;
    public TimeInterpolator positionInterpolator;
    public TimeInterpolator textSizeInterpolator;

    public CollapsingTextHelper(final View view) {
        // Both gravities start as Gravity.CENTER_VERTICAL (16) and both sizes at 15, so the two
        // end states match until a caller changes them.
        this.expandedGravity = 16;
        this.collapsedGravity = 16;
        this.collapsedTextSize = 15.0f;
        this.expandedTextSize = 15.0f;
        this.truncateAt = TextUtils.TruncateAt.END;
        bidiEnabled = true;
        maxLines = 1;
        lineSpacingMultiplierFinal = 1.0f;
        hyphenationMode = TextLayoutBuilder.isApi23;
        this.view = view;
        // Flags 129 combine Paint.ANTI_ALIAS_FLAG (1) and SUBPIXEL_TEXT_FLAG (128); measurePaint
        // copies them so measuring matches drawing.
        textPaint = new TextPaint(129);
        measurePaint = new TextPaint(textPaint);
        collapsedBounds = new Rect();
        expandedBounds = new Rect();
        currentBounds = new RectF();
        // Runs last because onConfigChanged calls calculateBounds, which needs view and the rects
        // created above.
        onConfigChanged(view.getContext().getResources().getConfiguration());
    }

    /**
     * Only the fraction is reshaped by the interpolator; with none, the fraction goes to
     * MathUtil.lerp unchanged.
     */
    public static float lerp(final float min, final float max, final float fraction, final TimeInterpolator interpolator) {
        return MathUtil.lerp(min, max, interpolator != null ? interpolator.getInterpolation(fraction) : fraction);
    }

    /**
     * Each ARGB channel is mixed separately and rounded, so fraction 0 returns color1 and 1
     * returns color2; alphas 0 and 255 at 0.5 give 127.5, which rounds to 128.
     */
    public static int blendColors(final int color1, final int color2, final float fraction) {
        final float inverseFraction = 1.0f - fraction;
        final float a = Color.alpha(color1) * inverseFraction + Color.alpha(color2) * fraction;
        final float r = Color.red(color1) * inverseFraction + Color.red(color2) * fraction;
        final float g = Color.green(color1) * inverseFraction + Color.green(color2) * fraction;
        final float b = Color.blue(color1) * inverseFraction + Color.blue(color2) * fraction;
        return Color.argb(Math.round(a), Math.round(r), Math.round(g), Math.round(b));
    }

    /**
     * Also applies the typeface to the collapsed slot through applyCollapsedTypeface, then to the
     * expanded slot. A change in either slot triggers one calculateBounds(false), which does
     * nothing while the view has no size.
     */
    public final void setExpandedTypeface(Typeface typeface) {
        boolean shouldRecalculateExpanded;
        shouldRecalculateExpanded = applyCollapsedTypeface(typeface);

        if (expandedTypeface != typeface) {
            expandedTypeface = typeface;
            resolvedExpandedTypeface = ColorMath.adjustForConfiguration(view.getContext().getResources().getConfiguration(), typeface);

            // The configuration-adjusted typeface can be null, and then the raw typeface is used.
            effectiveExpandedTypeface = (resolvedExpandedTypeface != null) ? resolvedExpandedTypeface : expandedTypeface;
            shouldRecalculateExpanded = true;
        }

        if (shouldRecalculateExpanded) {
            calculateBounds(false);
        }
    }

    /**
     * A null list yields 0, fully transparent. With a state set, a state that the list does not
     * match also yields 0.
     */
    public final int getCurrentColor(ColorStateList colorStateList) {
        if (colorStateList == null) {
            return 0;
        }
        if (currentState != null) {
            return colorStateList.getColorForState(currentState, 0);
        }
        return colorStateList.getDefaultColor();
    }

    /**
     * Marks any pending typefaceSync as dismissed even when the typeface is unchanged. Returns
     * true only when the collapsed reference changed, and leaves recalculation to the caller.
     */
    public final boolean applyCollapsedTypeface(final Typeface typeface) {
        boolean shouldApply = false;
        final TypefaceCallback sync = typefaceSync;
        if (sync != null) sync.dismissed = true;
        if (collapsedTypeface != typeface) {
            collapsedTypeface = typeface;

            resolvedCollapsedTypeface = ColorMath.adjustForConfiguration(view.getContext().getResources().getConfiguration(), typeface);

            effectiveCollapsedTypeface = (resolvedCollapsedTypeface != null) ? resolvedCollapsedTypeface : collapsedTypeface;
            shouldApply = true;
        }
        return shouldApply;
    }

    /**
     * Rebuilds the layout for fraction n without the bounds-changed width rule, then schedules a
     * redraw.
     */
    public final void recalculateAtFraction(final float n) {
        calculateLayout(n, false);
        view.postInvalidateOnAnimation();
    }

    /**
     * Uses measurePaint so textPaint keeps its current size and typeface. ascent is negative above
     * the baseline, so the result is positive.
     */
    public final float getLineAscent() {
        measurePaint.setTextSize(expandedTextSize);
        measurePaint.setTypeface(effectiveCollapsedTypeface);
        measurePaint.setLetterSpacing(collapsedLetterSpacing);
        return -measurePaint.ascent();
    }

    /**
     * Picks size, letter spacing and typeface for fraction f and the wrap width. Rebuilds
     * textLayout only when one of these, the layout width or recalculateNeeded has changed. At f
     * == 1 it uses expandedTextSize with the collapsed typeface and spacing over the collapsed
     * width. Any other f uses collapsedTextSize with the expanded style, and scale records the
     * interpolated size relative to collapsedTextSize.
     */
    public final void calculateLayout(final float f, final boolean boundsChanged) {
        if (text == null) return;
        float width = collapsedBounds.width();
        float width2 = expandedBounds.width();
        float currentTextSizeTarget;
        float currentLetterSpacingTarget;
        Typeface typefaceToUse;
        // The 1e-5 tolerance lets interpolated values that are only near 1 or 0 still count as end
        // states.
        if (Math.abs(f - 1.0f) < 1.0E-5f) {
            currentTextSizeTarget = expandedTextSize;
            currentLetterSpacingTarget = collapsedLetterSpacing;
            scale = 1.0f;
            typefaceToUse = effectiveCollapsedTypeface;
        } else {
            currentTextSizeTarget = collapsedTextSize;
            currentLetterSpacingTarget = expandedLetterSpacing;
            typefaceToUse = effectiveExpandedTypeface;
            if (Math.abs(f - 0.0f) < 1.0E-5f) {
                scale = 1.0f;
            } else {
                final float lerp = lerp(collapsedTextSize, expandedTextSize, f, textSizeInterpolator);
                // scale is the interpolated size over collapsedTextSize, so a size of 22.5 with
                // collapsedTextSize 15 gives 1.5.
                scale = lerp / collapsedTextSize;
            }
            final float n = expandedTextSize / collapsedTextSize;
            // Without boundsChanged, if the expanded width times n exceeds the collapsed width,
            // the width becomes min(collapsed / n, expanded). For example, collapsed 300, expanded
            // 400 and n 2 give 800 > 300, so the width is min(150, 400) = 150.
            width = ((!boundsChanged && width2 * n > width) ? Math.min(width / n, width2) : width2);
        }
        final TextPaint textPaint = this.textPaint;
        boolean layoutReset = false;
        // With a width of zero or less, the cached size, spacing and typeface are left alone and
        // layoutReset stays false. A rebuild then happens only when layoutText is null.
        if (width > 0.0f) {
            final boolean b = currentTextSize != currentTextSizeTarget;
            final boolean b2 = currentLetterSpacing != currentLetterSpacingTarget;
            final boolean b3 = currentTypeface != typefaceToUse;
            final StaticLayout textLayout = this.textLayout;
            // A width change counts only when a layout already exists.
            final boolean b4 = textLayout != null && width != textLayout.getWidth();
            layoutReset = b || b2 || b4 || b3 || recalculateNeeded;
            currentTextSize = currentTextSizeTarget;
            currentLetterSpacing = currentLetterSpacingTarget;
            currentTypeface = typefaceToUse;
            recalculateNeeded = false;
            // Linear text is enabled only while scale differs from 1.
            textPaint.setLinearText(scale != 1.0f);
        }
        if (layoutText != null && !layoutReset) return;
        textPaint.setTextSize(currentTextSize);
        textPaint.setTypeface(currentTypeface);
        textPaint.setLetterSpacing(currentLetterSpacing);
        isRtl = isTextRtl(text);
        int staticLayoutMaxLines;
        // Right-to-left text is always laid out on a single line.
        if (maxLines > 1 && !isRtl) {
            staticLayoutMaxLines = maxLines;
        } else {
            staticLayoutMaxLines = 1;
        }
        StaticLayout staticLayout;
        try {
            Layout.Alignment alignment2;
            if (staticLayoutMaxLines == 1) {
                alignment2 = Layout.Alignment.ALIGN_NORMAL;
            } else {
                // Only multi-line layouts follow the expanded horizontal gravity. 1
                // (CENTER_HORIZONTAL) centres the text and 5 (RIGHT) aligns it right; anything
                // else aligns left, with NORMAL and OPPOSITE swapped for right-to-left text.
                switch (Gravity.getAbsoluteGravity(expandedGravity, isRtl ? 1 : 0) & 7) {
                    case 1: {
                        alignment2 = Layout.Alignment.ALIGN_CENTER;
                        break;
                    }
                    default: {
                        alignment2 = (isRtl ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_NORMAL);
                        break;
                    }
                    case 5: {
                        alignment2 = (isRtl ? Layout.Alignment.ALIGN_NORMAL : Layout.Alignment.ALIGN_OPPOSITE);
                        break;
                    }
                }
            }
            final CharSequence text = this.text;
            // The width is truncated to whole pixels for the layout.
            final TextLayoutBuilder textLayoutBuilder = new TextLayoutBuilder(text, textPaint, (int) width);
            textLayoutBuilder.ellipsize = truncateAt;
            textLayoutBuilder.rtl = isRtl;
            textLayoutBuilder.alignment = alignment2;
            textLayoutBuilder.includePad = false;
            textLayoutBuilder.maxLines = staticLayoutMaxLines;
            textLayoutBuilder.spacingAdd = 0.0f;
            textLayoutBuilder.spacingMult = lineSpacingMultiplierFinal;
            textLayoutBuilder.breakStrategy = hyphenationMode;
            staticLayout = textLayoutBuilder.build();
        } catch (StaticLayoutException ex) {
            Log.e("CollapsingTextHelper", ex.getCause().getMessage(), ex);
            staticLayout = null;
        }
        textLayout = staticLayout;
        layoutText = (staticLayout != null) ? staticLayout.getText() : null;
    }

    public final boolean isTextRtl(final CharSequence charSequence) {
        // 1 is View.LAYOUT_DIRECTION_RTL. Without bidi detection the direction alone decides; with
        // it, the direction picks which PresetHolder instance examines the whole text.
        final boolean b = view.getLayoutDirection() == 1;
        if (bidiEnabled) {
            return (b ? PresetHolder.HOVERED : PresetHolder.NORMAL).matchesAt(charSequence.length(), charSequence);
        }
        return b;
    }

    /**
     * Clamps the fraction to [0, 1] and returns at once when it equals the stored value. Otherwise
     * it interpolates bounds and origin from expanded to collapsed, rebuilds the layout for the
     * new fraction, then updates fades, colour, letter spacing and shadow on textPaint.
     */
    public final void setExpansionFraction(float expansionFraction) {
        if (expansionFraction < 0.0f) {
            expansionFraction = 0.0f;
        } else if (expansionFraction > 1.0f) {
            expansionFraction = 1.0f;
        }
        if (expansionFraction == this.expansionFraction) {
            return;
        }
        this.expansionFraction = expansionFraction;
        final float lerp = lerp(expandedBounds.left, collapsedBounds.left, this.expansionFraction, positionInterpolator);
        final RectF currentBounds = this.currentBounds;
        currentBounds.left = lerp;
        // The top comes from the computed text tops, not from the rect tops.
        currentBounds.top = lerp(expandedTop, collapsedTop, this.expansionFraction, positionInterpolator);
        currentBounds.right = lerp(expandedBounds.right, collapsedBounds.right, this.expansionFraction, positionInterpolator);
        currentBounds.bottom = lerp(expandedBounds.bottom, collapsedBounds.bottom, this.expansionFraction, positionInterpolator);
        currentX = lerp(expandedX, collapsedX, this.expansionFraction, positionInterpolator);
        currentY = lerp(expandedTop, collapsedTop, this.expansionFraction, positionInterpolator);
        recalculateAtFraction(this.expansionFraction);
        // Both fade fractions use MathUtil.accelerateInterpolator; this one is applied to the
        // reversed fraction.
        collapsedFadeFraction = 1.0f - lerp(0.0f, 1.0f, 1.0f - this.expansionFraction, MathUtil.accelerateInterpolator);
        view.postInvalidateOnAnimation();
        expandedFadeFraction = lerp(1.0f, 0.0f, this.expansionFraction, MathUtil.accelerateInterpolator);
        view.postInvalidateOnAnimation();
        final TextPaint textPaint = this.textPaint;
        // The same list object for both states gives its current colour directly, with no blend.
        textPaint.setColor((collapsedTextColor != expandedTextColor)
                ? blendColors(getCurrentColor(expandedTextColor), getCurrentColor(collapsedTextColor), this.expansionFraction)
                : getCurrentColor(collapsedTextColor));
        final float b = (collapsedLetterSpacing != expandedLetterSpacing) ? lerp(expandedLetterSpacing, collapsedLetterSpacing, this.expansionFraction, MathUtil.accelerateInterpolator) : collapsedLetterSpacing;
        textPaint.setLetterSpacing(b);
        // The shadow grows linearly from nothing at fraction 0 to the collapsed radius and offsets
        // at fraction 1.
        shadowRadius = lerp(0.0f, collapsedShadowRadius, this.expansionFraction, null);
        shadowDx = lerp(0.0f, collapsedShadowDx, this.expansionFraction, null);
        shadowDy = lerp(0.0f, collapsedShadowDy, this.expansionFraction, null);

        // getCurrentColor(null) is 0, so the shadow fades in from transparent; an opaque shadow
        // colour at fraction 0.5 gets alpha 128.
        this.shadowColor = blendColors(this.getCurrentColor(null), this.getCurrentColor(this.shadowColors), this.expansionFraction);

        textPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy,
                this.shadowColor);
        this.view.postInvalidateOnAnimation();
    }

    /**
     * Applies one list to both states and returns early only if both fields already hold that same
     * reference.
     */
    public final void setTextColors(final ColorStateList collapsedTextColor) {
        if (this.collapsedTextColor == collapsedTextColor && expandedTextColor == collapsedTextColor) {
            return;
        }
        this.collapsedTextColor = collapsedTextColor;
        expandedTextColor = collapsedTextColor;
        calculateBounds(false);
    }

    /**
     * Skips the work while the view has no size, unless b forces it. It lays the text out at
     * fraction 1 to find collapsedTop and collapsedX, then at fraction 0 to find expandedTop and
     * expandedX. Finally it reapplies the current fraction so textPaint and the current* fields
     * match the new geometry.
     */
    public final void calculateBounds(final boolean b) {
        final boolean b2 = view.getHeight() > 0 && view.getWidth() > 0;
        if (!b2 && !b) {
            return;
        }
        calculateLayout(1.0f, b);
        final CharSequence layoutText = this.layoutText;
        final TextPaint textPaint = this.textPaint;
        if (layoutText != null && this.textLayout != null) {
            // Without a layout, truncatedText keeps its previous value.
            truncatedText = TextUtils.ellipsize(layoutText, textPaint, this.textLayout.getWidth(), truncateAt);
        }
        final CharSequence truncatedText = this.truncatedText;
        if (truncatedText != null) {
            textWidth = textPaint.measureText(truncatedText, 0, truncatedText.length());
        } else {
            textWidth = 0.0f;
        }
        // 48 (TOP) uses the rect top and 80 (BOTTOM) raises the top by the ascent from the bottom;
        // anything else centres the descent-minus-ascent height. For example, centerY 50, ascent
        // -12 and descent 4 give 50 - 8 = 42.
        switch (Gravity.getAbsoluteGravity(collapsedGravity, isRtl ? 1 : 0) & 0x70) {
            default: {
                collapsedTop = collapsedBounds.centerY() - (textPaint.descent() - textPaint.ascent()) / 2.0f;
                break;
            }
            case 48: {
                collapsedTop = collapsedBounds.top;
                break;
            }
            case 80: {
                collapsedTop = collapsedBounds.bottom + textPaint.ascent();
                break;
            }
        }
        // 1 centres textWidth and 5 right-aligns it; any other value starts at the left edge.
        switch (Gravity.getAbsoluteGravity(collapsedGravity, isRtl ? 1 : 0) & 0x800007) {
            default: {
                collapsedX = collapsedBounds.left;
                break;
            }
            case 1: {
                collapsedX = collapsedBounds.centerX() - textWidth / 2.0f;
                break;
            }
            case 5: {
                collapsedX = collapsedBounds.right - textWidth;
                break;
            }
        }
        // This second pass leaves textLayout and textPaint in the fraction-0 state, which the
        // expanded measurements below read.
        calculateLayout(0.0f, b);

        float textHeight = 0.0f;
        if (textLayout != null) {
            textHeight = textLayout.getHeight();
        }
        float lineWidth;
        // A missing or single-line layout uses the measured width of the layout text, while a
        // multi-line layout uses the full layout width.
        if (textLayout == null || maxLines <= 1) {
            lineWidth = (this.layoutText != null) ? textPaint.measureText(this.layoutText, 0, this.layoutText.length()) : 0.0f;
        } else {
            lineWidth = textLayout.getWidth();
        }
        if (textLayout != null) {
            textLayout.getLineCount();
        }

        switch (Gravity.getAbsoluteGravity(expandedGravity, isRtl ? 1 : 0) & 0x70) {
            default: {
                expandedTop = expandedBounds.centerY() - textHeight / 2.0f;
                break;
            }
            case 48: {
                expandedTop = expandedBounds.top;
                break;
            }
            case 80: {
                // The whole layout height sits above the bottom edge, shifted down by the descent.
                expandedTop = expandedBounds.bottom - textHeight + textPaint.descent();
                break;
            }
        }
        switch (Gravity.getAbsoluteGravity(expandedGravity, isRtl ? 1 : 0) & 0x800007) {
            default: {
                expandedX = expandedBounds.left;
                break;
            }
            case 1: {
                expandedX = expandedBounds.centerX() - lineWidth / 2.0f;
                break;
            }
            case 5: {
                expandedX = expandedBounds.right - lineWidth;
                break;
            }
        }

        // The cached bitmap was drawn for the old geometry, so it is released.
        if (textBitmap != null) {
            textBitmap.recycle();
            textBitmap = null;
        }

        // Re-applies the current fraction even though it has not changed.
        recalculateAtFraction(expansionFraction);
        // Repeats setExpansionFraction's work without its equal-value early return, so the new end
        // positions take effect even though the fraction has not changed.
        final float fraction = expansionFraction;
        currentBounds.left = lerp(expandedBounds.left, collapsedBounds.left, fraction, positionInterpolator);
        currentBounds.top = lerp(expandedTop, collapsedTop, fraction, positionInterpolator);
        currentBounds.right = lerp(expandedBounds.right, collapsedBounds.right, fraction, positionInterpolator);
        currentBounds.bottom = lerp(expandedBounds.bottom, collapsedBounds.bottom, fraction, positionInterpolator);
        currentX = lerp(expandedX, collapsedX, fraction, positionInterpolator);
        currentY = lerp(expandedTop, collapsedTop, fraction, positionInterpolator);
        recalculateAtFraction(fraction);
        collapsedFadeFraction = 1.0f - lerp(0.0f, 1.0f, 1.0f - fraction, MathUtil.accelerateInterpolator);
        view.postInvalidateOnAnimation();
        expandedFadeFraction = lerp(1.0f, 0.0f, fraction, MathUtil.accelerateInterpolator);
        view.postInvalidateOnAnimation();
        textPaint.setColor((collapsedTextColor != expandedTextColor)
                ? blendColors(getCurrentColor(expandedTextColor), getCurrentColor(collapsedTextColor), fraction)
                : getCurrentColor(collapsedTextColor));
        textPaint.setLetterSpacing((collapsedLetterSpacing != expandedLetterSpacing) ? lerp(expandedLetterSpacing, collapsedLetterSpacing, fraction, MathUtil.accelerateInterpolator) : collapsedLetterSpacing);
        shadowRadius = lerp(0.0f, collapsedShadowRadius, fraction, null);
        shadowDx = lerp(0.0f, collapsedShadowDx, fraction, null);
        shadowDy = lerp(0.0f, collapsedShadowDy, fraction, null);
        shadowColor = blendColors(getCurrentColor(null), getCurrentColor(shadowColors), fraction);
        textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        view.postInvalidateOnAnimation();
    }

    public final void onConfigChanged(Configuration newConfig) {
        // Only on API 31 and above: each non-null typeface is re-resolved for the new
        // configuration, and bounds are recalculated even if the view has no size.
        if (Build.VERSION.SDK_INT >= 31) {
            final Typeface typefaceA = this.collapsedTypeface;
            final Typeface typefaceB = this.expandedTypeface;

            if (typefaceA != null) {
                resolvedCollapsedTypeface = ColorMath.adjustForConfiguration(newConfig, this.collapsedTypeface);
            }
            if (typefaceB != null) {
                resolvedExpandedTypeface = ColorMath.adjustForConfiguration(newConfig, this.expandedTypeface);
            }

            // A null adjusted typeface falls back to the raw one.
            effectiveCollapsedTypeface = (resolvedCollapsedTypeface != null) ? resolvedCollapsedTypeface : collapsedTypeface;
            effectiveExpandedTypeface = (resolvedExpandedTypeface != null) ? resolvedExpandedTypeface : expandedTypeface;

            calculateBounds(true);
        }
    }
}
