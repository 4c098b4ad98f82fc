/*
 * Keeps a menu's items in a list ordered by category order, and a list of weak references to the
 * presenters that show them. Adding or removing items and changing the header call onItemsChanged,
 * which asks each live presenter to update its view. Any pass over the presenters drops references
 * that have cleared. beginDispatch and endDispatch nest through a counter: a change noted while
 * the counter is above zero is delivered once, as a structural change, when the last endDispatch
 * brings it back to zero. Item actions and shortcuts go through performItemAction, which may close
 * the menu by telling every presenter.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A menu's items, kept in order, and the presenters that show them. Changes reach the presenters
 * at once unless dispatching is held back between beginDispatch and endDispatch.
 */
public class MenuBuilder implements Menu {
    /**
     * Resolves title strings and icons from resources, and reaches the package manager for intent
     * options.
     */
    public final Context context;
    /**
     * Items in display order; addInternal keeps them sorted by categoryOrder, and items with equal
     * orders stay in insertion order.
     */
    public final ArrayList items = new ArrayList();
    /** The visible items not shown as action buttons, rebuilt by flagActionItems. */
    public final ArrayList mNonActionItems = new ArrayList();
    /** The item whose action view is expanded, or null. */
    public MenuData mExpandedItem;
    public MenuCallback callback;
    public CharSequence headerTitle;
    public Drawable headerIcon;
    public View headerView;
    /** Set while the menu's host prepares it. */
    public boolean preparing;
    /**
     * Holds presenters only weakly, so the caller must keep a presenter alive. The copy-on-write
     * list lets the loops remove cleared references while they iterate over a snapshot.
     */
    public final CopyOnWriteArrayList presenters = new CopyOnWriteArrayList();
    /**
     * Chooses the shortcut findItemForShortcut compares: the alphabetic one when true, the numeric
     * one otherwise.
     */
    public boolean qwertyMode;
    public boolean shortcutsVisible = true;
    public boolean groupDividerEnabled;
    /**
     * Guards close against re-entry while presenters are being told.
     */
    public boolean closing;
    public boolean subMenuActive;
    /**
     * Nesting depth of beginDispatch calls; updates reach presenters only while it is zero.
     */
    public int dispatchHolds;
    /**
     * Set when onItemsChanged runs during a hold, so the final endDispatch sends a single update.
     */
    public boolean changedWhileHeld;
    /** How items show in an action bar unless they say otherwise: 1 shows them when there is room. */
    public int displayMode;

    public MenuBuilder(Context context) {
        this.context = context;
    }

    /**
     * The reference is added before initForMenu runs, so the presenter is already registered while
     * it sets itself up for this menu.
     */
    public void addMenuPresenter(MenuPresenter presenter, Context context) {
        this.presenters.add(new WeakReference(presenter));
        presenter.initForMenu(context, this);
    }

    /** The top menu; a sub-menu answers with its parent's. */
    public MenuBuilder getParentMenu() {
        return this;
    }

    public final void setSubMenuActive(boolean active) {
        this.subMenuActive = active;
    }

    public final void setClosing(boolean closing) {
        this.closing = closing;
    }

    public boolean dispatchMenuItemSelected(MenuBuilder menu, MenuItem item) {
        // Without a callback nothing handles the selection and the result is false.
        return this.callback != null && this.callback.onMenuItemSelected(menu, item);
    }

    /** Key under which expanded action views keep their state; none by default. */
    public String getActionViewStatesKey() {
        return "android:menu:actionviewstates";
    }

    /** Asks the presenters, in turn, to expand the item's action view. */
    public boolean expandItemActionView(MenuData item) {
        // Dispatch is held so that changes presenters make while expanding arrive as one update
        // after the loop.
        boolean expanded = false;
        this.beginDispatch();
        for (Object ref : this.presenters) {
            MenuPresenter presenter = (MenuPresenter) ((WeakReference) ref).get();
            if (presenter == null) {
                this.presenters.remove(ref);
            } else if ((expanded = presenter.expandItemActionView(item))) {
                break;
            }
        }
        this.endDispatch();
        if (expanded) {
            // Recorded so that collapseItemActionView and clear know which item is expanded.
            this.mExpandedItem = item;
        }
        return expanded;
    }

