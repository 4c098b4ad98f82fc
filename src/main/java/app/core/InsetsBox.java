/*
 * Immutable four-sided inset value that converts to and from android.graphics.Insets. The static
 * factories return the shared EMPTY instance when all four sides are zero. equals and hashCode
 * compare the four ints, so equal values behave alike in hashed collections.
 */
package app.core;

import android.graphics.Insets;

public final class InsetsBox {
    public static final InsetsBox EMPTY = new InsetsBox(0, 0, 0, 0);

    public final int bottom;
    public final int left;
    public final int right;
    public final int top;

    public InsetsBox(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Reads left, top, right and bottom from the platform Insets and goes through of, so zero
     * insets map to EMPTY.
     */
    public static InsetsBox fromInsets(Insets insets) {
        return of(insets.left, insets.top, insets.right, insets.bottom);
    }

    /**
     * Only this path and max reuse EMPTY; the public constructor always allocates, so compare
     * against EMPTY with equals rather than identity.
     */
    public static InsetsBox of(int left, int top, int right, int bottom) {
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return EMPTY;
        }
        return new InsetsBox(left, top, right, bottom);
    }

    /**
     * Takes the maximum of each side independently, e.g. (1,5,0,2) and (3,2,0,0) give (3,5,0,2).
     */
    public static InsetsBox max(InsetsBox a, InsetsBox b) {
        return of(
                Math.max(a.left, b.left),
                Math.max(a.top, b.top),
                Math.max(a.right, b.right),
                Math.max(a.bottom, b.bottom)
        );
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && InsetsBox.class == obj.getClass()) {
            final InsetsBox other = (InsetsBox) obj;
            if (bottom != other.bottom) return false;
            if (left != other.left) return false;
            if (right != other.right) return false;
            return top == other.top;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the sides with the multiplier 31 in the order left, top, right, bottom.
        int result = (31 * left) + top;
        result = (31 * result) + right;
        return (31 * result) + bottom;
    }

    /**
     * Builds the platform object through PlatformApi29.insetsOf.
     */
    public final Insets toInsets() {
        return PlatformApi29.insetsOf(left, top, right, bottom);
    }

    @Override
    public final String toString() {
        return "Insets{"
                + "left=" + left
                + ", top=" + top
                + ", right=" + right
                + ", bottom=" + bottom +
                "}";
    }
}
