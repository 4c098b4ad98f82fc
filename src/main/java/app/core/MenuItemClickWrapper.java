/*
 * Forwards menu clicks to a wrapped listener after itemMapper maps the clicked item, and returns
 * the listener's result unchanged.
 */
package app.core;

import android.view.MenuItem;

public final class MenuItemClickWrapper implements MenuItem.OnMenuItemClickListener {
    public final ItemMapper itemMapper;
    public final MenuItem.OnMenuItemClickListener listener;

    public MenuItemClickWrapper(ItemMapper itemMapper, MenuItem.OnMenuItemClickListener listener) {
        this.itemMapper = itemMapper;
        this.listener = listener;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        MenuItem proxyItem = itemMapper.map(item);
        return listener.onMenuItemClick(proxyItem);
    }
}
