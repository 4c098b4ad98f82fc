/*
 * Coordinator layout behavior that lets the parent lay out the child, then applies a top offset
 * over that layout through a ViewPositioner. The positioner is created on first layout and bound
 * to the child.
 */
package app.core;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class OffsetBehavior extends ViewBehavior {

    public ViewPositioner offsetHelper;

    public int pendingOffset = 0;


    @Override
    public boolean onLayoutChild(
            CoordinatorLayout parent,
            View child,
            int layoutDirection) {

        layoutChild(parent, child, layoutDirection);

        if (offsetHelper == null) {

            ViewPositioner positioner = new ViewPositioner();
            positioner.offsetEnabled = true;
            positioner.view = child;

            offsetHelper = positioner;
        }

        ViewPositioner offsetHelper = this.offsetHelper;
        // The freshly laid out top and left are recorded as the new base before the offsets are
        // applied again.
        offsetHelper.layoutTop = ((View) offsetHelper.view).getTop();
        offsetHelper.layoutLeft = ((View) offsetHelper.view).getLeft();
        offsetHelper.applyOffsets();

        // pendingOffset is a one-shot top offset. It is applied on the next layout only when
        // offsets are enabled and it differs, then reset to 0, so 0 means nothing is pending.
        if (pendingOffset != 0) {

            ViewPositioner current = this.offsetHelper;

            if (current.offsetEnabled && current.offsetTop != pendingOffset) {

                current.offsetTop = pendingOffset;
                current.applyOffsets();
            }
            pendingOffset = 0;
        }
        return true;
    }

    public void layoutChild(
            CoordinatorLayout parent,
            View view,
            int layoutDirection) {

        parent.onLayoutChild(view, layoutDirection);
    }

    public OffsetBehavior() {
        super();
    }

    public OffsetBehavior(int mode) {
        super(0);

    }

}
