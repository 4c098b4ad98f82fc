/*
 * Reads text-appearance attributes from a style resource and applies them to a TextPaint. The
 * constructor copies size, colors, style, font family, font resource, shadow and letter spacing
 * into fields. The draw-state methods then choose a typeface and set it on the paint along with
 * faked bold or italic, size, spacing, color and shadow. The typeface and typefaceLoaded fields
 * are shared. A synchronous font load fills them once; otherwise a fallback system typeface covers
 * the paint until an asynchronous request reports back through a UiBridge.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;

public final class TextStyleHolder {
    public float textSize;
    public ColorStateList textColor;
    public final int style;
    public final int fontFamily;
    public final int fontResId;
    public final String fontFamilyName;
    public final float shadowRadius;
    public final float shadowDx;
    public final float shadowDy;
    public final ColorStateList shadowColor;
    public final float letterSpacing;
    public final boolean hasLetterSpacing;
    public Typeface typeface;
    public boolean typefaceLoaded = false;

    public TextStyleHolder(Context context, int resId) {
        // The indexes below are positions in RadialStyleable.animAttrs, so reordering that array
        // changes what each read returns.
        var a = context.obtainStyledAttributes(resId, RadialStyleable.animAttrs);
        textSize = a.getDimension(0, 0);
        textColor = StyleResources.readColorStateList(context, a, 3);
        ColorStateList linkTextColor = StyleResources.readColorStateList(context, a, 4);
        ColorStateList highlightColor = StyleResources.readColorStateList(context, a, 5);
        style = a.getInt(2, 0); // textStyle
        fontFamily = a.getInt(1, 1);
        // Index 12 is preferred when present, else 10; the same index supplies both the font
        // resource id and the family name.
        int fontFamilyKey = a.hasValue(12) ? 12 : 10;
        fontResId = a.getResourceId(fontFamilyKey, 0);
        fontFamilyName = a.getString(fontFamilyKey);
        boolean allCaps = a.getBoolean(14, false);
        shadowColor = StyleResources.readColorStateList(context, a, 6);
        shadowDx = a.getFloat(7, 0);
        shadowDy = a.getFloat(8, 0);
        shadowRadius = a.getFloat(9, 0);
        a.recycle();

        var a2 = context.obtainStyledAttributes(resId, RadialStyleable.strokeAttrs);
        // Presence is kept separately, so an unset spacing leaves the paint's own value alone
        // instead of writing 0.
        hasLetterSpacing = a2.hasValue(0);
        letterSpacing = a2.getFloat(0, 0);
        a2.recycle();
    }

    public final void updateDrawState(Context context, TextPaint textPaint, UiBridge applier) {
        // A font resource that resolves synchronously is applied directly. Otherwise the fallback
        // is applied now and the asynchronous load starts with a TypefaceApplier over this context
        // and paint.
        if (this.hasResourceTypeface(context)) {
            this.applyStyleToPaint(context, textPaint, this.loadTypeface(context));
        } else {
            this.resolveFallbackTypeface();
            this.applyStyleToPaint(context, textPaint, this.typeface);
            this.loadTypefaceAsync(context, new TypefaceApplier(this, context, textPaint, applier));
        }
    }

    // Falls back to the named family, then to a generic family, applying the text style.
    public final void resolveFallbackTypeface() {
        if (this.typeface == null && this.fontFamilyName != null) {
            this.typeface = Typeface.create(this.fontFamilyName, this.style);
        }

        if (this.typeface == null) {
            // e.g. fontFamily 3 with style BOLD gives Typeface.create(MONOSPACE, BOLD); any code
            // other than 1 to 3 uses DEFAULT.
            this.typeface = switch (this.fontFamily) {
                case 1 -> Typeface.SANS_SERIF;
                case 2 -> Typeface.SERIF;
                case 3 -> Typeface.MONOSPACE;
                default -> Typeface.DEFAULT;
            };
            this.typeface = Typeface.create(this.typeface, this.style);
        }
    }

    public final void applyStyleToPaint(Context context, TextPaint textPaint, Typeface typeface) {
        // If resolution returns null, the given typeface is kept; it must then be non-null, since
        // getStyle is called on it.
        Typeface resolved = StyleResources.resolveTypeface(context.getResources().getConfiguration(), typeface);
        typeface = resolved != null ? resolved : typeface;
        textPaint.setTypeface(typeface);
        // Style bits the typeface lacks are faked on the paint.
        int needStyle = this.style & (~typeface.getStyle());
        // e.g. style BOLD_ITALIC (3) on a BOLD typeface (1): 3 & ~1 = 2, so only italic is faked,
        // with skew -0.25.
        float skewX = (needStyle & Typeface.ITALIC) != 0 ? -0.25f : 0;
        textPaint.setFakeBoldText((needStyle & Typeface.BOLD) != 0);
        textPaint.setTextSkewX(skewX);
        textPaint.setTextSize(this.textSize);

        if (hasLetterSpacing) {
            textPaint.setLetterSpacing(letterSpacing);
        }
    }

    // Loads the font resource synchronously once; later calls return the cached result.
    public final Typeface loadTypeface(Context context) {
        if (this.typefaceLoaded) {
            return this.typeface;
        }
        // A restricted context skips the resource and goes straight to the fallback.
        if (!context.isRestricted()) {
            try {
                Typeface font = FontLoader.getFont(context, this.fontResId);
                this.typeface = font;
                if (font != null) {
                    this.typeface = Typeface.create(font, this.style);
                }
            } catch (Exception e) {
                // falls back below
            }
        }
        this.resolveFallbackTypeface();
        // Set even when loading failed, so later calls reuse the fallback instead of retrying.
        this.typefaceLoaded = true;
        return this.typeface;
    }

    public final void applyDrawState(Context context, TextPaint textPaint, UiBridge applier) {
        this.updateDrawState(context, textPaint, applier);
        // Colors follow the paint's drawable state; a null text color gives black and a null
        // shadow color gives transparent.
        int color = this.textColor != null
                ? this.textColor.getColorForState(textPaint.drawableState, this.textColor.getDefaultColor())
                : Color.BLACK;
        textPaint.setColor(color);
        int shadowColorInt = this.shadowColor != null
                ? this.shadowColor.getColorForState(textPaint.drawableState, this.shadowColor.getDefaultColor())
                : Color.TRANSPARENT;
        textPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, shadowColorInt);
    }

    // Requests the font resource and reports the result to the given applier.
    public final void loadTypefaceAsync(Context context, UiBridge applier) {
        if (this.hasResourceTypeface(context)) {
            this.loadTypeface(context);
        } else {
            this.resolveFallbackTypeface();
        }

        // Without a font resource there is nothing to request, so the fallback is treated as
        // final.
        if (this.fontResId == 0) {
            this.typefaceLoaded = true;
        }

        // True after a successful synchronous load or when there is no resource; the applier then
        // gets the current typeface at once and no request is made.
        if (this.typefaceLoaded) {
            applier.applyFont(this.typeface, true);
            return;
        }

        try {
            Clock2 futureCallback = new TypefaceLoadCallback(this, applier);
            if (!context.isRestricted()) {
                FontLoader.requestFont(context, this.fontResId, new TypedValue(), 0, futureCallback, false, false);
            } else {
                // A restricted context fails the callback with -4 instead of requesting the font.
                futureCallback.fail(-4);
            }
        } catch (Resources.NotFoundException e) {
            // Either failure marks the load done, so later calls report the current typeface
            // instead of requesting again, and each failure passes its own state to the applier.
            this.typefaceLoaded = true;
            applier.setState(1);
        } catch (Exception e) {
            this.typefaceLoaded = true;
            applier.setState(-3);
        }
    }

    public final boolean hasResourceTypeface(Context context) {
        // Asks FontLoader with no callback; a non-null result means the font is available now. A
        // zero id or a restricted context returns false before any request.
        return this.fontResId != 0
                && !context.isRestricted()
                && FontLoader.requestFont(context, this.fontResId, new TypedValue(), 0, null, false, true) != null;
    }

}
