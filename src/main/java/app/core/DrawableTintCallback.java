/*
 * Keeps an animated drawable's tint in step with the owner's tint list while its animation runs.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

public final class DrawableTintCallback extends Animatable2.AnimationCallback {

    /** Fields **/
    // region

    public final TintEntry owner;

    public DrawableTintCallback(TintEntry owner) {
        super();

        this.owner = owner;
    }

    // endregion


    /** Main **/
    // region

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        final ColorStateList colorStateList = owner.state.tintList;

        if (colorStateList != null) {
            drawable.setTintList(colorStateList);
        }
    }

    @Override
    public final void onAnimationStart(Drawable drawable) {
        // While the animation runs, the drawable gets the single color for the owner's current
        // drawableState, or the list's default color when that state has no entry. onAnimationEnd
        // then restores the whole list. A null tint list leaves the drawable untouched in both
        // callbacks.
        final ColorStateList colorStateList = owner.state.tintList;

        if (colorStateList != null) {
            drawable.setTint(colorStateList.getColorForState(owner.state.drawableState,
                    colorStateList.getDefaultColor()));
        }
    }

    // endregion

}
