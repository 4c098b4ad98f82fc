package app.core;

import android.view.MenuItem;

/**
 * A menu item with the compat extras: an action provider of the compat kind, and content
 * descriptions and tooltips set the compat way.
 */
public interface ExtendedMenuItem extends MenuItem {
    ItemActionProvider getActionItem();

    ExtendedMenuItem setSubMenuHost(ItemActionProvider provider);

    ExtendedMenuItem setContentDescriptionCompat(CharSequence contentDescription);

    ExtendedMenuItem setTooltipTextCompat(CharSequence tooltipText);
}