    public boolean collapseItemActionView(MenuData item) {
        // Only the item recorded as expanded can be collapsed; any other item, or a menu without
        // presenters, gives false and no presenter is asked.
        if (this.presenters.isEmpty() || this.mExpandedItem != item) {
            return false;
        }
        boolean collapsed = false;
        this.beginDispatch();
        for (Object ref : this.presenters) {
            MenuPresenter presenter = (MenuPresenter) ((WeakReference) ref).get();
            if (presenter == null) {
                this.presenters.remove(ref);
            } else if ((collapsed = presenter.collapseItemActionView(item))) {
                break;
            }
        }
        this.endDispatch();
        if (collapsed) {
            // Cleared only when a presenter actually collapsed the view; otherwise the item stays
            // recorded as expanded.
            this.mExpandedItem = null;
        }
        return collapsed;
    }

    /** Sets the header from a title or icon resource, a title or icon, or a custom view. */
    public final void setHeaderInternal(int titleRes, CharSequence title, int iconRes, Drawable icon, View view) {
        // A custom view replaces the title and icon, which are both set to null.
        if (view != null) {
            this.headerView = view;
            this.headerTitle = null;
            this.headerIcon = null;
        } else {
            // A resource id above zero wins over a direct title, and with neither the old title
            // stays: titleRes 0 and a null title leave headerTitle unchanged. The icon follows the
            // same rule.
            if (titleRes > 0) {
                this.headerTitle = this.context.getText(titleRes);
            } else if (title != null) {
                this.headerTitle = title;
            }
            if (iconRes > 0) {
                this.headerIcon = this.context.getDrawable(iconRes);
            } else if (icon != null) {
                this.headerIcon = icon;
            }
            // Setting the header from a title or icon always drops an earlier custom view.
            this.headerView = null;
        }
        this.onItemsChanged(false);
    }

    public void clearHeader() {
        this.headerIcon = null;
        this.headerTitle = null;
        this.headerView = null;
        this.onItemsChanged(false);
    }

    /** Tells the presenters the items changed, or notes it while dispatching is held back. */
    public final void onItemsChanged(boolean structureChanged) {
        // During a hold only the flag is set; the structureChanged value is not kept, and
        // endDispatch later passes true.
        if (this.dispatchHolds > 0) {
            this.changedWhileHeld = true;
            return;
        }
        for (Object ref : this.presenters) {
            MenuPresenter presenter = (MenuPresenter) ((WeakReference) ref).get();
            if (presenter == null) {
                // Cleared references are pruned here; removing from the copy-on-write list does
                // not disturb the snapshot being iterated.
                this.presenters.remove(ref);
            } else {
                presenter.updateMenuView();
            }
        }
    }

    public final void beginDispatch() {
        // Only the outermost begin clears the flag, so a change noted under an outer hold survives
        // an inner one. Begin, change, begin: the second begin sees count 1 and leaves the flag
        // set.
        if (this.dispatchHolds++ == 0) {
            this.changedWhileHeld = false;
        }
    }

    public final void endDispatch() {
        // Must pair with beginDispatch; only the call that brings the count to zero delivers a
        // noted change. Two begins then two ends: the first end leaves 1, the second reaches 0 and
        // calls onItemsChanged(true).
        if (--this.dispatchHolds == 0 && this.changedWhileHeld) {
            // Cleared before the call so the update goes out once.
            this.changedWhileHeld = false;
            this.onItemsChanged(true);
        }
    }

    /** Rebuilds mNonActionItems: the visible items not shown as action buttons. */
    public final void flagActionItems() {
        // Cleared and refilled on each call, so MenuAdapter's getCount and getItem see visibility
        // as of that call.
        this.mNonActionItems.clear();
        for (Object item : this.items) {
            MenuData data = (MenuData) item;
            if (data.isVisible() && !data.isActionButton()) {
                this.mNonActionItems.add(data);
            }
        }
    }

    /**
     * Runs an enabled item, or opens its sub-menu through the presenter; the menu closes unless the
     * sub-menu stays open or flag 1 asks to keep it.
     */
    public final boolean performItemAction(MenuItem item, MenuPresenter presenter, int flags) {
        MenuData data = (MenuData) item;
        // A null item, such as a failed findItem lookup, or a disabled item does nothing and gives
        // false.
        if (data == null || !data.isEnabled()) {
            return false;
        }
        // invoke runs first, even for an item that has a sub-menu.
        boolean invoked = data.invoke();
        if (data.hasSubMenu()) {
            if (presenter != null) {
                // The presenter may open the sub-menu; when neither the item nor the presenter
                // handled it, the menu closes.
                invoked |= presenter.onSubMenuSelected(data.subMenu);
            }
            if (!invoked) {
                this.close(true);
            }
        } else if ((flags & 1) == 0) {
            // Without bit 1 in flags the menu closes after a plain item, whether or not invoke
            // handled it.
            this.close(true);
        }
        return invoked;
    }

