/*
 * Orders accessibility nodes by their bounds in the parent: top edge first, then left, bottom and
 * right, with the reversed flag flipping only the two horizontal comparisons. The two Rect fields
 * are scratch buffers refilled on every compare call, so concurrent compare calls on one instance
 * overwrite each other's bounds.
 */
package app.core;

import android.graphics.Rect;

import java.util.Comparator;

public final class RectComparator implements Comparator {
    public final Rect rectA = new Rect();
    public final Rect rectB = new Rect();
    public final boolean reversed;
    public final ColorMode host;

    public RectComparator(boolean z, ColorMode colorMode) {
        this.reversed = z;
        this.host = colorMode;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        ((AccessibilityNodeInfoCompat) obj).getBoundsInParent(this.rectA);
        ((AccessibilityNodeInfoCompat) obj2).getBoundsInParent(this.rectB);
        Rect rect = this.rectA;
        int i = rect.top;
        Rect rect2 = this.rectB;
        int i2 = rect2.top;
        if (i < i2) {
            return -1;
        }
        if (i > i2) {
            return 1;
        }
        int i3 = rect.left;
        int i4 = rect2.left;
        // Example: with reversed true, a node at left 10 sorts after one at left 20 on the same
        // top, giving right-to-left order; top and bottom ties never depend on the flag.
        if (i3 < i4) {
            return this.reversed ? 1 : -1;
        }
        if (i3 > i4) {
            return !this.reversed ? 1 : -1;
        }
        int i5 = rect.bottom;
        int i6 = rect2.bottom;
        if (i5 < i6) {
            return -1;
        }
        if (i5 > i6) {
            return 1;
        }
        int i7 = rect.right;
        int i8 = rect2.right;
        if (i7 < i8) {
            return this.reversed ? 1 : -1;
        }
        if (i7 > i8) {
            return !this.reversed ? 1 : -1;
        }
        return 0;
    }
}
