/*
 * Shared constant state for CachedVectorDrawable, holding bitmap, paint, tint, alpha, mirroring
 * and vector fields. Both newDrawable overloads build a new CachedVectorDrawable over this same
 * state object, so drawables made from it share these fields.
 */
package app.core;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class CachedDrawableState extends Drawable.ConstantState {
    public int alpha;
    public Bitmap bitmap;
    public int changingConfigurations;
    public ColorStateList tintList;
    public ColorStateList tintListCopy;
    public PorterDuff.Mode tintMode;
    public PorterDuff.Mode tintModeCopy;
    public boolean tinted;
    public boolean autoMirror;
    public boolean mutated;
    public Paint paint;
    public VectorState state;

    @Override
    public int getChangingConfigurations() {
        return changingConfigurations;
    }

    @Override
    public final Drawable newDrawable() {
        return new CachedVectorDrawable(this);
    }

    @Override
    public final Drawable newDrawable(Resources res) {
        // The Resources argument is ignored, so the result matches newDrawable().
        return new CachedVectorDrawable(this);
    }
}
