/*
 * Two callbacks for a menu: item selection, with a boolean result, and closing.
 */
package app.core;

import android.view.MenuItem;

public abstract interface MenuCallback
{
    public abstract boolean onMenuItemSelected(MenuBuilder menubuilder, MenuItem menuitem);

    public abstract void onMenuClosed(MenuBuilder menubuilder);
}
