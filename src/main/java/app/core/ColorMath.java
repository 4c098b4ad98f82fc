package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Atomic updates of a future's fields (ReferenceUpdaters does them with field updaters), and the
 * static colour, tint and icon helpers of the text field's icons.
 */
public abstract class ColorMath {
    public abstract boolean casWaiters(StateNode state, WaitState expected);

    public abstract void putThread(ThreadTracker tracker, Thread thread);

    public abstract boolean casNext(StateNode node, ThreadTracker expected, ThreadTracker update);

    public abstract boolean casValue(StateNode node, Object expected, Object update);

    public abstract void putNext(ThreadTracker tracker, ThreadTracker next);

    /** Linear sRGB to CIE XYZ (D65), rows X, Y and Z. */
    public static final float[][] xyzMatrix = {
            {0.41233895f, 0.35762064f, 0.18051042f},
            {0.2126f, 0.7152f, 0.0722f},
            {0.01932141f, 0.11916382f, 0.95034478f}};

    /** An sRGB channel (0 to 255) made linear, scaled 0 to 100. */
    public static float linearize(int component) {
        float normalized = component / 255.0f;
        return normalized <= 0.04045f ? normalized / 12.92f * 100.0f : (float) Math.pow((normalized + 0.055f) / 1.055f, 2.4f) * 100.0f;
    }

    /** The relative luminance Y (0 to 100) of a CIE L*. */
    public static float yFromLstar(float lStar) {
        return lStar > 8.0f ? (float) Math.pow((lStar + 16.0) / 116.0, 3) * 100.0f : lStar / (24389.0f / 27.0f) * 100.0f;
    }

    /** The opaque sRGB colour of CIE XYZ (D65, Y 0 to 100), each channel clamped to 0..255. */
    public static int xyzToArgb(float x, float y, float z) {
        double r = (x * 3.2406 + y * -1.5372 + z * -0.4986) / 100;
        double g = (x * -0.9689 + y * 1.8758 + z * 0.0415) / 100;
        double b = (x * 0.0557 + y * -0.2040 + z * 1.0570) / 100;
        r = r > 0.0031308 ? 1.055 * Math.pow(r, 1 / 2.4) - 0.055 : 12.92 * r;
        g = g > 0.0031308 ? 1.055 * Math.pow(g, 1 / 2.4) - 0.055 : 12.92 * g;
        b = b > 0.0031308 ? 1.055 * Math.pow(b, 1 / 2.4) - 0.055 : 12.92 * b;
        return android.graphics.Color.rgb(
                Math.max(0, Math.min(255, (int) Math.round(r * 255))),
                Math.max(0, Math.min(255, (int) Math.round(g * 255))),
                Math.max(0, Math.min(255, (int) Math.round(b * 255))));
    }

    /** The gray of a CIE L*: black below 1, white above 99. */
    public static int lstarToArgb(float lStar) {
        if (lStar < 1) {
            return 0xff000000;
        } else if (lStar > 99) {
            return 0xffffffff;
        }
        float f = (lStar + 16.0f) / 116.0f;
        float kappa = 24389.0f / 27.0f;
        float y = lStar > 8.0f ? f * f * f : lStar / kappa;
        float xz = f * f * f > 216.0f / 24389.0f ? f * f * f : (116.0f * f - 16.0f) / kappa;
        return xyzToArgb(xz * 95.047f, y * 100.0f, xz * 108.883f);
    }

    /** Throws when a code read from data named no known constant of type. */
    public static void checkKnown(Object value, Class type, int code) {
        if (value == null) {
            throw new IllegalArgumentException("Unknown " + type.getSimpleName() + " code: " + code);
        }
    }

