/*
 * Holds one menu item's state and implements the platform MenuItem interface over it for its
 * owning MenuBuilder. Most setters store a value and then call the menu's onItemsChanged(false) so
 * its views refresh. The boolean states share menuFlags and go through setFlag, which notifies
 * only on a real change. Icons set by resource id and action views made by an action provider are
 * created on first use and cached. Expanding or collapsing an action view checks showAsAction and
 * the expand listener before handing the work to the menu.
 */
package app.core;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

/**
 * One item of a MenuBuilder: its ids, title, icon and shortcuts, its check and visibility flags,
 * and the action view it may expand into.
 */
public final class MenuData implements MenuItem {
    public final MenuBuilder menu;
    public final int id;
    public final int group;
    public final int categoryOrder;
    public final int ordering;
    public CharSequence title;
    public CharSequence titleCondensed;
    public Drawable icon;
    public int iconResId;
    public Intent intent;
    public char shortcutNumericChar;
    public char shortcutAlphabeticChar;
    public SubMenuWrapper subMenu;
    public MenuItem.OnMenuItemClickListener clickListener;
    public MenuItem.OnActionExpandListener actionExpandListener;
    /** Bits: 1 checkable, 2 checked, 4 exclusive, 8 hidden, 16 enabled, 32 shown as action. */
    public int menuFlags = 16;
    /**
     * Platform show-as-action flags; bit 8 (collapse action view) must be set for expandActionView
     * and collapseActionView to do anything.
     */
    public int showAsAction;
    public View actionView;
    public ActionProvider actionProvider;
    public boolean actionViewExpanded;
    /** Id under which the action view keeps its state; 0 keeps none. */
    public int actionViewStatesId;

    /**
     * Stores the arguments only; a null title is allowed and makes toString return null.
     */
    public MenuData(MenuBuilder menu, int group, int id, int categoryOrder, int ordering, CharSequence title) {
        this.menu = menu;
        this.group = group;
        this.id = id;
        this.categoryOrder = categoryOrder;
        this.ordering = ordering;
        this.title = title;
    }

    public final boolean isActionButton() {
        return (this.menuFlags & 32) == 32;
    }

    /** Runs the item: its click listener, then the menu's callback, then its intent. */
    public final boolean invoke() {
        // A listener returning true consumes the click; false falls through to the menu's
        // callback.
        if (this.clickListener != null && this.clickListener.onMenuItemClick(this)) {
            return true;
        }
        if (this.menu.dispatchMenuItemSelected(this.menu, this)) {
            return true;
        }
        if (this.intent != null) {
            // Starting the intent counts as handling the item, whatever the started activity then
            // does.
            this.menu.context.startActivity(this.intent);
            return true;
        }
        return false;
    }

    /**
     * Sets or clears one bit and notifies the menu only when the value changes. Example: flags 16
     * and setFlag(2, true) give 18 and notify; a second identical call leaves 18 and stays quiet.
     */
    private void setFlag(int bit, boolean on) {
        int old = this.menuFlags;
        this.menuFlags = on ? old | bit : old & ~bit;
        if (old != this.menuFlags) {
            this.menu.onItemsChanged(false);
        }
    }

    @Override
    public int getItemId() {
        return this.id;
    }

    @Override
    public int getGroupId() {
        return this.group;
    }

    @Override
    public int getOrder() {
        // Reports categoryOrder; the ordering field is not what this returns.
        return this.categoryOrder;
    }

    @Override
    public MenuItem setTitle(CharSequence title) {
        this.title = title;
        this.menu.onItemsChanged(false);
        return this;
    }

    @Override
    public MenuItem setTitle(int titleRes) {
        // Resolves the string through the menu's context, then goes through setTitle so the menu
        // is notified.
        return this.setTitle(this.menu.context.getString(titleRes));
    }

    @Override
    public CharSequence getTitle() {
        return this.title;
    }

    @Override
    public MenuItem setTitleCondensed(CharSequence title) {
        this.titleCondensed = title;
        this.menu.onItemsChanged(false);
        return this;
    }

    @Override
    public CharSequence getTitleCondensed() {
        // Falls back to the full title when no condensed title was set.
        return this.titleCondensed != null ? this.titleCondensed : this.title;
    }

    @Override
    public MenuItem setIcon(Drawable icon) {
        // Clearing the pending resource id keeps getIcon from replacing this drawable later.
        this.iconResId = 0;
        this.icon = icon;
        this.menu.onItemsChanged(false);
        return this;
    }

    @Override
    public MenuItem setIcon(int iconRes) {
        // With the drawable cleared, getIcon loads this resource on its next call.
        this.icon = null;
        this.iconResId = iconRes;
        this.menu.onItemsChanged(false);
        return this;
    }

    @Override
    public Drawable getIcon() {
        // Loads once and caches: the id is zeroed after loading, so later calls return the same
        // drawable.
        if (this.icon == null && this.iconResId != 0) {
            this.icon = this.menu.context.getDrawable(this.iconResId);
            this.iconResId = 0;
        }
        return this.icon;
    }

    @Override
    public MenuItem setIntent(Intent intent) {
        this.intent = intent;
        return this;
    }

    @Override
    public Intent getIntent() {
        return this.intent;
    }

    @Override
    public MenuItem setShortcut(char numericChar, char alphaChar) {
        this.shortcutNumericChar = numericChar;
        // Alphabetic shortcuts are stored lower-cased, so 'A' and 'a' set the same key.
        this.shortcutAlphabeticChar = Character.toLowerCase(alphaChar);
        this.menu.onItemsChanged(false);
        return this;
    }

