package app.core;

import android.graphics.Rect;
import android.view.View;

/**
 * Reads a layout manager's children and bounds along one axis, so layout code can work on
 * "start", "end" and "size" whichever way the list scrolls. AxisHelper gives both axes.
 */
public abstract class OrientationHelper {
    public final ChildPositions layoutManager;
    /** Total space at the end of the last layout, Integer.MIN_VALUE before the first. */
    public int lastTotalSpace = Integer.MIN_VALUE;
    public final Rect tmpRect = new Rect();

    public OrientationHelper(ChildPositions layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract int getDecoratedEnd(View view);

    public abstract int getTransformedStartWithDecoration(View view);

    public abstract void offsetChildren(int amount);

    public abstract int getTotalSpace();

    public abstract int getTransformedEndWithDecoration(View view);

    public abstract int getDecoratedMeasurementInOther(View view);

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getDecoratedStart(View view);

    public abstract int getEndAfterPadding();

    public abstract int getStartAfterPadding();

    /** How much the total space changed since the last layout; 0 before the first. */
    public final int getTotalSpaceChange() {
        return lastTotalSpace == Integer.MIN_VALUE ? 0 : getStartAfterPadding() - lastTotalSpace;
    }
}
