/*
 * A standalone menu item whose whole state lives in its own fields: title, shortcuts, icon,
 * intent, description, tooltip and tint. Boolean states share one bit field. Its identity is
 * fixed: id android.R.id.home, group 0, order 0. It has no submenu, action view or provider, and
 * the setters for those either return this unchanged or throw UnsupportedOperationException.
 * Setting the icon, tint list or tint mode always ends in applyIconTint, so the stored tint
 * reaches the icon whatever order the calls come in.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

public final class MenuItemImpl implements ExtendedMenuItem {
    public final Context context;
    /**
     * Bit 1 means checkable, 2 checked, 8 hidden and 16 enabled. The start value 16 makes a new
     * item enabled, visible, unchecked and not checkable.
     */
    public int flags = 16;
    /**
     * This mask is kept until a shortcut setter that takes modifiers replaces it;
     * alphabeticModifiers starts the same way.
     */
    public int numericModifiers = 4096;
    public char numericShortcut;
    public int alphabeticModifiers = 4096;
    public char alphabeticShortcut;
    public CharSequence title;
    /**
     * Optional; getTitleCondensed falls back to title while this is null.
     */
    public CharSequence condensedTitle;
    public Drawable icon;
    public Intent intent;
    public CharSequence contentDescription;
    public CharSequence tooltipText;
    public ColorStateList iconTintList = null;
    public PorterDuff.Mode iconTintMode = null;
    /**
     * These mark a tint list or mode as explicitly set, even to null. applyIconTint then applies
     * it, where an unset tint is skipped entirely.
     */
    public boolean hasIconTintList = false;
    public boolean hasIconTintMode = false;

    public MenuItemImpl(Context context, CharSequence title) {
        this.context = context;
        this.title = title;
    }

    @Override
    public final char getAlphabeticShortcut() {
        return this.alphabeticShortcut;
    }

    @Override
    public final int getAlphabeticModifiers() {
        return this.alphabeticModifiers;
    }

    @Override
    public final char getNumericShortcut() {
        return this.numericShortcut;
    }

    @Override
    public final int getNumericModifiers() {
        return this.numericModifiers;
    }

    @Override
    public final int getItemId() {
        // Every instance reports this same id, whatever its title or context.
        return android.R.id.home;
    }

    @Override
    public final int getGroupId() {
        return 0;
    }

    @Override
    public final int getOrder() {
        return 0;
    }

    @Override
    public final CharSequence getTitle() {
        return this.title;
    }

    @Override
    public final CharSequence getTitleCondensed() {
        // Falls back to the full title, so the result is null only when both are null.
        return this.condensedTitle != null ? this.condensedTitle : this.title;
    }

    @Override
    public final Drawable getIcon() {
        return this.icon;
    }

    @Override
    public final MenuItem setIcon(int icon) {
        // The drawable is loaded through the context, then any stored tint is applied to it at
        // once.
        this.icon = this.context.getDrawable(icon);
        this.applyIconTint();
        return this;
    }

    @Override
    public final MenuItem setIcon(Drawable icon) {
        this.icon = icon;
        this.applyIconTint();
        return this;
    }

    @Override
    public final Intent getIntent() {
        return this.intent;
    }

    @Override
    public final MenuItem setIntent(Intent intent) {
        this.intent = intent;
        return this;
    }

    @Override
    public final boolean isCheckable() {
        return (this.flags & 1) != 0;
    }

    @Override
    public final MenuItem setCheckable(boolean checkable) {
        // -2 clears only bit 1 before OR-ing in the new value, leaving the other flags alone; for
        // example, flags 16 with true becomes 17.
        this.flags = this.flags & -2 | (checkable ? 1 : 0);
        return this;
    }

    @Override
    public final boolean isChecked() {
        return (this.flags & 2) != 0;
    }

    @Override
    public final MenuItem setChecked(boolean checked) {
        // -3 clears only bit 2, so setChecked(true) on 17 gives 19. The checked bit is set even
        // while the checkable bit is clear.
        this.flags = this.flags & -3 | (checked ? 2 : 0);
        return this;
    }

    @Override
    public final boolean isVisible() {
        // Visibility is stored inverted: bit 8 set means hidden, which makes the default 16 read
        // as visible.
        return (this.flags & 8) == 0;
    }

    @Override
    public final MenuItem setVisible(boolean visible) {
        // -9 clears bit 8 and hiding sets it again; for example, 16 with false becomes 24.
        this.flags = this.flags & -9 | (visible ? 0 : 8);
        return this;
    }

    @Override
    public final boolean isEnabled() {
        return (this.flags & 16) != 0;
    }

    @Override
    public final boolean hasSubMenu() {
        return false;
    }

    @Override
    public final SubMenu getSubMenu() {
        return null;
    }

    @Override
    public final MenuItem setEnabled(boolean enabled) {
        // -17 clears bit 16, so disabling the default 16 leaves 0.
        this.flags = this.flags & -17 | (enabled ? 16 : 0);
        return this;
    }

    @Override
    public final MenuItem setOnMenuItemClickListener(MenuItem.OnMenuItemClickListener clickListener) {
        // The listener is not stored, and the item comes back unchanged.
        return this;
    }

    @Override
    public final ContextMenu.ContextMenuInfo getMenuInfo() {
        return null;
    }

    @Override
    public final void setShowAsAction(int actionEnum) {
        // no-op
    }

    @Override
    public final MenuItem setShowAsActionFlags(int actionEnum) {
        return this;
    }

    @Override
    public final MenuItem setActionView(View view) {
        // Both setActionView overloads throw, while getActionView simply returns null.
        throw new UnsupportedOperationException();
    }

    @Override
    public final MenuItem setActionView(int resId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final View getActionView() {
        return null;
    }

    @Override
    public final ActionProvider getActionProvider() {
        // Unlike getActionView, asking for a provider throws instead of returning null.
        throw new UnsupportedOperationException();
    }

    @Override
    public final MenuItem setActionProvider(ActionProvider provider) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final ItemActionProvider getActionItem() {
        return null;
    }

    @Override
    public final MenuItem setShortcut(char numericChar, char alphaChar) {
        this.numericShortcut = numericChar;
        // Only the letter is lowercased; the numeric character is stored as given, and this
        // overload leaves both modifier masks as they were.
        this.alphabeticShortcut = Character.toLowerCase(alphaChar);
        return this;
    }

    @Override
    public final MenuItem setShortcut(char numericChar, char alphaChar, int numericMods, int alphaMods) {
        this.numericShortcut = numericChar;
        // Modifier masks pass through KeyEvent.normalizeMetaState before storage, here and in the
        // other modifier-taking setters.
        this.numericModifiers = KeyEvent.normalizeMetaState(numericMods);
        this.alphabeticShortcut = Character.toLowerCase(alphaChar);
        this.alphabeticModifiers = KeyEvent.normalizeMetaState(alphaMods);
        return this;
    }

    @Override
    public final MenuItem setNumericShortcut(char shortcut) {
        this.numericShortcut = shortcut;
        return this;
    }

    @Override
    public final MenuItem setNumericShortcut(char shortcut, int modifiers) {
        this.numericShortcut = shortcut;
        this.numericModifiers = KeyEvent.normalizeMetaState(modifiers);
        return this;
    }

    @Override
    public final MenuItem setAlphabeticShortcut(char shortcut) {
        this.alphabeticShortcut = Character.toLowerCase(shortcut);
        return this;
    }

    @Override
    public final MenuItem setAlphabeticShortcut(char shortcut, int modifiers) {
        this.alphabeticShortcut = Character.toLowerCase(shortcut);
        this.alphabeticModifiers = KeyEvent.normalizeMetaState(modifiers);
        return this;
    }

    @Override
    public final MenuItem setTitle(int resId) {
        // The resource string is resolved once and stored; nothing here reads the resource again.
        this.title = this.context.getResources().getString(resId);
        return this;
    }

    @Override
    public final MenuItem setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    @Override
    public final MenuItem setTitleCondensed(CharSequence title) {
        this.condensedTitle = title;
        return this;
    }

    @Override
    public final ExtendedMenuItem setSubMenuHost(ItemActionProvider parent) {
        // Attaching a submenu host is unsupported, in line with hasSubMenu returning false.
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean collapseActionView() {
        // With no action view, expand and collapse requests report false and change nothing.
        return false;
    }

    @Override
    public final boolean expandActionView() {
        return false;
    }

    @Override
    public final boolean isActionViewExpanded() {
        return false;
    }

    @Override
    public final MenuItem setOnActionExpandListener(MenuItem.OnActionExpandListener listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final CharSequence getContentDescription() {
        return this.contentDescription;
    }

    @Override
    public final MenuItem setContentDescription(CharSequence contentDescription) {
        this.contentDescription = contentDescription;
        return this;
    }

    @Override
    public final ExtendedMenuItem setContentDescriptionCompat(CharSequence contentDescription) {
        // Writes the same field as setContentDescription but returns the extended item type.
        this.contentDescription = contentDescription;
        return this;
    }

    @Override
    public final CharSequence getTooltipText() {
        return this.tooltipText;
    }

    @Override
    public final MenuItem setTooltipText(CharSequence tooltipText) {
        this.tooltipText = tooltipText;
        return this;
    }

    @Override
    public final ExtendedMenuItem setTooltipTextCompat(CharSequence tooltipText) {
        this.tooltipText = tooltipText;
        return this;
    }

    @Override
    public final MenuItem setIconTintList(ColorStateList tintList) {
        this.iconTintList = tintList;
        // The flag is set even for a null list, so applyIconTint then passes null to setTintList.
        this.hasIconTintList = true;
        this.applyIconTint();
        return this;
    }

    @Override
    public final ColorStateList getIconTintList() {
        return this.iconTintList;
    }

    @Override
    public final MenuItem setIconTintMode(PorterDuff.Mode tintMode) {
        this.iconTintMode = tintMode;
        this.hasIconTintMode = true;
        this.applyIconTint();
        return this;
    }

    @Override
    public final PorterDuff.Mode getIconTintMode() {
        return this.iconTintMode;
    }

    /**
     * Does nothing without an icon or an explicitly set tint. Otherwise it replaces the icon with
     * its mutated copy, so the tint does not change drawables that share state with the original.
     */
    public final void applyIconTint() {
        Drawable drawable = this.icon;
        if (drawable == null) return;
        if (!this.hasIconTintList && !this.hasIconTintMode) return;
        // Storing the mutated drawable back means getIcon returns the tinted instance, and later
        // tint calls act on that same one.
        drawable = drawable.mutate();
        this.icon = drawable;
        // List and mode are applied independently, so setting only a mode leaves the drawable's
        // tint list untouched.
        if (this.hasIconTintList) {
            drawable.setTintList(this.iconTintList);
        }
        if (this.hasIconTintMode) {
            drawable.setTintMode(this.iconTintMode);
        }
    }
}