    @Override
    public MenuItem setNumericShortcut(char numericChar) {
        this.shortcutNumericChar = numericChar;
        this.menu.onItemsChanged(false);
        return this;
    }

    @Override
    public char getNumericShortcut() {
        return this.shortcutNumericChar;
    }

    @Override
    public MenuItem setAlphabeticShortcut(char alphaChar) {
        this.shortcutAlphabeticChar = Character.toLowerCase(alphaChar);
        this.menu.onItemsChanged(false);
        return this;
    }

    @Override
    public char getAlphabeticShortcut() {
        return this.shortcutAlphabeticChar;
    }

    @Override
    public MenuItem setCheckable(boolean checkable) {
        this.setFlag(1, checkable);
        return this;
    }

    @Override
    public boolean isCheckable() {
        return (this.menuFlags & 1) == 1;
    }

    /** An exclusive item unchecks the others of its group. */
    @Override
    public MenuItem setChecked(boolean checked) {
        // Runs only when checking an exclusive item; unchecking one leaves the rest of its group
        // alone.
        if ((this.menuFlags & 4) != 0 && checked) {
            for (Object other : this.menu.items) {
                MenuData item = (MenuData) other;
                if (item.group == this.group && (item.menuFlags & 4) != 0 && item.isCheckable()) {
                    // Clears bit 2 directly, without setFlag, so these changes send no notice of
                    // their own; a checkable item is cleared here too, so the setFlag below sees a
                    // change and notifies once.
                    item.menuFlags &= ~2;
                }
            }
        }
        this.setFlag(2, checked);
        return this;
    }

    @Override
    public boolean isChecked() {
        return (this.menuFlags & 2) == 2;
    }

    @Override
    public MenuItem setVisible(boolean visible) {
        // Visibility is kept inverted in bit 8, so the default flags leave an item visible.
        this.setFlag(8, !visible);
        return this;
    }

    @Override
    public boolean isVisible() {
        return (this.menuFlags & 8) == 0;
    }

    @Override
    public MenuItem setEnabled(boolean enabled) {
        this.setFlag(16, enabled);
        return this;
    }

    @Override
    public boolean isEnabled() {
        return (this.menuFlags & 16) != 0;
    }

    @Override
    public boolean hasSubMenu() {
        return this.subMenu != null;
    }

    @Override
    public SubMenu getSubMenu() {
        return this.subMenu;
    }

    @Override
    public MenuItem setOnMenuItemClickListener(MenuItem.OnMenuItemClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    @Override
    public ContextMenu.ContextMenuInfo getMenuInfo() {
        return null;
    }

    @Override
    public void setShowAsAction(int actionEnum) {
        this.showAsAction = actionEnum;
        this.menu.onItemsChanged(false);
    }

    @Override
    public MenuItem setShowAsActionFlags(int actionEnum) {
        this.setShowAsAction(actionEnum);
        return this;
    }

    @Override
    public MenuItem setActionView(View view) {
        this.actionView = view;
        // Gives a view without an id the item's id, only when that id is positive.
        if (view != null && view.getId() == View.NO_ID && this.id > 0) {
            view.setId(this.id);
        }
        this.menu.onItemsChanged(false);
        return this;
    }

    @Override
    public MenuItem setActionView(int resId) {
        // Inflates with no parent view, so the view arrives without parent layout parameters.
        return this.setActionView(LayoutInflater.from(this.menu.context).inflate(resId, null, false));
    }

    @Override
    public View getActionView() {
        if (this.actionView != null) {
            return this.actionView;
        }
        // Asks the provider only while no view is cached; setActionProvider clears the cache so a
        // new provider is asked again.
        if (this.actionProvider != null) {
            this.actionView = this.actionProvider.onCreateActionView(this);
        }
        return this.actionView;
    }

    @Override
    public MenuItem setActionProvider(ActionProvider actionProvider) {
        this.actionProvider = actionProvider;
        // Drops the cached view so the next getActionView builds one from the new provider.
        this.actionView = null;
        this.menu.onItemsChanged(false);
        return this;
    }

    @Override
    public ActionProvider getActionProvider() {
        return this.actionProvider;
    }

    @Override
    public boolean expandActionView() {
        // May create the view from the provider here; then the expand listener can veto before the
        // menu expands it.
        if ((this.showAsAction & 8) == 0 || this.getActionView() == null) {
            return false;
        }
        if (this.actionExpandListener != null && !this.actionExpandListener.onMenuItemActionExpand(this)) {
            return false;
        }
        return this.menu.expandItemActionView(this);
    }

    @Override
    public boolean collapseActionView() {
        if ((this.showAsAction & 8) == 0) {
            return false;
        }
        // With no view ever made there is nothing to collapse, so it reports success without
        // asking the listener or the menu.
        if (this.actionView == null) {
            return true;
        }
        if (this.actionExpandListener != null && !this.actionExpandListener.onMenuItemActionCollapse(this)) {
            return false;
        }
        return this.menu.collapseItemActionView(this);
    }

    @Override
    public boolean isActionViewExpanded() {
        return this.actionViewExpanded;
    }

    @Override
    public MenuItem setOnActionExpandListener(MenuItem.OnActionExpandListener listener) {
        this.actionExpandListener = listener;
        return this;
    }

    @Override
    public String toString() {
        // Returns null, not an empty string, for an item without a title.
        return this.title != null ? this.title.toString() : null;
    }
}
