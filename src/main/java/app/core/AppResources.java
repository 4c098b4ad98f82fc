package app.core;

import android.content.res.Resources;

/**
 * Common base of the constant and overlay tables: a Resources, so a context's resources can be
 * checked for being one of the program's own wrappers (BaseContextWrapper.checkResources).
 */
public abstract class AppResources extends Resources {
    protected AppResources() {
        super(null, null, null);
    }
}
