/*
 * Supplies a list view with a menu's non-action items while hiding its expanded item. refreshIndex
 * finds that item in mNonActionItems and stores its slot in skipIndex. getCount then reports one
 * entry fewer, and getItem shifts positions past the gap. getView reuses or inflates a row and
 * binds the shifted item to it.
 */
package app.core;

import androidx.appcompat.view.menu.ListMenuItemView;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pokejia.client.R;

import java.util.ArrayList;

public final class MenuAdapter2 extends BaseAdapter {
	
    /**
     * The menu is read through this presenter on every call and is never cached, so list changes
     * show up at the next lookup.
     */
    public final ExpandedMenuPresenter host; 
    /**
     * Index in mNonActionItems of the item hidden from the list, or -1 when nothing is hidden.
     */
    public int skipIndex = -1;
	
	public MenuAdapter2(ExpandedMenuPresenter menu) {
		this.host = menu;
		// The gap is worked out up front, so counts and lookups are correct before the first
		// notifyDataSetChanged.
		refreshIndex();
	}
	
    @Override public final long getItemId(int position) { return position; }	
    @Override public final MenuData getItem(int position) {
        MenuBuilder menu = host.menu;
        menu.flagActionItems();
        ArrayList<MenuData> items = menu.mNonActionItems;
        int offset = skipIndex;
        // For example, with items A,B,C,D and skipIndex 2, positions 0,1,2 map to A,B,D.
        if (offset >= 0 && position >= offset) {
            position = position + 1;
        }
        return items.get(position);
    }	
    @Override public final int getCount() {
        MenuBuilder menu = host.menu;
        menu.flagActionItems();
        ArrayList<MenuData> items = menu.mNonActionItems;
        int count = items.size();
        if (skipIndex < 0) {
            return count;
        }
        // With four items and one hidden, the list reports 3.
        return count - 1;
    }	

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.host.inflater.inflate(
            	R.layout.abc_list_menu_item_layout, parent, false);
        }
        // Assumes the inflated layout's root is a ListMenuItemView; any other root throws
        // ClassCastException.
        ListMenuItemView itemView = (ListMenuItemView) convertView;
        MenuData item = getItem(position);
        itemView.bind(item);
        return convertView;
    }	

	public final void refreshIndex() {
        MenuBuilder menu = host.menu;
        MenuData target = menu.mExpandedItem;
        if (target != null) {
            menu.flagActionItems();
            ArrayList<MenuData> items = menu.mNonActionItems;
            int size = items.size();
            for (int i = 0; i < size; i++) {
                // Items are compared by reference, and the first matching slot becomes the gap.
                if (items.get(i) == target) {
                    skipIndex = i;
                    return;
                }
            }
        }
        // This is reached when there is no expanded item or it is not a non-action item, so
        // nothing is hidden.
        skipIndex = -1;
	}

	@Override
	public final void notifyDataSetChanged() {
		// The gap is recomputed before observers are notified, so their getCount calls already see
		// the new size.
		refreshIndex();
		super.notifyDataSetChanged();
	}
}
