/*
 * Gives a static way to get an activity's OnBackInvokedDispatcher by delegating to the platform
 * getter.
 */
package app.core;

import android.app.Activity;
import android.window.OnBackInvokedDispatcher;

public abstract class BackInvokeCompat {
    public static OnBackInvokedDispatcher getBackInvokedDispatcher(Activity activity) {
        return activity.getOnBackInvokedDispatcher();
    }
}
