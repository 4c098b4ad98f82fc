/*
 * Lays out a bar of child views in one row. Children are placed left to right in the order they
 * were added, and the action menu row is pushed to the right end. Navigation button, logo, title
 * and subtitle views are created only when first given a non-empty value, and are then shown or
 * hidden as values change. When a menu item's action view is expanded, a collapse button and, from
 * API 33, a back callback are available to collapse it again; attach and detach recompute whether
 * that callback is registered.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import app.core.CallbackRegistry;
import app.core.ToolbarLayoutParams;
import app.core.ToolbarMenuPresenter;
import app.core.ToolbarTask;

import java.util.ArrayList;

/**
 * An action bar placed in a layout: navigation button, logo, title and subtitle, the row of action
 * buttons, and an item's action view expanded in place of the rest.
 */
public class Toolbar extends ViewGroup {
    /** The row of action buttons. */
    public ActionMenuView mMenuView;
    /** Expands and collapses menu items' action views in the toolbar. */
    public ToolbarMenuPresenter mExpandedMenuPresenter;
    /** The expanded action view, or null. */
    public View mExpandedActionView;
    /** The button that collapses the expanded action view. */
    public View mCollapseButtonView;
    /** Children hidden while an action view is expanded, last one first. */
    public final ArrayList mHiddenViews = new ArrayList();
    /** Vertical gravity of the buttons. */
    public int mButtonGravity = Gravity.TOP;
    /** Menu providers; a change updates the action row. */
    public final CallbackRegistry mMenuHostHelper = new CallbackRegistry(new ToolbarTask(this, 0));
    /**
     * Created lazily by ensureNavButton and inserted at child index 0.
     */
    public ImageButton navButton;
    public ImageView logoView;
    /**
     * Created by textView on the first non-empty title and appended after the existing children.
     */
    public TextView titleView;
    public TextView subtitleView;
    /**
     * Made once and reused, so unregistering passes the same object that was registered.
     */
    public OnBackInvokedCallback backCallback;
    /**
     * Non-null exactly while backCallback is registered, and holds the dispatcher it was
     * registered with.
     */
    public OnBackInvokedDispatcher backDispatcher;

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Layout params for a view added to the toolbar by the toolbar itself. */
    public static ToolbarLayoutParams wrapContentParams() {
        // Used for every view the toolbar adds itself and as the default params for other
        // children.
        return new ToolbarLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** The menu changed: the action row shows it again. */
    public final void invalidateMenu() {
        // Does nothing until an action menu view with a presenter is attached.
        if (this.mMenuView != null && this.mMenuView.mPresenter != null) {
            this.mMenuView.mPresenter.updateMenuView();
        }
    }

    /** Makes the collapse button on first use; a click collapses the expanded action view. */
    public final void ensureCollapseButtonView() {
        if (this.mCollapseButtonView == null) {
            ImageButton button = new ImageButton(this.getContext());
            // Copies the navigation icon at creation time; later changes to the navigation icon do
            // not reach this button.
            button.setImageDrawable(this.navButton != null ? this.navButton.getDrawable() : null);
            ToolbarLayoutParams params = wrapContentParams();
            // Only the vertical part of mButtonGravity is kept. For example, CENTER gives START
            // with CENTER_VERTICAL, and the default TOP gives START with TOP.
            params.gravity = Gravity.START | (this.mButtonGravity & Gravity.VERTICAL_GRAVITY_MASK);
            params.viewType = 2;
            // The button receives its layout params here but is not added as a child by this
            // method.
            button.setLayoutParams(params);
            button.setOnClickListener(v -> new ToolbarTask(this, 1).run());
            this.mCollapseButtonView = button;
        }
    }

    /** From API 33, back collapses an expanded action view while the toolbar is attached. */
    public final void updateBackInvokedCallbackState() {
        // OnBackInvokedDispatcher exists only from API 33; on earlier versions nothing is
        // registered.
        if (Build.VERSION.SDK_INT < 33) {
            return;
        }
        OnBackInvokedDispatcher dispatcher = this.findOnBackInvokedDispatcher();
        // Back handling is wanted only when a dispatcher is found, the view is attached and an
        // item's action view is currently expanded.
        boolean wanted = dispatcher != null && this.isAttachedToWindow() && this.mExpandedMenuPresenter != null && this.mExpandedMenuPresenter.expandedItem != null;
        // Registers only when nothing is registered yet, so repeated calls never register twice.
        if (wanted && this.backDispatcher == null) {
            if (this.backCallback == null) {
                this.backCallback = () -> new ToolbarTask(this, 1).run();
            }
            dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, this.backCallback);
            this.backDispatcher = dispatcher;
        } else if (!wanted && this.backDispatcher != null) {
            // Unregisters from the dispatcher that was used to register, not from one found now.
            this.backDispatcher.unregisterOnBackInvokedCallback(this.backCallback);
            this.backDispatcher = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching can make a dispatcher available, so the registration state is recomputed.
        this.updateBackInvokedCallbackState();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.updateBackInvokedCallbackState();
    }

    /**
     * Returns the view it is given, or creates a single-line, end-ellipsized TextView and appends
     * it as the last child.
     */
    private TextView textView(TextView view) {
        if (view == null) {
            view = new TextView(this.getContext());
            view.setSingleLine();
            view.setEllipsize(TextUtils.TruncateAt.END);
            view.setLayoutParams(wrapContentParams());
            this.addView(view);
        }
        return view;
    }

    public void setTitle(CharSequence title) {
        // An empty title creates no view; if the view already exists, it is emptied and hidden.
        if (!TextUtils.isEmpty(title)) {
            this.titleView = this.textView(this.titleView);
        }
        if (this.titleView != null) {
            this.titleView.setText(title);
            this.titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
    }

    public void setSubtitle(CharSequence subtitle) {
        // Same rule as for the title: an empty subtitle creates no view and hides an existing one.
        if (!TextUtils.isEmpty(subtitle)) {
            this.subtitleView = this.textView(this.subtitleView);
        }
        if (this.subtitleView != null) {
            this.subtitleView.setText(subtitle);
            this.subtitleView.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
        }
    }

    public void setLogo(Drawable drawable) {
        // A null drawable creates nothing. Because the logo is inserted at index 0, its position
        // depends on order: if the logo is set before the navigation icon, the later navigation
        // button takes index 0 and sits to the left of the logo.
        if (drawable != null && this.logoView == null) {
            this.logoView = new ImageView(this.getContext());
            this.logoView.setLayoutParams(wrapContentParams());
            this.addView(this.logoView, 0);
        }
        if (this.logoView != null) {
            this.logoView.setImageDrawable(drawable);
            this.logoView.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
        }
    }

    private void ensureNavButton() {
        if (this.navButton == null) {
            this.navButton = new ImageButton(this.getContext());
            this.navButton.setLayoutParams(wrapContentParams());
            this.addView(this.navButton, 0);
        }
    }

    public void setNavigationIcon(Drawable icon) {
        // A null icon creates no button; if the button already exists, it is cleared and hidden.
        if (icon != null) {
            this.ensureNavButton();
        }
        if (this.navButton != null) {
            this.navButton.setImageDrawable(icon);
            this.navButton.setVisibility(icon == null ? View.GONE : View.VISIBLE);
        }
    }

    public void setNavigationContentDescription(CharSequence description) {
        // An empty description creates no button, but an existing button's description is still
        // replaced.
        if (!TextUtils.isEmpty(description)) {
            this.ensureNavButton();
        }
        if (this.navButton != null) {
            this.navButton.setContentDescription(description);
        }
    }

    public void setNavigationContentDescription(int resId) {
        // A resource id of 0 is treated as no description, which clears the description on an
        // existing button.
        this.setNavigationContentDescription(resId != 0 ? this.getContext().getText(resId) : null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the sum of the visible children's widths plus the horizontal padding; height is
        // the tallest child plus the vertical padding.
        int width = this.getPaddingLeft() + this.getPaddingRight();
        int height = 0;
        for (int i = 0; i < this.getChildCount(); i++) {
            View child = this.getChildAt(i);
            // GONE children take no space in either measurement.
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            this.measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width += child.getMeasuredWidth();
            height = Math.max(height, child.getMeasuredHeight());
        }
        height += this.getPaddingTop() + this.getPaddingBottom();
        // resolveSize fits the totals to the spec. With children 48, 100 and 96 wide and 16
        // padding on each side, the total is 276: AT_MOST 200 gives 200, EXACTLY 360 gives 360,
        // and UNSPECIFIED gives 276.
        this.setMeasuredDimension(resolveSize(Math.max(width, this.getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, this.getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    /** Children go left to right, vertically centred; the action row goes at the right end. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = this.getPaddingLeft();
        int right = r - l - this.getPaddingRight();
        // Children are centred within the full height, ignoring the vertical padding.
        int height = b - t;
        for (int i = 0; i < this.getChildCount(); i++) {
            View child = this.getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // For example, a 24-pixel child in a 56-pixel bar gets top 16.
            int top = (height - h) / 2;
            if (child == this.mMenuView) {
                // The action row is laid out from the right edge inward, wherever it falls in
                // child order.
                child.layout(right - w, top, right, top + h);
                right -= w;
            } else {
                child.layout(left, top, left + w, top + h);
                left += w;
            }
        }
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML get toolbar layout params, which checkLayoutParams requires.
        return new ToolbarLayoutParams(this.getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return new ToolbarLayoutParams(params);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return wrapContentParams();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        // Params of any other type are converted by generateLayoutParams when a child is added.
        return params instanceof ToolbarLayoutParams;
    }
}
