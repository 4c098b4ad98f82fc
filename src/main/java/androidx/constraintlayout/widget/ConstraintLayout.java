package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

/**
 * A layout whose children are found by id for the helpers placed in it. Children are measured
 * against the layout's own size and placed at its padded top-left corner.
 */
public class ConstraintLayout extends ViewGroup {
    /** Children by view id, kept as they are added and removed. */
    public final SparseArray mChildrenByIds = new SparseArray();
    /** Ids by name, given by a design tool while in edit mode; null otherwise. */
    public HashMap mDesignIds;

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onViewAdded(View view) {
        super.onViewAdded(view);
        this.mChildrenByIds.put(view.getId(), view);
    }

    @Override
    public void onViewRemoved(View view) {
        super.onViewRemoved(view);
        this.mChildrenByIds.remove(view.getId());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < this.getChildCount(); i++) {
            View child = this.getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            this.measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, child.getMeasuredWidth());
            height = Math.max(height, child.getMeasuredHeight());
        }
        width += this.getPaddingLeft() + this.getPaddingRight();
        height += this.getPaddingTop() + this.getPaddingBottom();
        this.setMeasuredDimension(resolveSize(Math.max(width, this.getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, this.getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = this.getPaddingLeft();
        int y = this.getPaddingTop();
        for (int i = 0; i < this.getChildCount(); i++) {
            View child = this.getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            }
        }
    }
}
