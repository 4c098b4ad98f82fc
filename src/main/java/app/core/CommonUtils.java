package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Objects;

/**
 * Small static helpers shared by the connection, text and view code: key decoding, null and
 * string comparisons, case folding, logging and the theme checks of the styled views.
 */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** Decodes an X.509-encoded public key of the given algorithm ("EC"). */
    public static PublicKey decodeKey(String algorithm, byte[] encoded) {
        try {
            return KeyFactory.getInstance(algorithm).generatePublic(new X509EncodedKeySpec(encoded));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException("Cannot decode " + algorithm + " key", e);
        }
    }

    /** True for a character a number field does not take: anything but a decimal digit. */
    public static boolean isNotDigit(char c) {
        return c < '0' || c > '9';
    }

    /** Logs an error with its cause under tag. */
    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    /** Throws NullPointerException for a null argument. */
    public static void requireNonNull(Object value) {
        Objects.requireNonNull(value);
    }

    /** True when the view lays out right to left. */
    public static boolean isLayoutRtl(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /** Simple case folding of one code point: upper then lower case. */
    public static int foldCase(int codePoint, int options) {
        return Character.toLowerCase(Character.toUpperCase(codePoint));
    }

    /** Compares two strings; null sorts first. */
    public static int compareValues(String a, String b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }

    /** Null-safe equality. */
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** A character's hash, its value. */
    public static int charHash(char c) {
        return c;
    }

    /** Logs when the context's theme is not an AppCompat-style theme, as ThemeUtils does. */
    public static void checkTheme(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        android.content.res.TypedArray a = context.obtainStyledAttributes(AttributeIds.attrsMain);
        try {
            if (!a.hasValue(117)) {
                Log.e("ThemeEnforcement", "The style on this component requires your app theme to be Theme.AppCompat (or a descendant).");
            }
        } finally {
            a.recycle();
        }
    }

    /** Checks that the text appearance attributes the view needs can be read from its style. */
    public static void checkAttributes(Context context, AttributeSet attrs, int[] attrIds, int defStyleAttr, int defStyleRes, int[] required) {
        if (required == null || required.length == 0) {
            return;
        }
        android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, attrIds, defStyleAttr, defStyleRes);
        try {
            for (int index : required) {
                if (a.getResourceId(index, -1) == -1) {
                    throw new IllegalArgumentException("This component requires that you specify a valid TextAppearance attribute.");
                }
            }
        } finally {
            a.recycle();
        }
    }
}
