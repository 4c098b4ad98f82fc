package app.core;

import android.content.Context;
import android.view.MenuItem;

public abstract class MenuWrapper {
    public final Object lock;
    public SimpleArrayMap menuItemCache;

    public MenuWrapper() {
        lock = new Object();
    }

    /**
     * wrapMenuItem casts lock to Context, so wrapping a ExtendedMenuItem needs an instance built
     * with this constructor.
     */
    public MenuWrapper(Context context) {
        lock = context;
    }

    // Wraps compat menu items once and reuses the cached wrapper afterwards.
    public final MenuItem wrapMenuItem(MenuItem menuItem) {
        if (menuItem instanceof ExtendedMenuItem) {
            ExtendedMenuItem compatItem = (ExtendedMenuItem) menuItem;
            // The cache is created lazily, on the first compat item only.
            if (menuItemCache == null) {
                menuItemCache = new SimpleArrayMap(0);
            }
            MenuItem menuItem2 = (MenuItem) this.menuItemCache.get(compatItem);
            if (menuItem2 == null) {
                menuItem2 = new ItemMapper((Context) this.lock, compatItem);
                this.menuItemCache.put(compatItem, menuItem2);
            }
            return menuItem2;
        }
        return menuItem;
    }

    /**
     * An empty synchronized block returns only once no other thread holds lock.
     */
    public final void sync() {
        synchronized (lock) {
        }
    }

}
