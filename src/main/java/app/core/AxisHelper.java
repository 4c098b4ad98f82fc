/*
 * Answers position and size queries along one screen axis for a layout manager, choosing the axis
 * from the axis field. Every method switches on that field: 0 reads left/right/width values, and
 * any other value reads top/bottom/height. Child queries combine the view's bounds with the insets
 * and margins from its AnchoredLayoutParams. Container queries use the layout manager's width or
 * height and padding. offsetChildren shifts children along the same axis. The getTransformed
 * methods fill the inherited tmpRect and then read one edge of it, so the rect holds only the
 * latest view's bounds.
 */
package app.core;

import android.view.View;

public final class AxisHelper extends OrientationHelper {

    // 0 selects the horizontal axis, any other value the vertical one
    public final int axis;

    public AxisHelper(ChildPositions chidPositions, int axis) {
        super(chidPositions);
        this.axis = axis;
    }

    @Override
    public final int getDecoratedEnd(View view) {
        switch (this.axis) {

            case 0:
                // Layout params must be AnchoredLayoutParams; any other type throws ClassCastException
                // here and in the casts below.
                final AnchoredLayoutParams params0 = (AnchoredLayoutParams) view.getLayoutParams();
                // The result is the right edge pushed outward by the inset and then by the margin.
                // For example, right 100, inset 4 and margin 6 give 110.
                return view.getRight() + params0.insets.right + params0.rightMargin;

            default:
                final AnchoredLayoutParams params1 = (AnchoredLayoutParams) view.getLayoutParams();
                return view.getBottom() + params1.insets.bottom + params1.bottomMargin;

        }
    }

    @Override
    public final int getTransformedStartWithDecoration(View view) {
        switch (this.axis) {

            case 0:
                // getDecoratedBounds overwrites tmpRect, so the edge must be read before any other
                // call reuses the rect.
                this.layoutManager.getDecoratedBounds(view, this.tmpRect);
                return this.tmpRect.left;

            default:
                this.layoutManager.getDecoratedBounds(view, this.tmpRect);
                return this.tmpRect.top;

        }
    }

    @Override
    public final void offsetChildren(int amount) {
        switch (this.axis) {

            case 0:
                this.layoutManager.offsetHorizontal(amount);
                return;

            default:
                this.layoutManager.offsetVertical(amount);
                return;

        }
    }

    @Override
    public final int getTotalSpace() {
        switch (this.axis) {

            case 0:
                // The result is the width inside the padding. For example, width 500 with padding
                // 16 and 24 gives 460, which equals getEndAfterPadding (476) minus
                // getStartAfterPadding (16).
                return this.layoutManager.width - this.layoutManager.getPaddingLeft()
                        - this.layoutManager.getPaddingRight();

            default:
                return this.layoutManager.height - this.layoutManager.getPaddingTop()
                        - this.layoutManager.getPaddingBottom();

        }
    }

    @Override
    public final int getTransformedEndWithDecoration(View view) {
        switch (this.axis) {

            case 0:
                this.layoutManager.getDecoratedBounds(view, this.tmpRect);
                return this.tmpRect.right;

            default:
                this.layoutManager.getDecoratedBounds(view, this.tmpRect);
                return this.tmpRect.bottom;

        }
    }

    @Override
    public final int getDecoratedMeasurement(View view) {
        switch (this.axis) {

            case 0:
                AnchoredLayoutParams params0 = (AnchoredLayoutParams)
                        view.getLayoutParams();
                // The size along the axis adds both margins to the decorated width from
                // ChildPositions. Insets are not added here separately.
                return ChildPositions.getDecoratedWidth(view) + params0.leftMargin
                        + params0.rightMargin;

            default:
                AnchoredLayoutParams params1 = (AnchoredLayoutParams)
                        view.getLayoutParams();
                return ChildPositions.getDecoratedHeight(view) + params1.topMargin
                        + params1.bottomMargin;

        }
    }

    @Override
    public final int getDecoratedStart(View view) {
        switch (this.axis) {

            case 0:
                AnchoredLayoutParams params0 = (AnchoredLayoutParams)
                        view.getLayoutParams();
                // This mirrors getDecoratedEnd by subtracting the inset and margin. For example,
                // left 20, inset 4 and margin 6 give 10.
                return view.getLeft() - params0.insets.left - params0.leftMargin;

            default:
                AnchoredLayoutParams params1 = (AnchoredLayoutParams)
                        view.getLayoutParams();
                return view.getTop() - params1.insets.top - params1.topMargin;

        }
    }

    @Override
    public final int getEndAfterPadding() {
        switch (this.axis) {

            case 0:
                // The far edge of the usable area is the full size minus the trailing padding
                // only, so it is a coordinate, not a length.
                return this.layoutManager.width - this.layoutManager.getPaddingRight();

            default:
                return this.layoutManager.height - this.layoutManager.getPaddingBottom();

        }
    }

    @Override
    public final int getStartAfterPadding() {
        switch (this.axis) {

            case 0:
                return this.layoutManager.getPaddingLeft();

            default:
                return this.layoutManager.getPaddingTop();

        }
    }

    /**
     * This measures the cross axis. An axis of 0 returns the decorated height plus vertical
     * margins, and the vertical axis returns the width plus horizontal margins.
     */
    public final int getDecoratedMeasurementInOther(View view) {
        switch (this.axis) {

            case 0:
                AnchoredLayoutParams params0 = (AnchoredLayoutParams)
                        view.getLayoutParams();
                return ChildPositions.getDecoratedHeight(view) + params0.topMargin
                        + params0.bottomMargin;

            default:
                AnchoredLayoutParams params1 = (AnchoredLayoutParams)
                        view.getLayoutParams();
                return ChildPositions.getDecoratedWidth(view) + params1.leftMargin
                        + params1.rightMargin;

        }
    }

}
