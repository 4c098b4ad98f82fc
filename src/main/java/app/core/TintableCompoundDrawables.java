package app.core;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/**
 * Implemented by views that allow setting a tint for their compound drawables.
 */
public interface TintableCompoundDrawables {

    /**
     * Applies a tint list to the compound drawables.
     *
     * @param tint the tint to apply
     */
    void setSupportCompoundDrawablesTintList(ColorStateList tint);

    /**
     * Specifies the blending mode used to apply the tint specified by
     * {@link #setSupportCompoundDrawablesTintList(ColorStateList)} to the compound drawables.
     *
     * @param tintMode the blending mode used to apply the tint
     */
    void setSupportCompoundDrawablesTintMode(PorterDuff.Mode tintMode);

}
