/*
 * Wraps a Drawable.ConstantState so that each drawable it creates is a new CachedVectorDrawable
 * holding a fresh VectorDrawable from the wrapped state. Theme support and changing configurations
 * are passed through from the wrapped state unchanged.
 */
package app.core;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

public final class VectorStateWrapper extends Drawable.ConstantState {
    public final Drawable.ConstantState baseState;

    public VectorStateWrapper(Drawable.ConstantState baseState) {
        this.baseState = baseState;
    }

    @Override
    public final boolean canApplyTheme() {
        return this.baseState.canApplyTheme();
    }

    @Override
    public int getChangingConfigurations() {
        return this.baseState.getChangingConfigurations();
    }

    @Override
    public final Drawable newDrawable() {
        CachedVectorDrawable drawableCompat = new CachedVectorDrawable();
        drawableCompat.vectorDrawable = (VectorDrawable) this.baseState.newDrawable();
        return drawableCompat;
    }

    @Override
    public final Drawable newDrawable(Resources res) {
        CachedVectorDrawable drawableCompat = new CachedVectorDrawable();
        drawableCompat.vectorDrawable = (VectorDrawable) this.baseState.newDrawable(res);
        return drawableCompat;
    }

    @Override
    public final Drawable newDrawable(Resources res, Resources.Theme theme) {
        CachedVectorDrawable drawableCompat = new CachedVectorDrawable();
        drawableCompat.vectorDrawable = (VectorDrawable) this.baseState.newDrawable(res, theme);
        return drawableCompat;
    }
}
