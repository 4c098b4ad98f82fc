/*
 * Holds the attributes parsed for one menu item and copies them onto a MenuItem in applyToItem. It
 * relies on the CompatMenuInflater it was built with for the class loader, the onClick host and
 * the action-view constructor arguments. applyToItem sets the plain properties first, then binds
 * onClick by reflection, marks exclusive checkability, and attaches an action view or layout and
 * an action provider. Last it applies description, tooltip, shortcuts and icon tint. Those last
 * settings go through ExtendedMenuItem where the item implements it, else through CompatHelper on
 * API 26 and up, and are dropped on older platforms.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.Log;
import android.view.ActionProvider;
import android.view.InflateException;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public final class MenuItemInflater {
    public final Menu menu;
    public final CompatMenuInflater context;
    public String onClickMethodName;
    public CharSequence title;
    public char numericShortcut;
    public char alphabeticShortcut;
    public int numericModifiers;
    public int alphabeticModifiers;
    public int categoryOrder;
    public int orderInCategory;
    public int groupId;
    public int itemId;
    public int iconResId;
    public ColorStateList iconTintList;
    public PorterDuff.Mode iconTintMode;
    public CharSequence contentDescription;
    public String actionViewClassName;
    /**
     * Used only when positive and no action view class is given.
     */
    public int actionViewLayoutResId;
    public ActionProvider actionProvider;
    /**
     * Negative values leave the item's show-as-action setting untouched.
     */
    public int showAsAction;
    public CharSequence titleCondensed;
    public CharSequence tooltipText;
    /**
     * 0 leaves the item uncheckable, 1 or more makes it checkable, and 2 or more also marks it
     * exclusively checkable in applyToItem.
     */
    public int checkableBehavior;
    public boolean checked;
    public boolean visible;
    public boolean enabled;
    public int flags;
    public boolean isVisibleDefault;
    public boolean isEnabledDefault;
    public boolean exclusiveCheckable;
    public int order;

    /**
     * Visible and enabled defaults start true and the icon tint fields null, so tint is applied
     * only when set.
     */
    public MenuItemInflater(CompatMenuInflater context, Menu menu) {
        this.context = context;
        this.menu = menu;
        this.orderInCategory = 0;
        this.order = 0;
        this.categoryOrder = 0;
        this.flags = 0;
        this.isVisibleDefault = true;
        this.isEnabledDefault = true;
        this.iconTintList = null;
        this.iconTintMode = null;
    }

    /**
     * Loads the class through the base context's class loader without running its static
     * initializer, then calls the public constructor that matches parameterTypes. Any failure,
     * from a missing class to a throwing constructor, is logged and yields null, so the caller
     * receives a null action view rather than an exception.
     */
    public final Object createInstance(String className, Class[] parameterTypes, Object[] arguments) {
        try {
            Class type = Class.forName(className, false, this.context.baseContext.getClassLoader());
            Constructor constructor = type.getConstructor(parameterTypes);
            constructor.setAccessible(true);
            return constructor.newInstance(arguments);
        } catch (Exception e) {
            Log.w("SupportMenuInflater", "Cannot instantiate class: " + className, e);
            return null;
        }
    }

    public final void applyToItem(MenuItem menuItem) {
        ((menuItem.setChecked(this.checked)).setVisible(this.visible)).setEnabled(this.enabled).setCheckable(this.checkableBehavior >= 1).setTitleCondensed(this.titleCondensed).setIcon(this.iconResId);
        if (this.showAsAction >= 0) {
            menuItem.setShowAsAction(this.showAsAction);
        }
        CompatMenuInflater inflater;
        Object host;
        // A restricted context cannot host onClick, so that case throws before any lookup.
        if (this.onClickMethodName != null) {
            inflater = this.context;
            if (inflater.baseContext.isRestricted()) {
                throw new IllegalStateException("The android:onClick attribute cannot be used within a restricted context");
            }
            // The host is created once and cached on the inflater, so every item this inflater
            // applies shares it.
            if (inflater.onClickHost == null) {
                inflater.onClickHost = CompatMenuInflater.createHost(inflater.baseContext);
            }
            host = inflater.onClickHost;
            String methodName = this.onClickMethodName;
            ReflectiveMenuClickListener listener = new ReflectiveMenuClickListener();
            listener.target = host;
            Class hostClass = host.getClass();

            try {
                // Resolves a public method of the given name taking the types in
                // MENU_ITEM_PARAM_TYPES; if none exists, inflation fails with an InflateException
                // naming the method and host class and keeping the lookup error as its cause.
                listener.method = hostClass.getMethod(methodName, ReflectiveMenuClickListener.MENU_ITEM_PARAM_TYPES);
            } catch (Exception e) {
                StringBuilder message = DuelUtils.joinThreeToBuilder("Couldn't resolve menu item onClick handler ", methodName, " in class ");
                message.append(hostClass.getName());
                String text = message.toString();
                InflateException inflateException = new InflateException(text);
                inflateException.initCause(e);
                throw inflateException;
            }

            menuItem.setOnMenuItemClickListener(listener);
        }

        if (this.checkableBehavior >= 2) {
            if (menuItem instanceof MenuData) {
                MenuData menuData = (MenuData) menuItem;
                // bit 4 marks the item as exclusively checkable
                menuData.menuFlags |= 4;
            } else if (menuItem instanceof ItemMapper) {
                ItemMapper mapper = (ItemMapper) menuItem;

                try {
                    Method method = mapper.setExclusiveCheckableMethod;
                    ExtendedMenuItem wrapped = mapper.wrappedItem;
                    // The reflective Method is looked up once per mapper and cached on it; any
                    // reflection failure is only logged, leaving the item non-exclusive.
                    if (method == null) {
                        mapper.setExclusiveCheckableMethod = mapper.wrappedItem.getClass().getDeclaredMethod("setExclusiveCheckable", Boolean.TYPE);
                    }

                    mapper.setExclusiveCheckableMethod.invoke(wrapped, Boolean.TRUE);
                } catch (Exception e) {
                    Log.w("MenuItemWrapper", "Error while calling setExclusiveCheckable", e);
                }
            }
        }

        boolean actionViewSet = false;
        // An action view class takes precedence: when one is given, a layout id is logged and
        // ignored.
        if (this.actionViewClassName != null) {
            menuItem.setActionView((View) this.createInstance(this.actionViewClassName, CompatMenuInflater.ACTION_VIEW_PARAM_TYPES, this.context.actionViewArgs));
            actionViewSet = true;
        }

        if (this.actionViewLayoutResId > 0) {
            if (!actionViewSet) {
                menuItem.setActionView(this.actionViewLayoutResId);
            } else {
                Log.w("SupportMenuInflater", "Ignoring attribute 'itemActionViewLayout'. Action view already specified.");
            }
        }

        ActionProvider provider = this.actionProvider;
        if (provider != null) {
            // Only ExtendedMenuItem accepts a provider. Any other item logs the call and drops it.
            if (menuItem instanceof ExtendedMenuItem) {
                ((ExtendedMenuItem) menuItem).setActionProvider(provider);
            } else {
                Log.w("MenuItemCompat", "setActionProvider: item does not implement ExtendedMenuItem; ignoring");
            }
        }

        CharSequence text = this.contentDescription;
        boolean isSupportItem = menuItem instanceof ExtendedMenuItem;
        // Non-extended items below API 26 get no content description; the same fallback rule holds
        // for tooltip and shortcuts below.
        if (isSupportItem) {
            ((ExtendedMenuItem) menuItem).setContentDescriptionCompat(text);
        } else if (Build.VERSION.SDK_INT >= 26) {
            CompatHelper.setMenuItemContentDescription(menuItem, text);
        }

        text = this.tooltipText;
        if (isSupportItem) {
            ((ExtendedMenuItem) menuItem).setTooltipTextCompat(text);
        } else if (Build.VERSION.SDK_INT >= 26) {
            CompatHelper.setMenuItemTooltipText(menuItem, text);
        }

        char shortcut = this.alphabeticShortcut;
        int modifiers = this.alphabeticModifiers;
        if (isSupportItem) {
            ((ExtendedMenuItem) menuItem).setAlphabeticShortcut(shortcut, modifiers);
        } else if (Build.VERSION.SDK_INT >= 26) {
            CompatHelper.setMenuItemAlphabeticShortcut(menuItem, shortcut, modifiers);
        }

        shortcut = this.numericShortcut;
        modifiers = this.numericModifiers;
        if (isSupportItem) {
            ((ExtendedMenuItem) menuItem).setNumericShortcut(shortcut, modifiers);
        } else if (Build.VERSION.SDK_INT >= 26) {
            CompatHelper.setMenuItemNumericShortcut(menuItem, shortcut, modifiers);
        }

        PorterDuff.Mode tintMode = this.iconTintMode;
        // Tint mode and list are applied only when set, so null never overwrites a tint the item
        // already has.
        if (tintMode != null) {
            if (isSupportItem) {
                ((ExtendedMenuItem) menuItem).setIconTintMode(tintMode);
            } else if (Build.VERSION.SDK_INT >= 26) {
                CompatHelper.setMenuItemIconTintMode(menuItem, tintMode);
            }
        }

        ColorStateList tintList = this.iconTintList;
        if (tintList != null) {
            if (isSupportItem) {
                ((ExtendedMenuItem) menuItem).setIconTintList(tintList);
            } else if (Build.VERSION.SDK_INT >= 26) {
                CompatHelper.setMenuItemIconTintList(menuItem, tintList);
            }
        }

    }
}
