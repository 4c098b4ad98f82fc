/*
 * Builds a RippleDrawable with no content, whose mask is a white oval inset by n pixels on every
 * side and whose color comes from the theme's colorControlHighlight. That attribute can resolve to
 * a color resource, loaded as a ColorStateList, or to a direct color value. If it does not
 * resolve, or the load returns null, the color 0 is used.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;

import com.pokejia.client.R;

public abstract class RippleHelper
{
    public static Drawable createRipple(final Context context, final int n) {
        return buildRipple(context, n);
    }
    
    private static Drawable buildRipple(final Context context, final int n) {
        final GradientDrawable GradientDrawable = new GradientDrawable();
        GradientDrawable.setColor(-1);
        // Shape 1 is GradientDrawable.OVAL, and color -1 is opaque white.
        GradientDrawable.setShape(1);
        final InsetDrawable insetDrawable = new InsetDrawable(GradientDrawable, n, n, n, n);
        final ColorStateList valueOf = ColorStateList.valueOf(0);
        final TypedValue value = ThemeAttributes.resolve(context, R.attr.colorControlHighlight);
        ColorStateList colorStateList;
        if (value != null) {
            // A non-zero resourceId means the attribute points to a resource, which may itself be
            // a state list, rather than holding the color in data.
            if (value.resourceId != 0) {
                colorStateList = Clock2.loadColorStateList(context, value.resourceId);
            }
            else {
                colorStateList = ColorStateList.valueOf(value.data);
            }
        }
        else {
            colorStateList = null;
        }
        if (colorStateList == null) {
            colorStateList = valueOf;
        }
        return new RippleDrawable(colorStateList, null, insetDrawable);
    }
}
