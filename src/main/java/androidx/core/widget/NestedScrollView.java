package androidx.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.OverScroller;

/**
 * A vertically scrolling frame around one child.
 */
public class NestedScrollView extends FrameLayout {
    public final OverScroller scroller;

    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.scroller = new OverScroller(context);
    }

    /** How far the content can scroll: the child's height beyond the padded view height. */
    public int getScrollRange() {
        if (this.getChildCount() == 0) {
            return 0;
        }
        View child = this.getChildAt(0);
        LayoutParams params = (LayoutParams) child.getLayoutParams();
        int childSize = child.getHeight() + params.topMargin + params.bottomMargin;
        int parentSpace = this.getHeight() - this.getPaddingTop() - this.getPaddingBottom();
        return Math.max(0, childSize - parentSpace);
    }

    /**
     * Scrolls smoothly by the vertical distance, kept within the scroll range; the horizontal
     * distance is ignored, as the view scrolls only vertically.
     */
    public final void smoothScrollBy(int dx, int dy, boolean withNestedScrolling) {
        if (this.getChildCount() == 0) {
            return;
        }
        int scrollY = this.getScrollY();
        int target = Math.max(0, Math.min(scrollY + dy, this.getScrollRange()));
        this.scroller.startScroll(this.getScrollX(), scrollY, 0, target - scrollY, 250);
        this.postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (this.scroller.computeScrollOffset()) {
            this.scrollTo(this.scroller.getCurrX(), this.scroller.getCurrY());
            this.postInvalidateOnAnimation();
        }
    }
}
