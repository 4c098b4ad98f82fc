package androidx.recyclerview.widget;

import android.view.View;

import app.core.OrientationHelper;
import app.core.OrientationHelperBase;

/**
 * Lays items out in spanCount lanes along the scroll axis, each lane read through mPrimaryOrientation (the
 * scroll-axis helper). mReverseLayout reverses which end the layout starts from. Rows are filled lane by
 * lane; checkForGaps lays the list out again when scrolling left a gap before the first item.
 */
public class StaggeredGridLayoutManager extends LinearLayoutManager {
    public final int spanCount;
    public final OrientationHelper mPrimaryOrientation;
    public boolean mReverseLayout;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        super(orientation);
        this.spanCount = Math.max(1, spanCount);
        this.mPrimaryOrientation = OrientationHelperBase.createOrientationHelper(this, orientation);
    }

    @Override
    public int getSpanCount() {
        return this.spanCount;
    }

    /** Lays out again when the first item shows below the padded start; true when it did. */
    public boolean checkForGaps() {
        if (getChildCount() == 0 || this.recyclerView == null) {
            return false;
        }
        View first = getChildAt(0);
        if (getPosition(first) == 0 && childStart(first) > startBound()) {
            this.pendingScrollPosition = 0;
            this.recyclerView.requestLayout();
            return true;
        }
        return false;
    }
}