    public final void close(boolean allMenusAreClosing) {
        // A presenter that calls close while being told returns here at once, so each presenter is
        // told once per close.
        if (this.closing) {
            return;
        }
        this.closing = true;
        for (Object ref : this.presenters) {
            MenuPresenter presenter = (MenuPresenter) ((WeakReference) ref).get();
            if (presenter == null) {
                this.presenters.remove(ref);
            } else {
                presenter.onMenuChanged(this, allMenusAreClosing);
            }
        }
        // Reset after the loop so the menu can close again later.
        this.closing = false;
    }

    public MenuData findItemForShortcut(int keyCode, KeyEvent event) {
        // Only the key's character is lowercased; the item's shortcut is compared as stored.
        char typed = Character.toLowerCase((char) event.getUnicodeChar());
        char number = event.getNumber();
        for (Object item : this.items) {
            MenuData candidate = (MenuData) item;
            char shortcut = this.qwertyMode ? candidate.shortcutAlphabeticChar : candidate.shortcutNumericChar;
            // Items without a shortcut have char 0 and never match. In qwerty mode a backspace
            // shortcut also matches the delete key. The first enabled match in item order wins,
            // and sub-menu items are not searched.
            if (shortcut != 0 && candidate.isEnabled()
                    && (shortcut == typed || shortcut == number || (this.qwertyMode && shortcut == '\b' && keyCode == KeyEvent.KEYCODE_DEL))) {
                return candidate;
            }
        }
        return null;
    }

    public boolean isQwertyMode() {
        return this.qwertyMode;
    }

    @Override
    public void setQwertyMode(boolean isQwerty) {
        this.qwertyMode = isQwerty;
        this.onItemsChanged(false);
    }

    public boolean isShortcutsVisible() {
        return this.shortcutsVisible;
    }

    @Override
    public void setGroupDividerEnabled(boolean enabled) {
        this.groupDividerEnabled = enabled;
    }

    public boolean isGroupDividerEnabled() {
        return this.groupDividerEnabled;
    }

    private MenuData addInternal(int group, int id, int categoryOrder, CharSequence title) {
        // The last argument is the list size before insertion, the item's position in add order.
        MenuData item = new MenuData(this, group, id, categoryOrder, this.items.size(), title);
        int index = this.items.size();
        // Walks back from the end past items with a greater category order, so the new item goes
        // after every item with an equal or lower order. Orders [0,0,2] and a new 1: index moves
        // from 3 to 2, giving [0,0,1,2].
        while (index > 0 && ((MenuData) this.items.get(index - 1)).categoryOrder > categoryOrder) {
            index--;
        }
        this.items.add(index, item);
        this.onItemsChanged(true);
        return item;
    }

    @Override
    public MenuItem add(CharSequence title) {
        return this.addInternal(0, 0, 0, title);
    }

    @Override
    public MenuItem add(int titleRes) {
        return this.addInternal(0, 0, 0, this.context.getString(titleRes));
    }

    @Override
    public MenuItem add(int groupId, int itemId, int order, CharSequence title) {
        return this.addInternal(groupId, itemId, order, title);
    }

    @Override
    public MenuItem add(int groupId, int itemId, int order, int titleRes) {
        return this.addInternal(groupId, itemId, order, this.context.getString(titleRes));
    }

    @Override
    public SubMenu addSubMenu(CharSequence title) {
        return this.addSubMenu(0, 0, 0, title);
    }

