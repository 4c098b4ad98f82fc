package app.core;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.lang.reflect.Method;

/**
 * The drawable a TintedConstantState makes: a fresh copy of the state's drawable, wrapped, with
 * the state's tint list and mode put on it. Whether it is projected (a ripple drawn past its
 * bounds) is asked of the copy through the platform's hidden isProjected, looked up once.
 */
public final class TintWrappedDrawable extends DrawableWrapper {
    /** Drawable.isProjected, found by initialize; null until then or when the platform has none. */
    public static Method isProjectedMethod;

    public final TintedConstantState state;

    public TintWrappedDrawable(TintedConstantState state, Resources resources) {
        super(state.constantState != null ? state.constantState.newDrawable(resources) : null);
        this.state = state;
        if (this.drawable != null) {
            if (state.tintList != null) {
                this.drawable.setTintList(state.tintList);
            }
            if (state.tintMode != null) {
                this.drawable.setTintMode(state.tintMode);
            }
        }
    }

    /** Looks Drawable.isProjected up, once. */
    public static void initialize() {
        if (isProjectedMethod == null) {
            try {
                isProjectedMethod = Drawable.class.getDeclaredMethod("isProjected");
            } catch (NoSuchMethodException e) {
                // Platforms without it report the copy as not projected.
            }
        }
    }

    @Override
    public boolean isProjected() {
        if (this.drawable != null && isProjectedMethod != null) {
            try {
                return (Boolean) isProjectedMethod.invoke(this.drawable);
            } catch (ReflectiveOperationException e) {
                return false;
            }
        }
        return false;
    }

    @Override
    public Drawable.ConstantState getConstantState() {
        return this.state;
    }
}
