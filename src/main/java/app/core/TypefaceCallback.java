/*
 * Font callback that applies a typeface to the CollapsingTextHelper stored in the parent DataHub's
 * payload. Bounds are recalculated only when the helper reports the typeface changed. Once
 * dismissed is set, both callbacks do nothing. setState uses the typeface given at construction,
 * while applyFont uses the one it is passed.
 */
package app.core;

import android.graphics.Typeface;

public final class TypefaceCallback extends UiBridge
{
    public final Typeface typeface;
    public final DataHub parent;
    public boolean dismissed;

    public TypefaceCallback(final DataHub parent, final Typeface typeface) {
        this.typeface = typeface;
        this.parent = parent;
    }

    @Override
    public final void setState(final int n) {
        if (!this.dismissed) {
            // Unchecked cast; any other payload type throws ClassCastException.
            final CollapsingTextHelper collapsingTextHelper = (CollapsingTextHelper) this.parent.payload;
            if (collapsingTextHelper.applyCollapsedTypeface(this.typeface)) {
                // Reached only when applyCollapsedTypeface returns true, so an unchanged typeface
                // causes no recalculation.
                collapsingTextHelper.calculateBounds(false);
            }
        }
    }

    @Override
    public final void applyFont(final Typeface typeface, final boolean b) {
        if (!this.dismissed) {
            final CollapsingTextHelper collapsingTextHelper = (CollapsingTextHelper) this.parent.payload;
            if (collapsingTextHelper.applyCollapsedTypeface(typeface)) {
                collapsingTextHelper.calculateBounds(false);
            }
        }
    }
}
