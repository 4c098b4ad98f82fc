/*
 * Lets code that works with android.view.MenuItem drive a compat item: getters return the wrapped
 * item's current values, and setters forward and then return this wrapper. No item state is kept
 * here beyond the two final fields set at construction, so changes made through the compat item
 * directly show up through this wrapper too. Listener setters are the only calls that alter what
 * they forward.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import java.lang.reflect.Method;

/**
 * A platform MenuItem over a compat menu item: every call goes to the wrapped item, with the
 * click and expand listeners wrapped so they are handed this item.
 */
public final class ItemMapper implements MenuItem {
    public final Context context;
    public final ExtendedMenuItem wrappedItem;
    /** The wrapped item's setExclusiveCheckable, found on first use. */
    public Method setExclusiveCheckableMethod;

    /**
     * Neither argument is checked; a null wrappedItem surfaces as a NullPointerException at the
     * first forwarded call.
     */
    public ItemMapper(Context context, ExtendedMenuItem wrappedItem) {
        this.context = context;
        this.wrappedItem = wrappedItem;
    }

    @Override
    public int getItemId() {
        // Id, group and order are read live on each call, never copied at construction.
        return wrappedItem.getItemId();
    }

    @Override
    public int getGroupId() {
        return wrappedItem.getGroupId();
    }

    @Override
    public int getOrder() {
        return wrappedItem.getOrder();
    }

    /**
     * Setters return this wrapper rather than the wrapped item's own return value, so chained
     * calls keep using the platform type.
     */
    @Override
    public MenuItem setTitle(CharSequence a0) {
        wrappedItem.setTitle(a0);
        return this;
    }

    /**
     * The int form hands the resource id through unchanged; no string lookup happens in this
     * class.
     */
    @Override
    public MenuItem setTitle(int a0) {
        wrappedItem.setTitle(a0);
        return this;
    }

    @Override
    public CharSequence getTitle() {
        return wrappedItem.getTitle();
    }

    @Override
    public MenuItem setTitleCondensed(CharSequence a0) {
        wrappedItem.setTitleCondensed(a0);
        return this;
    }

    @Override
    public CharSequence getTitleCondensed() {
        return wrappedItem.getTitleCondensed();
    }

    @Override
    public MenuItem setIcon(Drawable a0) {
        wrappedItem.setIcon(a0);
        return this;
    }

    /**
     * As with the title, a resource id goes through as-is.
     */
    @Override
    public MenuItem setIcon(int a0) {
        wrappedItem.setIcon(a0);
        return this;
    }

    @Override
    public Drawable getIcon() {
        return wrappedItem.getIcon();
    }

    /**
     * Tint list and tint mode are stored only on the wrapped item; the getters below read them
     * back from it.
     */
    @Override
    public MenuItem setIconTintList(ColorStateList a0) {
        wrappedItem.setIconTintList(a0);
        return this;
    }

    @Override
    public ColorStateList getIconTintList() {
        return wrappedItem.getIconTintList();
    }

    @Override
    public MenuItem setIconTintMode(PorterDuff.Mode a0) {
        wrappedItem.setIconTintMode(a0);
        return this;
    }

    @Override
    public PorterDuff.Mode getIconTintMode() {
        return wrappedItem.getIconTintMode();
    }

    @Override
    public MenuItem setIntent(Intent a0) {
        wrappedItem.setIntent(a0);
        return this;
    }

    @Override
    public Intent getIntent() {
        return wrappedItem.getIntent();
    }

    @Override
    public MenuItem setShortcut(char a0, char a1) {
        wrappedItem.setShortcut(a0, a1);
        return this;
    }

    /**
     * The two ints are the modifier masks for the numeric and then the alphabetic shortcut, in
     * MenuItem's argument order.
     */
    @Override
    public MenuItem setShortcut(char a0, char a1, int a2, int a3) {
        wrappedItem.setShortcut(a0, a1, a2, a3);
        return this;
    }

    @Override
    public MenuItem setNumericShortcut(char a0) {
        wrappedItem.setNumericShortcut(a0);
        return this;
    }

    @Override
    public MenuItem setNumericShortcut(char a0, int a1) {
        wrappedItem.setNumericShortcut(a0, a1);
        return this;
    }

    @Override
    public char getNumericShortcut() {
        return wrappedItem.getNumericShortcut();
    }

    @Override
    public int getNumericModifiers() {
        return wrappedItem.getNumericModifiers();
    }

    @Override
    public MenuItem setAlphabeticShortcut(char a0) {
        wrappedItem.setAlphabeticShortcut(a0);
        return this;
    }

    @Override
    public MenuItem setAlphabeticShortcut(char a0, int a1) {
        wrappedItem.setAlphabeticShortcut(a0, a1);
        return this;
    }

