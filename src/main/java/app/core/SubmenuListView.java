/*
 * Lists submenu items, reports hover changes to an optional listener and maps two direction keys
 * to opening or closing submenus. Hover handling turns the pointer position into an adapter item,
 * skipping any header rows, and reports the old item before the new one. The open and close keys
 * are fixed at construction from the layout direction, so that stepping into a submenu always uses
 * the key pointing towards it.
 */
package app.core;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;


/**
 * A ListView class with custom key event handling, to be used in submenus
 * where additional keys may be used to navigate between menu levels.
 */
public final class SubmenuListView extends PopupListView {

    /**
     * While null, hover events are passed on without any item tracking.
     */
    public HoverListener hoverListener;
    /**
     * The item last reported as hovered, compared by reference to detect changes.
     */
    public MenuData hoveredItem;
    public final int submenuOpenKey;
    public final int submenuCloseKey;

    /**
     * The layout direction is read only here, so a later direction change leaves the keys as they
     * were.
     */
    public SubmenuListView(Context context, boolean hoverEnabled) {
        super(context, hoverEnabled);
        if (context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            // In RTL, the submenu is on the left so the opening key is left
            submenuOpenKey = KeyEvent.KEYCODE_DPAD_LEFT;
            submenuCloseKey = KeyEvent.KEYCODE_DPAD_RIGHT;
        } else {
            // Left-to-right uses the mirror-image pair.
            submenuOpenKey = KeyEvent.KEYCODE_DPAD_RIGHT;
            submenuCloseKey = KeyEvent.KEYCODE_DPAD_LEFT;
        }
    }

    @Override
    public final boolean onHoverEvent(MotionEvent event) {
        HoverListener listener = this.hoverListener;
        if (listener != null) {
            MenuAdapter adapter;
            ListAdapter listAdapter = getAdapter();
            int headersCount;
            // Header rows shift list positions: with one header, list position 3 maps to adapter
            // item 2.
            if (listAdapter instanceof HeaderViewListAdapter) {
                HeaderViewListAdapter headerAdapter = (HeaderViewListAdapter) listAdapter;
                headersCount = headerAdapter.getHeadersCount();
                adapter = (MenuAdapter) headerAdapter.getWrappedAdapter();
            } else {
                adapter = (MenuAdapter) listAdapter;
                headersCount = 0;
            }

            MenuData hoveredItem = null;
            // On hover exit no item is found, so the previously hovered item still gets its leave
            // callback.
            if (event.getAction() != MotionEvent.ACTION_HOVER_EXIT) {
                int position = pointToPosition((int) event.getX(), (int) event.getY());
                if (position != INVALID_POSITION) {
                    position -= headersCount;

                    // Header rows and positions past the adapter's count yield no item.
                    if (position >= 0 && position < adapter.getCount()) {
                        hoveredItem = adapter.getItem(position);
                    }
                }
            }

            MenuData oldHoveredItem = this.hoveredItem;
            // The listener hears nothing while the pointer stays on one item; on a change the old
            // item is reported first, then the new one.
            if (oldHoveredItem != hoveredItem) {
                MenuBuilder menu = adapter.adapterMenu;

                if (oldHoveredItem != null) {
                    listener.onMenuItemSelected2(menu, oldHoveredItem);
                }

                this.hoveredItem = hoveredItem;

                if (hoveredItem != null) {
                    listener.onMenuChanged(menu, hoveredItem);
                }
            }
        }

        // The event always reaches the default handling, whether or not the listener ran.
        return super.onHoverEvent(event);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        ListMenuItemView listMenuItemView = (ListMenuItemView) getSelectedView();

        // The open key is consumed even when the item is disabled or has no submenu, so it never
        // falls through.
        if (listMenuItemView != null && keyCode == submenuOpenKey) {
            if (listMenuItemView.isEnabled() && listMenuItemView.getItemData().hasSubMenu()) {
                performItemClick(listMenuItemView, getSelectedItemPosition(), getSelectedItemId());
            }
            return true;
        } else if (listMenuItemView != null && keyCode == submenuCloseKey) {
            // Selection is cleared before this submenu closes.
            setSelection(INVALID_POSITION);
            ListAdapter listAdapter = getAdapter();
            MenuAdapter adapter;
            if (listAdapter instanceof HeaderViewListAdapter) {
                HeaderViewListAdapter headerAdapter = (HeaderViewListAdapter) listAdapter;
                adapter = (MenuAdapter) headerAdapter.getWrappedAdapter();
            } else {
                adapter = (MenuAdapter) listAdapter;
            }

            MenuBuilder menu = adapter.adapterMenu;
            menu.close(false);
            return true;
        }

        // Other keys, or any key when nothing is selected, go to default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Passing null turns hover reporting off.
     */
    public void setHoverListener(HoverListener hoverListener) {
        this.hoverListener = hoverListener;
    }

}
