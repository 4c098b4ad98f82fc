package app.core;

import android.graphics.Typeface;

/**
 * A text view's font state while a font loads: whether the load is still awaited, the typeface
 * it gave and the style to apply it with.
 */
public final class TypefaceHolder {
    public boolean pending;
    public Typeface typeface;
    public int typefaceStyle;
}
