package app.core;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The constraints of a layout state: the layout parameters of each child of a constraint layout,
 * by view id, copied from an inflated layout.
 */
public final class LayoutHolder {
    /** Each child's layout parameters, by its view id. */
    public final SparseArray<ViewGroup.LayoutParams> params = new SparseArray<>();

    /** Copies the layout parameters of every child of layout; a child without an id is skipped. */
    public final void readFrom(ConstraintLayout layout) {
        this.params.clear();
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            int id = child.getId();
            if (id == View.NO_ID) {
                continue;
            }
            ViewGroup.LayoutParams source = child.getLayoutParams();
            this.params.put(id, source == null ? null : new ViewGroup.LayoutParams(source));
        }
    }
}
