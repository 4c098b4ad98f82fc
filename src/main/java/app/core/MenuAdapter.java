package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

/**
 * The rows of a popup menu: the menu's visible items that are not action buttons, each in a row
 * inflated from itemLayoutRes.
 */
public final class MenuAdapter extends BaseAdapter {
    public final MenuBuilder adapterMenu;
    public final LayoutInflater inflater;
    /** When set, rows leave room for icons even for items without one. */
    public boolean showIcons;
    public final int itemLayoutRes;

    public MenuAdapter(MenuBuilder menu, LayoutInflater inflater, boolean showIcons, int itemLayoutRes) {
        this.adapterMenu = menu;
        this.inflater = inflater;
        this.showIcons = showIcons;
        this.itemLayoutRes = itemLayoutRes;
    }

    @Override
    public int getCount() {
        adapterMenu.flagActionItems();
        return adapterMenu.mNonActionItems.size();
    }

    @Override
    public MenuData getItem(int position) {
        adapterMenu.flagActionItems();
        return (MenuData) adapterMenu.mNonActionItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(itemLayoutRes, parent, false);
        }
        ListMenuItemView itemView = (ListMenuItemView) convertView;
        itemView.forceShowIcon = showIcons;
        itemView.bind(getItem(position));
        return convertView;
    }
}
