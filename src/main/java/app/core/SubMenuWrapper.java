/*
 * Submenu that is itself a MenuBuilder, tied to one parent menu and to the menu item that opens
 * it. Settings and queries such as qwerty mode, shortcut visibility, group dividers and
 * action-view expansion are forwarded to the parent, so the submenu follows the parent's state.
 * Item selection goes to this menu's own handling first and then to the parent. Icon setters
 * change the owning item. Header setters go through setHeaderInternal, each supplying one of
 * title, icon or view.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

public final class SubMenuWrapper extends MenuBuilder implements SubMenu {
	public final MenuData menuItem;
	public final MenuBuilder parentMenu;

	public SubMenuWrapper(Context context, MenuBuilder parentMenu, MenuData subMenuItem) {
		super(context);
		this.parentMenu = parentMenu;
		menuItem = subMenuItem;
	}

	@Override
	public final void setQwertyMode(boolean isQwerty) {
		parentMenu.setQwertyMode(isQwerty);
	}

	@Override
	public final boolean isShortcutsVisible() {
		return parentMenu.isShortcutsVisible();
	}

	@Override
	public final MenuBuilder getParentMenu() {
		// Returns the parent's own parent rather than parentMenu itself.
		return parentMenu.getParentMenu();
	}

	@Override
	public final MenuItem getItem() {
		return menuItem;
	}

	@Override
	public final void setGroupDividerEnabled(boolean groupDividerEnabled) {
		parentMenu.setGroupDividerEnabled(groupDividerEnabled);
	}

	@Override
	public final boolean isGroupDividerEnabled() {
		return parentMenu.isGroupDividerEnabled();
	}

	@Override
	public final boolean dispatchMenuItemSelected(MenuBuilder receiver, MenuItem details) {
		// Short-circuit: the parent is asked only when this menu's own dispatch returns false.
		return super.dispatchMenuItemSelected(receiver, details) || parentMenu.dispatchMenuItemSelected(receiver, details);
	}

	@Override
	public final String getActionViewStatesKey() {
		// With no menu item or a zero id, no key is produced and null is returned.
		final int coreRes = menuItem != null ? menuItem.actionViewStatesId : 0;
		if (coreRes == 0)
			return null;
		return ViewUtils3.concatWithInt("android:menu:actionviewstates:", coreRes);
	}

	@Override
	public final boolean expandItemActionView(MenuData item) {
		return parentMenu.expandItemActionView(item);
	}

	@Override
	public final boolean collapseItemActionView(MenuData item) {
		return parentMenu.collapseItemActionView(item);
	}

	@Override
	public final boolean isQwertyMode() {
		return parentMenu.isQwertyMode();
	}

	@Override
	public final SubMenu setIcon(Drawable icon) {
		// Changes the icon on the item that opens this submenu, not the header icon.
		menuItem.setIcon(icon);
		return this;
	}

	@Override
	public final SubMenu setIcon(int iconRes) {
		menuItem.setIcon(iconRes);
		return this;
	}

	@Override
	public final SubMenu setHeaderIcon(Drawable icon) {
		// Only the icon argument is given; the title resource, title, icon resource and view are
		// passed as 0 or null.
		setHeaderInternal(0, null, 0, icon, null);
		return this;
	}

	@Override
	public final SubMenu setHeaderIcon(int iconRes) {
		setHeaderInternal(0, null, iconRes, null, null);
		return this;
	}

	@Override
	public final SubMenu setHeaderTitle(CharSequence title) {
		setHeaderInternal(0, title, 0, null, null);
		return this;
	}

	@Override
	public final SubMenu setHeaderTitle(int titleRes) {
		setHeaderInternal(titleRes, null, 0, null, null);
		return this;
	}

	@Override
	public final SubMenu setHeaderView(View view) {
		setHeaderInternal(0, null, 0, null, view);
		return this;
	}
}
