/*
 * Callbacks receiving a menu builder with either hover data or a selected item.
 */
package app.core;

import android.view.MenuItem;

public interface HoverListener {
    void onMenuChanged(MenuBuilder menuBuilder, MenuData hover);

    void onMenuItemSelected2(MenuBuilder menuBuilder, MenuItem item);
}