    /** Draws foreground over background with the foreground's alpha; the result is opaque where either is. */
    public static int blend(int foreground, int background) {
        int fa = foreground >>> 24;
        int ba = background >>> 24;
        int a = 255 - (255 - fa) * (255 - ba) / 255;
        if (a == 0) {
            return 0;
        }
        int r = mix((foreground >> 16) & 0xff, fa, (background >> 16) & 0xff, ba, a);
        int g = mix((foreground >> 8) & 0xff, fa, (background >> 8) & 0xff, ba, a);
        int b = mix(foreground & 0xff, fa, background & 0xff, ba, a);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static int mix(int fc, int fa, int bc, int ba, int a) {
        return (fc * 255 * fa + bc * ba * (255 - fa)) / (a * 255);
    }

    /**
     * The typeface with the configuration's font weight adjustment applied (API 31 and above), or
     * null when there is none to apply.
     */
    public static android.graphics.Typeface adjustForConfiguration(android.content.res.Configuration config, android.graphics.Typeface typeface) {
        if (android.os.Build.VERSION.SDK_INT >= 31 && typeface != null && config.fontWeightAdjustment != 0
                && config.fontWeightAdjustment != android.content.res.Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED) {
            int weight = Math.min(Math.max(typeface.getWeight() + config.fontWeightAdjustment, 1), 1000);
            return android.graphics.Typeface.create(typeface, weight, typeface.isItalic());
        }
        return null;
    }

    /** The colour list at index: its resource when one is set, else the attribute's value. */
    public static ColorStateList resolveColorStateList(Context context, TintTypedArray attributes, int index) {
        TypedArray array = (TypedArray) attributes.secondary;
        if (array.hasValue(index)) {
            int resId = array.getResourceId(index, 0);
            if (resId != 0) {
                ColorStateList list = context.getColorStateList(resId);
                if (list != null) {
                    return list;
                }
            }
        }
        return array.getColorStateList(index);
    }

    /** The tint mode of an android:tintMode value, or fallback for an unknown one. */
    public static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode fallback) {
        switch (value) {
            case 3: return PorterDuff.Mode.SRC_OVER;
            case 5: return PorterDuff.Mode.SRC_IN;
            case 9: return PorterDuff.Mode.SRC_ATOP;
            case 14: return PorterDuff.Mode.MULTIPLY;
            case 15: return PorterDuff.Mode.SCREEN;
            case 16: return PorterDuff.Mode.ADD;
            default: return fallback;
        }
    }

    /** The image scale type of a scaleType attribute value; CENTER for an unknown one. */
    public static ImageView.ScaleType toScaleType(int value) {
        switch (value) {
            case 0: return ImageView.ScaleType.FIT_XY;
            case 1: return ImageView.ScaleType.FIT_START;
            case 2: return ImageView.ScaleType.FIT_CENTER;
            case 3: return ImageView.ScaleType.FIT_END;
            case 5: return ImageView.ScaleType.CENTER_CROP;
            case 6: return ImageView.ScaleType.CENTER_INSIDE;
            default: return ImageView.ScaleType.CENTER;
        }
    }

    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /** Tints the icon's drawable with the list and mode, when either is set. */
    public static void applyTint(View layout, ImageView icon, ColorStateList tintList, PorterDuff.Mode tintMode) {
        Drawable drawable = icon.getDrawable();
        if (drawable == null || (tintList == null && tintMode == null)) {
            return;
        }
        drawable = drawable.mutate();
        if (tintList != null && tintList.isStateful()) {
            drawable.setTintList(ColorStateList.valueOf(tintList.getColorForState(mergeState(layout, icon), tintList.getDefaultColor())));
        } else {
            drawable.setTintList(tintList);
        }
        if (tintMode != null) {
            drawable.setTintMode(tintMode);
        }
        if (icon.getDrawable() != drawable) {
            icon.setImageDrawable(drawable);
        }
    }

    /** Re-tints the icon for the current state of the layout and the icon. */
    public static void applyIconTint(View layout, ImageView icon, ColorStateList tintList) {
        Drawable drawable = icon.getDrawable();
        if (drawable == null || tintList == null || !tintList.isStateful()) {
            return;
        }
        int color = tintList.getColorForState(mergeState(layout, icon), tintList.getDefaultColor());
        drawable = drawable.mutate();
        drawable.setTintList(ColorStateList.valueOf(color));
        icon.setImageDrawable(drawable);
    }

    private static int[] mergeState(View layout, View icon) {
        int[] layoutState = layout.getDrawableState();
        int[] iconState = icon.getDrawableState();
        int[] merged = java.util.Arrays.copyOf(layoutState, layoutState.length + iconState.length);
        System.arraycopy(iconState, 0, merged, layoutState.length, iconState.length);
        return merged;
    }

    public static void setLongClickListener(View icon, View.OnLongClickListener listener) {
        icon.setOnLongClickListener(listener);
        setDelegate(icon, listener);
    }

