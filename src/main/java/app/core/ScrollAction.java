package app.core;

import android.util.Log;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The next move of a smooth scroll: either a jump to jumpPosition (when it is 0 or more), or,
 * while pending, a scroll by dx, dy over duration ms with the interpolator.
 */
public final class ScrollAction {
    public int jumpPosition = -1;
    public boolean pending;
    /** Scrolls started one after another; many in a row are logged. */
    public int updateCount;
    public int dx;
    public int dy;
    public int duration = Integer.MIN_VALUE;
    public Interpolator interpolator;

    /** Carries out the move on the list, if one is waiting. */
    public void applyTo(RecyclerView recyclerView) {
        int position = this.jumpPosition;
        if (position >= 0) {
            this.jumpPosition = -1;
            if (recyclerView.mLayout != null) {
                recyclerView.mLayout.scrollToPosition(position);
                recyclerView.requestLayout();
            }
            this.pending = false;
            return;
        }
        if (!this.pending) {
            this.updateCount = 0;
            return;
        }
        if (this.interpolator != null && this.duration < 1) {
            throw new IllegalStateException("If you provide an interpolator, you must set a positive duration");
        }
        recyclerView.mViewFlinger.startScroll(this.dx, this.dy, this.duration, this.interpolator);
        this.updateCount++;
        if (this.updateCount > 10) {
            Log.e("RecyclerView", "Smooth Scroll action is being updated too frequently. Make sure you are not changing it unless necessary");
        }
        this.pending = false;
    }
}
