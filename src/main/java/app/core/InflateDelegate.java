package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import org.xmlpull.v1.XmlPullParser;

/**
 * Inflates one kind of drawable XML the resource manager meets (0 animated-selector,
 * 1 animated-vector, 2 drawable with a class, 3 vector) through the platform, which knows all
 * four.
 */
public final class InflateDelegate {
    public final int kind;

    public InflateDelegate(int kind) {
        this.kind = kind;
    }

    /** The drawable the parser, positioned on the root tag, describes; null when it fails. */
    public Drawable inflate(Context context, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) {
        try {
            return Drawable.createFromXmlInner(context.getResources(), parser, attrs, theme);
        } catch (Exception e) {
            android.util.Log.e("InflateDelegate", "Exception while inflating drawable", e);
            return null;
        }
    }
}