    /**
     * Makes the icon clickable when it has a click listener, long-clickable when given one, and
     * focusable and important for accessibility when either holds.
     */
    public static void setDelegate(View icon, View.OnLongClickListener listener) {
        boolean clickable = icon.hasOnClickListeners();
        boolean longClickable = listener != null;
        boolean focusable = clickable || longClickable;
        icon.setFocusable(focusable);
        icon.setClickable(clickable);
        icon.setLongClickable(longClickable);
        icon.setImportantForAccessibility(focusable ? View.IMPORTANT_FOR_ACCESSIBILITY_YES : View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /** What currentCodePoint gives at the end of the text. */
    public static final int DONE_CODE_POINT = 0x7fffffff;

    /**
     * The code point at the iterator's index, a surrogate pair read as one; DONE_CODE_POINT at the
     * end. The index does not move.
     */
    public static int currentCodePoint(java.text.CharacterIterator it) {
        char lead = it.current();
        if (lead == java.text.CharacterIterator.DONE && it.getIndex() >= it.getEndIndex()) {
            return DONE_CODE_POINT;
        }
        if (Character.isHighSurrogate(lead)) {
            char trail = it.next();
            it.previous();
            if (Character.isLowSurrogate(trail)) {
                return Character.toCodePoint(lead, trail);
            }
        }
        return lead;
    }

    /** Moves past the code point at the index and gives the one after it (DONE_CODE_POINT at the end). */
    public static int next(java.text.CharacterIterator it) {
        int c = currentCodePoint(it);
        if (c == DONE_CODE_POINT) {
            return DONE_CODE_POINT;
        }
        it.setIndex(Math.min(it.getIndex() + Character.charCount(c), it.getEndIndex()));
        return currentCodePoint(it);
    }

    /** ICU's script codes for the scripts the platform names the same way, in code order. */
    private static final String[] SCRIPT_CODES = {
        "COMMON", "INHERITED", "ARABIC", "ARMENIAN", "BENGALI", "BOPOMOFO", "CHEROKEE", "COPTIC",
        "CYRILLIC", "DESERET", "DEVANAGARI", "ETHIOPIC", "GEORGIAN", "GOTHIC", "GREEK", "GUJARATI",
        "GURMUKHI", "HAN", "HANGUL", "HEBREW", "HIRAGANA", "KANNADA", "KATAKANA", "KHMER", "LAO",
        "LATIN", "MALAYALAM", "MONGOLIAN", "MYANMAR", "OGHAM", "OLD_ITALIC", "ORIYA", "RUNIC",
        "SINHALA", "SYRIAC", "TAMIL", "TELUGU", "THAANA", "THAI", "TIBETAN", "CANADIAN_ABORIGINAL",
        "YI", "TAGALOG", "HANUNOO", "BUHID", "TAGBANWA", "BRAILLE", "CYPRIOT", "LIMBU", "LINEAR_B",
        "OSMANYA", "SHAVIAN", "TAI_LE", "UGARITIC", null, "BUGINESE", "GLAGOLITIC", "KHAROSHTHI",
        "SYLOTI_NAGRI", "NEW_TAI_LUE", "TIFINAGH", "OLD_PERSIAN", "BALINESE", "BATAK", null,
        "BRAHMI", "CHAM"
    };

    /**
     * The value of an enumerated character property for a code point, from the platform's
     * character data: 0x1005 the general category and 0x100A the script, in ICU's numbering.
     * A script outside ICU's first codes gets 1000 plus its platform number, so a set gathered
     * by that value still holds one script. Other properties give 0.
     */
    public static int getPropertyValue(int codePoint, int property) {
        switch (property) {
            case 0x1005: {
                // The platform skips 17 in its numbering; from private use on ICU's is one less.
                int type = Character.getType(codePoint);
                return type >= Character.PRIVATE_USE ? type - 1 : type;
            }
            case 0x100A: {
                Character.UnicodeScript script = Character.UnicodeScript.of(codePoint);
                if (script == Character.UnicodeScript.UNKNOWN) {
                    return 103;
                }
                String name = script.name();
                for (int code = 0; code < SCRIPT_CODES.length; code++) {
                    if (name.equals(SCRIPT_CODES[code])) {
                        return code;
                    }
                }
                return 1000 + script.ordinal();
            }
            default:
                return 0;
        }
    }

    /** The index of the list's last element; -1 for an empty list. */
    public static int lastIndex(java.util.List list) {
        return list.size() - 1;
    }
}