    @Override
    public SubMenu addSubMenu(int titleRes) {
        return this.addSubMenu(0, 0, 0, this.context.getString(titleRes));
    }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) {
        MenuData item = this.addInternal(groupId, itemId, order, title);
        // The sub-menu wraps the new item and is attached to it, so hasSubMenu and findItem reach
        // its items.
        SubMenuWrapper subMenu = new SubMenuWrapper(this.context, this, item);
        item.subMenu = subMenu;
        return subMenu;
    }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, int titleRes) {
        return this.addSubMenu(groupId, itemId, order, this.context.getString(titleRes));
    }

    /** Adds one item per activity that can handle the intent, as the platform menu does. */
    @Override
    public int addIntentOptions(int groupId, int itemId, int order, ComponentName caller, Intent[] specifics, Intent intent, int flags, MenuItem[] outSpecificItems) {
        java.util.List infos = this.context.getPackageManager().queryIntentActivityOptions(caller, specifics, intent, 0);
        // Unless appending, the group's old items go first, so repeated calls replace the group's
        // items rather than adding to them.
        if ((flags & Menu.FLAG_APPEND_TO_GROUP) == 0) {
            this.removeGroup(groupId);
        }
        for (int i = 0; i < infos.size(); i++) {
            android.content.pm.ResolveInfo info = (android.content.pm.ResolveInfo) infos.get(i);
            // A specificIndex below zero means the match came from the general intent; otherwise
            // the matching specific intent is copied.
            Intent target = new Intent(info.specificIndex < 0 ? intent : specifics[info.specificIndex]);
            target.setComponent(new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name));
            MenuItem item = this.add(groupId, itemId, order, info.loadLabel(this.context.getPackageManager()))
                    .setIcon(info.loadIcon(this.context.getPackageManager())).setIntent(target);
            // Only matches from specifics are reported back, in the slot of the specific intent
            // that found them.
            if (outSpecificItems != null && info.specificIndex >= 0) {
                outSpecificItems[info.specificIndex] = item;
            }
        }
        return infos.size();
    }

    @Override
    public void removeItem(int id) {
        // Removes only the first item with the id and does not search sub-menus; an unknown id
        // changes nothing and sends no update.
        for (int i = 0; i < this.items.size(); i++) {
            if (((MenuData) this.items.get(i)).id == id) {
                this.items.remove(i);
                this.onItemsChanged(true);
                return;
            }
        }
    }

    @Override
    public void removeGroup(int groupId) {
        boolean removed = false;
        // Walks backward so that removing an item does not shift the indexes still to be checked.
        for (int i = this.items.size() - 1; i >= 0; i--) {
            if (((MenuData) this.items.get(i)).group == groupId) {
                this.items.remove(i);
                removed = true;
            }
        }
        // Presenters are told only if an item was removed; an unknown group sends no update.
        if (removed) {
            this.onItemsChanged(true);
        }
    }

    @Override
    public void clear() {
        if (this.mExpandedItem != null) {
            this.collapseItemActionView(this.mExpandedItem);
        }
        this.items.clear();
        this.onItemsChanged(true);
    }

    @Override
    public void setGroupCheckable(int group, boolean checkable, boolean exclusive) {
        for (Object item : this.items) {
            MenuData data = (MenuData) item;
            if (data.group == group) {
                // Bit 4 of menuFlags records exclusivity; it is cleared, then set again only for
                // an exclusive group, and the other bits are kept.
                data.menuFlags = (data.menuFlags & ~4) | (exclusive ? 4 : 0);
                data.setCheckable(checkable);
            }
        }
    }

    @Override
    public void setGroupVisible(int group, boolean visible) {
        for (Object item : this.items) {
            MenuData data = (MenuData) item;
            if (data.group == group) {
                data.setVisible(visible);
            }
        }
    }

    @Override
    public void setGroupEnabled(int group, boolean enabled) {
        for (Object item : this.items) {
            MenuData data = (MenuData) item;
            if (data.group == group) {
                data.setEnabled(enabled);
            }
        }
    }

    @Override
    public boolean hasVisibleItems() {
        // True as soon as one top-level item is visible; sub-menu contents are not checked.
        for (Object item : this.items) {
            if (((MenuData) item).isVisible()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public MenuItem findItem(int id) {
        // Each item is checked before its sub-menu, so an id inside a sub-menu is found only if no
        // earlier top-level item has it.
        for (Object item : this.items) {
            MenuData data = (MenuData) item;
            if (data.id == id) {
                return data;
            }
            if (data.hasSubMenu()) {
                MenuItem found = data.subMenu.findItem(id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public int size() {
        return this.items.size();
    }

    @Override
    public MenuItem getItem(int index) {
        // The index counts in display order, so an item's position shifts when an item with a
        // lower category order is added.
        return (MenuItem) this.items.get(index);
    }

    @Override
    public void close() {
        this.close(true);
    }

    @Override
    public boolean performShortcut(int keyCode, KeyEvent event, int flags) {
        MenuData item = this.findItemForShortcut(keyCode, event);
        // No matching item, or a disabled one, gives false.
        boolean handled = item != null && this.performItemAction(item, null, flags);
        // FLAG_ALWAYS_PERFORM_CLOSE closes the menu even when no item matched.
        if ((flags & Menu.FLAG_ALWAYS_PERFORM_CLOSE) != 0) {
            this.close(true);
        }
        return handled;
    }

    @Override
    public boolean isShortcutKey(int keyCode, KeyEvent event) {
        return this.findItemForShortcut(keyCode, event) != null;
    }

    @Override
    public boolean performIdentifierAction(int id, int flags) {
        // An unknown id makes findItem return null, which performItemAction turns into false.
        return this.performItemAction(this.findItem(id), null, flags);
    }
}
