package app.core;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

/**
 * Menu presenter that expands and collapses a menu item's action view inside the toolbar.
 */
public final class ToolbarMenuPresenter implements MenuPresenter {

    public MenuBuilder   menuBuilder;
    public MenuData expandedItem;
    public final Toolbar toolbar;

    public ToolbarMenuPresenter(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    /**
     * Collapses the expanded item in the previous menu and stores the new menu.
     */
    @Override
    public final void initForMenu(Context context, MenuBuilder menu) {
        MenuBuilder menu2 = this.menuBuilder;
        // Collapses only when both an old menu and an expanded item exist. The first call just
        // stores the menu.
        if (!(menu2 == null || this.expandedItem == null)) {
            menu2.collapseItemActionView(this.expandedItem);
        }
        this.menuBuilder = menu;
    }

    @Override
    public final void onMenuChanged(MenuBuilder menu2, boolean b) {
    }

    /**
     * Always returns false.
     */
    @Override
    public final boolean isOverflowVisible() {
        return false;
    }

    /**
     * Collapses the expanded action view and restores the hidden child views.
     */
    @Override
    public final boolean collapseItemActionView(MenuData item) {
        Toolbar doom = this.toolbar;
        View view = doom.mExpandedActionView;
        if (view instanceof CollapsibleView) {
            ((CollapsibleViewWrapper) (CollapsibleView) view).wrappedView.onActionViewCollapsed();
        }
        // mExpandedActionView is removed before it is set to null, so the removal still targets the
        // expanded view.
        doom.removeView(doom.mExpandedActionView);
        doom.removeView(doom.mCollapseButtonView);
        doom.mExpandedActionView = null;
        ArrayList<View> arrayList = doom.mHiddenViews;
        // expandItemActionView stored the hidden children starting from the last one. Walking mHiddenViews from
        // its end re-adds them first to last, which restores the original order.
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            doom.addView(arrayList.get(size));
        }
        // Cleared so that the next expand starts from an empty list.
        arrayList.clear();

        this.expandedItem = null;
        doom.requestLayout();
        item.actionViewExpanded = false;
        item.menu.onItemsChanged(false);

        doom.updateBackInvokedCallbackState();
        return true;
    }

    /**
     * Collapses the expanded item if it is no longer in the current menu.
     */
    @Override
    public final void updateMenuView() {
        // An item still found in the current menu stays expanded. Otherwise it is collapsed,
        // including when there is no menu at all.
        if (this.expandedItem != null) {
            MenuBuilder doom = this.menuBuilder;
            if (doom != null) {
                int size = doom.items.size();
                for (int i = 0; i < size; i++) {
                    MenuItem item = this.menuBuilder.getItem(i);
                    if (item == this.expandedItem) {
                        return;
                    }
                }
            }
            MenuData item2 = this.expandedItem;
            collapseItemActionView(item2);
        }
    }

    /**
     * Sub-menu selection is not handled.
     */
    @Override
    public final boolean onSubMenuSelected(SubMenuWrapper subMenuD) {
        return false;
    }

    /**
     * Expands the item's action view into the toolbar and hides the other child views.
     */
    @Override
    public final boolean expandItemActionView(MenuData item) {
        Toolbar doom = this.toolbar;
        View actionView;
        ViewParent parent;
        doom.ensureCollapseButtonView();
        parent = doom.mCollapseButtonView.getParent();
        // mCollapseButtonView is added only if it is not already a child. It is first detached from
        // any other ViewGroup, because a view can have only one parent.
        if (parent != doom) {
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(doom.mCollapseButtonView);
            }
            doom.addView(doom.mCollapseButtonView);
        }
        actionView = item.getActionView();
        doom.mExpandedActionView = actionView;
        this.expandedItem = item;
        parent = actionView.getParent();
        if (parent != doom) {
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(doom.mExpandedActionView);
            }
            ToolbarLayoutParams f;
            f = Toolbar.wrapContentParams();
            // 8388611 is Gravity.START. Only the vertical bits of mButtonGravity (mask 0x70) are kept,
            // e.g. mButtonGravity 0x11 gives START | 0x10.
            f.gravity = 8388611 | (doom.mButtonGravity & 0x70);
            // viewType 2 is what lets the loop below keep this view as a child.
            f.viewType = 2;
            doom.mExpandedActionView.setLayoutParams(f);
            doom.addView(doom.mExpandedActionView);
        }
        int childCount = doom.getChildCount();
        // Iterates backwards so that removeViewAt does not shift the indices still to be visited.
        // Children other than viewType 2 views and mMenuView are moved to mHiddenViews.
        for (int i = childCount - 1; i >= 0; i--) {
            View childAt = doom.getChildAt(i);
            if (!(((ToolbarLayoutParams) childAt.getLayoutParams()).viewType == 2 || childAt == doom.mMenuView)) {
                doom.removeViewAt(i);
                doom.mHiddenViews.add(childAt);
            }
        }
        doom.requestLayout();
        item.actionViewExpanded = true;
        item.menu.onItemsChanged(false);
        View actionView2 = doom.mExpandedActionView;
        if (actionView2 instanceof CollapsibleView) {
            ((CollapsibleViewWrapper) (CollapsibleView) actionView2).wrappedView.onActionViewExpanded();
        }
        doom.updateBackInvokedCallbackState();
        return true;
    }
}
