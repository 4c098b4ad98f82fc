/*
 * Static pass-throughs to two ViewGroup methods: one toggles layout suppression and one maps a
 * child index to its drawing order.
 */
package app.core;

import android.view.ViewGroup;

public abstract class ViewGroups {

    public static void setLayoutSuppressed(ViewGroup viewGroup, boolean suppressed) {
        viewGroup.suppressLayout(suppressed);
    }

    public static int drawingOrderOf(ViewGroup viewGroup, int childIndex) {
        return viewGroup.getChildDrawingOrder(childIndex);
    }
}
