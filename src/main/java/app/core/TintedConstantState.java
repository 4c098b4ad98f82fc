/*
 * Shared drawable state for tinting: it holds the tint list, tint mode, config mask and a wrapped
 * state, and each newDrawable call creates a TintWrappedDrawable bound to this state.
 */
package app.core;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class TintedConstantState extends Drawable.ConstantState
{

    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    public int changingConfigs;
    public Drawable.ConstantState constantState;
    @Override
    public final int getChangingConfigurations() { return (this.changingConfigs | ((this.constantState != null) ? this.constantState.getChangingConfigurations() : 0)); }
    @Override
    public final Drawable newDrawable() { return newDrawable(null); }
    @Override
    public final Drawable newDrawable(Resources resources)
    {
        Drawable d2 = new TintWrappedDrawable(this, resources);
        // The static initialize call comes after the drawable is built and before it is returned.
        TintWrappedDrawable.initialize();
        return d2;
    }
}
