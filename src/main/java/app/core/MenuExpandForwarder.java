/*
 * Forwards expand and collapse events to a wrapped listener, passing each item through the
 * ItemMapper first so the delegate receives the mapped item, and returns the delegate's result
 * unchanged.
 */
package app.core;

import android.view.MenuItem;

public final class MenuExpandForwarder implements MenuItem.OnActionExpandListener {
    public final ItemMapper itemMapper;
    public final MenuItem.OnActionExpandListener delegate;

    public MenuExpandForwarder(ItemMapper mi, MenuItem.OnActionExpandListener delegate) {
        this.itemMapper = mi;
        this.delegate = delegate;
    }

    @Override
    public final boolean onMenuItemActionCollapse(MenuItem item) {
        item = itemMapper.map(item);
        return delegate.onMenuItemActionCollapse(item);
    }

    @Override
    public final boolean onMenuItemActionExpand(MenuItem item) {
        item = itemMapper.map(item);
        return delegate.onMenuItemActionExpand(item);
    }
}
