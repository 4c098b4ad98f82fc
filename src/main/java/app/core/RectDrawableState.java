/*
 * Constant state for a drawable defined by a shape appearance and a rectangle; it produces
 * ClipRegionPainter instances bound to itself.
 */
package app.core;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class RectDrawableState extends ShapeConstantState {
    public final RectF bounds2;

    public RectDrawableState(RectDrawableState state) {
        super(state);
        // The copy holds the same RectF instance, so a change to that rectangle shows through both
        // states.
        this.bounds2 = state.bounds2;
    }

    @Override
    public final Drawable newDrawable() {
        ClipRegionPainter painter = new ClipRegionPainter(this);
        painter.invalidateSelf();
        return painter;
    }

    public RectDrawableState(ShapeAppearance appearance, RectF rectF) {
        super(appearance);
        this.bounds2 = rectF;
    }
}
