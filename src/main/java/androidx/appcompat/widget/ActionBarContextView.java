package androidx.appcompat.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.ActionBar;
import app.core.ActionMenuPresenter;
import app.core.MenuBuilder;
import app.core.MenuClickHandler;
import app.core.ViewAnimatorHolder;

/**
 * The bar shown for a contextual action mode: a close button, the mode's title and subtitle or
 * a custom view, and the mode's menu items at the end.
 */
public class ActionBarContextView extends LinearLayout {
    /** The running show/hide animation, null when none runs. */
    public ViewAnimatorHolder mVisibilityAnim;
    /** The close button, made by the first initForMode. */
    public View mClose;
    public ActionMenuPresenter mActionMenuPresenter;
    public ActionMenuView menuView;
    public View customView;
    public LinearLayout titleLayout;
    public TextView titleView;
    public TextView subtitleView;
    public CharSequence title;
    public CharSequence subtitle;
    /** When set the title may be left out to make room for the menu. */
    public boolean mTitleOptional;
    public int contentHeight;

    public ActionBarContextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Sets the visibility the base view way, for the end of a show or hide animation. */
    public static void setFinalVisibility(ActionBarContextView view, int visibility) {
        view.applyVisibility(visibility);
    }

    /** Makes the bar visible as a show or hide animation starts. */
    public static void setVisibleForAnimation(ActionBarContextView view) {
        view.applyVisibility(VISIBLE);
    }

    private void applyVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    public void setContentHeight(int height) {
        this.contentHeight = height;
        requestLayout();
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        initTitle();
    }

    public void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
        initTitle();
    }

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getSubtitle() {
        return subtitle;
    }

    public void setTitleOptional(boolean titleOptional) {
        if (titleOptional != mTitleOptional) {
            requestLayout();
        }
        mTitleOptional = titleOptional;
    }

    /** Shows view in place of the title; null brings the title back. */
    public void setCustomView(View view) {
        if (customView != null) {
            removeView(customView);
        }
        customView = view;
        if (view != null && titleLayout != null) {
            removeView(titleLayout);
            titleLayout = null;
        }
        if (view != null) {
            addView(view);
        }
        requestLayout();
    }

    private void initTitle() {
        if (titleLayout == null) {
            titleLayout = new LinearLayout(getContext());
            titleLayout.setOrientation(VERTICAL);
            titleView = new TextView(getContext());
            subtitleView = new TextView(getContext());
            titleLayout.addView(titleView);
            titleLayout.addView(subtitleView);
        }
        titleView.setText(title);
        subtitleView.setText(subtitle);
        boolean hasTitle = !TextUtils.isEmpty(title);
        boolean hasSubtitle = !TextUtils.isEmpty(subtitle);
        subtitleView.setVisibility(hasSubtitle ? VISIBLE : GONE);
        titleLayout.setVisibility(hasTitle || hasSubtitle ? VISIBLE : GONE);
        if (titleLayout.getParent() == null) {
            addView(titleLayout);
        }
    }

    /** Fills the bar for mode: a close button that ends it and the mode's menu. */
    public void initForMode(ActionBar mode) {
        if (mClose == null) {
            ImageButton close = new ImageButton(getContext());
            close.setContentDescription(getContext().getText(android.R.string.cancel));
            mClose = close;
        }
        if (mClose.getParent() == null) {
            addView(mClose, 0);
        }
        mClose.setOnClickListener(new MenuClickHandler(this, mode));
        MenuBuilder menu = mode.getSelectedTab();
        if (mActionMenuPresenter != null) {
            mActionMenuPresenter.hidePopup();
        }
        mActionMenuPresenter = new ActionMenuPresenter();
        menu.addMenuPresenter(mActionMenuPresenter, getContext());
        if (menuView != null) {
            removeView(menuView);
        }
        menuView = new ActionMenuView(getContext(), null);
        menuView.mPresenter = mActionMenuPresenter;
        mActionMenuPresenter.menuView = menuView;
        addView(menuView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Empties the bar at the end of a mode. */
    public void killMode() {
        removeAllViews();
        customView = null;
        menuView = null;
        titleLayout = null;
        if (mActionMenuPresenter != null) {
            mActionMenuPresenter.hidePopup();
        }
        mActionMenuPresenter = null;
    }
}
