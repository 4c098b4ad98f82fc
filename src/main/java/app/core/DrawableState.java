/*
 * Constant state for a wrapped ShapeDrawable. newDrawable copies this state, gives the copy its
 * own drawable built from the inner drawable's constant state and wraps the copy in a
 * WrappedDrawable.
 */
package app.core;

import android.graphics.drawable.Drawable;

public final class DrawableState extends Drawable.ConstantState {
    public ShapeDrawable drawable;
    public boolean autoMirrored;

    public DrawableState(DrawableState drawableState) {
        this.drawable = (ShapeDrawable) drawableState.drawable.constantState.newDrawable();
        this.autoMirrored = drawableState.autoMirrored;
    }

    public DrawableState() {
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable() {
        return new WrappedDrawable(new DrawableState(this));
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final int getChangingConfigurations() {
        // Reports no changing configurations.
        return 0;
    }
}
