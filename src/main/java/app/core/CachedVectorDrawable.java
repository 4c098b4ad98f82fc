/*
 * Each overridden Drawable method checks vectorDrawable first and, when it is set, passes the call
 * straight to it. Otherwise the method works on the path tree in state.state. When there is no
 * tree, the drawable draws nothing and reports default values. getConstantState returns the held
 * state object itself on the tree path.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

/**
 * The library's vector drawable: it draws the platform's VectorDrawable when it wraps one
 * (vectorDrawable), and otherwise its own path tree (the state's VectorState) scaled to its
 * bounds.
 */
public final class CachedVectorDrawable extends CompatVectorDrawable {
    /** The platform drawable drawn in this one's place, or null. */
    public VectorDrawable vectorDrawable;

    public final CachedDrawableState state;

    /**
     * The no-argument form starts with a new CachedDrawableState.
     */
    public CachedVectorDrawable() {
        this(new CachedDrawableState());
    }

    public CachedVectorDrawable(CachedDrawableState state) {
        this.state = state;
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.vectorDrawable != null) {
            this.vectorDrawable.draw(canvas);
            return;
        }
        VectorState tree = this.state.state;
        Rect bounds = getBounds();
        // With no tree, or with a width or height of 0 or less, nothing is drawn, so drawTree
        // never gets a zero-size target.
        if (tree == null || bounds.width() <= 0 || bounds.height() <= 0) {
            return;
        }
        // save and restore keep the translate from carrying over to later drawing on the same
        // canvas; bounds (10,20)-(110,70) draw the tree 100 by 50, shifted by 10 and 20.
        canvas.save();
        canvas.translate(bounds.left, bounds.top);
        tree.drawTree(tree.rootGroup, new Matrix(), canvas, bounds.width(), bounds.height());
        canvas.restore();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Only the wrapped drawable needs the new bounds, because the tree path reads getBounds on
        // every draw.
        if (this.vectorDrawable != null) {
            this.vectorDrawable.setBounds(bounds);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (this.vectorDrawable != null) {
            this.vectorDrawable.setAlpha(alpha);
        } else if (this.state.state != null) {
            this.state.state.setRootAlpha(alpha);
        }
    }

    @Override
    public int getAlpha() {
        if (this.vectorDrawable != null) {
            return this.vectorDrawable.getAlpha();
        }
        // With no tree, 255 is reported, the fully opaque end of the 0 to 255 alpha range.
        return this.state.state == null ? 255 : this.state.state.getRootAlpha();
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        if (this.vectorDrawable != null) {
            this.vectorDrawable.setColorFilter(filter);
        }
    }

    @Override
    public int getOpacity() {
        // The tree path reports TRANSLUCENT whatever its alpha is.
        return this.vectorDrawable != null ? this.vectorDrawable.getOpacity() : PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        if (this.vectorDrawable != null) {
            return this.vectorDrawable.getIntrinsicWidth();
        }
        // -1 is the Drawable value for no intrinsic size; baseWidth is cut to an int, so 24.7
        // gives 24.
        return this.state.state == null ? -1 : (int) this.state.state.baseWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        if (this.vectorDrawable != null) {
            return this.vectorDrawable.getIntrinsicHeight();
        }
        return this.state.state == null ? -1 : (int) this.state.state.baseHeight;
    }

    @Override
    public Drawable.ConstantState getConstantState() {
        if (this.vectorDrawable != null) {
            // A new wrapper is made on each call, so two calls give distinct objects.
            return new VectorStateWrapper(this.vectorDrawable.getConstantState());
        }
        return this.state;
    }
}
