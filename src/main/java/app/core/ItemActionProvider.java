package app.core;

/**
 * Base of the compat action providers, which give a menu item its action view and submenu.
 */
public abstract class ItemActionProvider {
}