    @Override
    public char getAlphabeticShortcut() {
        return wrappedItem.getAlphabeticShortcut();
    }

    @Override
    public int getAlphabeticModifiers() {
        return wrappedItem.getAlphabeticModifiers();
    }

    @Override
    public MenuItem setCheckable(boolean a0) {
        wrappedItem.setCheckable(a0);
        return this;
    }

    @Override
    public boolean isCheckable() {
        return wrappedItem.isCheckable();
    }

    /**
     * Checked state lives in the wrapped item, so isChecked sees changes made through either
     * object.
     */
    @Override
    public MenuItem setChecked(boolean a0) {
        wrappedItem.setChecked(a0);
        return this;
    }

    @Override
    public boolean isChecked() {
        return wrappedItem.isChecked();
    }

    @Override
    public MenuItem setVisible(boolean a0) {
        wrappedItem.setVisible(a0);
        return this;
    }

    @Override
    public boolean isVisible() {
        return wrappedItem.isVisible();
    }

    @Override
    public MenuItem setEnabled(boolean a0) {
        wrappedItem.setEnabled(a0);
        return this;
    }

    @Override
    public boolean isEnabled() {
        return wrappedItem.isEnabled();
    }

    @Override
    public boolean hasSubMenu() {
        return wrappedItem.hasSubMenu();
    }

    @Override
    public SubMenu getSubMenu() {
        // The submenu comes back as the wrapped item returns it; no wrapper is added here.
        return wrappedItem.getSubMenu();
    }

    /**
     * The item a wrapped listener is handed in place of the compat item it got: this wrapper, so
     * listeners see the platform item they were set on.
     */
    public MenuItem map(MenuItem item) {
        // Compares by identity, so only the exact wrapped instance becomes this wrapper; any other
        // item, including null or an equal but distinct object, comes back unchanged.
        return item == wrappedItem ? this : item;
    }

    @Override
    public MenuItem setOnMenuItemClickListener(MenuItem.OnMenuItemClickListener a0) {
        // A null listener is forwarded as null rather than wrapped; a non-null one is wrapped
        // together with this item before the compat item stores it.
        wrappedItem.setOnMenuItemClickListener(a0 != null ? new MenuItemClickWrapper(this, a0) : null);
        return this;
    }

    @Override
    public ContextMenu.ContextMenuInfo getMenuInfo() {
        return wrappedItem.getMenuInfo();
    }

    /**
     * MenuItem declares this method as void, so it cannot chain; setShowAsActionFlags below is the
     * chaining form of the same setting.
     */
    @Override
    public void setShowAsAction(int a0) {
        wrappedItem.setShowAsAction(a0);
    }

    @Override
    public MenuItem setShowAsActionFlags(int a0) {
        wrappedItem.setShowAsActionFlags(a0);
        return this;
    }

    @Override
    public MenuItem setActionView(View a0) {
        wrappedItem.setActionView(a0);
        return this;
    }

    @Override
    public MenuItem setActionView(int a0) {
        wrappedItem.setActionView(a0);
        return this;
    }

    @Override
    public View getActionView() {
        return wrappedItem.getActionView();
    }

    @Override
    public MenuItem setActionProvider(ActionProvider a0) {
        // The platform ActionProvider is handed to the compat item unchanged, and
        // getActionProvider returns whatever it holds.
        wrappedItem.setActionProvider(a0);
        return this;
    }

    @Override
    public ActionProvider getActionProvider() {
        return wrappedItem.getActionProvider();
    }

    @Override
    public boolean expandActionView() {
        // Expand, collapse and the expanded check all return the wrapped item's boolean directly.
        return wrappedItem.expandActionView();
    }

    @Override
    public boolean collapseActionView() {
        return wrappedItem.collapseActionView();
    }

    @Override
    public boolean isActionViewExpanded() {
        return wrappedItem.isActionViewExpanded();
    }

    @Override
    public MenuItem setOnActionExpandListener(MenuItem.OnActionExpandListener a0) {
        // Same rule as the click listener: null goes through as null, and anything else is wrapped
        // in a MenuExpandForwarder bound to this wrapper.
        wrappedItem.setOnActionExpandListener(a0 != null ? new MenuExpandForwarder(this, a0) : null);
        return this;
    }

    @Override
    public MenuItem setContentDescription(CharSequence a0) {
        wrappedItem.setContentDescription(a0);
        return this;
    }

    @Override
    public CharSequence getContentDescription() {
        return wrappedItem.getContentDescription();
    }

    @Override
    public MenuItem setTooltipText(CharSequence a0) {
        // Tooltip text and content description are forwarded without any platform-version check in
        // this class.
        wrappedItem.setTooltipText(a0);
        return this;
    }

    @Override
    public CharSequence getTooltipText() {
        return wrappedItem.getTooltipText();
    }
}
