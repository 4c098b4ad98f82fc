package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;

/**
 * Drawables for the text field's icon buttons.
 */
public final class SortUtils {
    private SortUtils() {
    }

    /**
     * An oval ripple in the theme's control highlight colour, inset by padding pixels on every
     * side.
     */
    public static RippleDrawable createRipple(Context context, int padding) {
        TypedValue value = new TypedValue();
        int color = context.getTheme().resolveAttribute(android.R.attr.colorControlHighlight, value, true) ? value.data : 0x1f000000;
        GradientDrawable mask = new GradientDrawable();
        mask.setShape(GradientDrawable.OVAL);
        mask.setColor(0xffffffff);
        InsetDrawable insetMask = new InsetDrawable(mask, padding, padding, padding, padding);
        return new RippleDrawable(ColorStateList.valueOf(color), null, insetMask);
    }
}
