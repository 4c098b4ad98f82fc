package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.core.CoordinatorHierarchyListener;
import app.core.CoordinatorParams;
import app.core.CoordinatorPreDrawListener;
import app.core.ViewBehavior;
import app.core.WindowInsetHolder;

/**
 * A frame whose children carry behaviours (CoordinatorParams.behavior) that may lay them out
 * themselves and hear when views they depend on go away.
 */
public class CoordinatorLayout extends ViewGroup {
    /** Package that behaviour class names without a package are looked up in. */
    public static final String WIDGET_PACKAGE_NAME = CoordinatorLayout.class.getPackage().getName();
    /** Behaviour constructors by class name, cached per thread. */
    public static final ThreadLocal sConstructors = new ThreadLocal();
    /** Parameter types of a behaviour's inflating constructor. */
    public static final Class[] CONSTRUCTOR_PARAMS = {Context.class, AttributeSet.class};

    /** The last window insets applied. */
    public WindowInsetHolder mLastInsets;
    /** Whether the insets left room at the top for the status bar background. */
    public boolean mDrawStatusBarBackground;
    /** The listener the app set; CoordinatorHierarchyListener forwards to it. */
    public ViewGroup.OnHierarchyChangeListener mOnHierarchyChangeListener;
    public final CoordinatorPreDrawListener preDrawListener = new CoordinatorPreDrawListener(this);

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnHierarchyChangeListener(new CoordinatorHierarchyListener(this));
    }

    @Override
    public void setOnHierarchyChangeListener(ViewGroup.OnHierarchyChangeListener listener) {
        this.mOnHierarchyChangeListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.getViewTreeObserver().addOnPreDrawListener(this.preDrawListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        this.getViewTreeObserver().removeOnPreDrawListener(this.preDrawListener);
        super.onDetachedFromWindow();
    }

    /**
     * Tells behaviours about changed children: type 2 means a child was removed, and every child
     * whose behaviour depended on a child no longer attached hears of it.
     */
    public final void onChildViewsChanged(int type) {
        if (type != 2) {
            return;
        }
        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = this.getChildAt(i);
            ViewBehavior behavior = ((CoordinatorParams) child.getLayoutParams()).behavior;
            if (behavior != null) {
                behavior.onViewRemoved(this, child);
            }
        }
    }

    /** Places a child inside the padding and its margins, at its measured size. */
    public final void onLayoutChild(View child, int layoutDirection) {
        CoordinatorParams params = (CoordinatorParams) child.getLayoutParams();
        int left = this.getPaddingLeft() + params.leftMargin;
        int top = this.getPaddingTop() + params.topMargin;
        child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = this.getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            CoordinatorParams params = (CoordinatorParams) child.getLayoutParams();
            if (params.behavior == null || !params.behavior.onMeasureChild(child, widthMeasureSpec, heightMeasureSpec)) {
                this.measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            }
            width = Math.max(width, child.getMeasuredWidth() + params.leftMargin + params.rightMargin);
            height = Math.max(height, child.getMeasuredHeight() + params.topMargin + params.bottomMargin);
        }
        width += this.getPaddingLeft() + this.getPaddingRight();
        height += this.getPaddingTop() + this.getPaddingBottom();
        this.setMeasuredDimension(resolveSize(Math.max(width, this.getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, this.getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int layoutDirection = this.getLayoutDirection();
        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = this.getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            ViewBehavior behavior = ((CoordinatorParams) child.getLayoutParams()).behavior;
            if (behavior == null || !behavior.onLayoutChild(this, child, layoutDirection)) {
                this.onLayoutChild(child, layoutDirection);
            }
        }
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new CoordinatorParams(this.getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof ViewGroup.MarginLayoutParams
                ? new CoordinatorParams((ViewGroup.MarginLayoutParams) params) : new CoordinatorParams(params);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new CoordinatorParams();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof CoordinatorParams;
    }
}
