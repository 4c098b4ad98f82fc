/*
 * Chooses a window insets controller implementation by platform level and keeps it in
 * insetsController.
 */
package app.core;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public final class WindowInsetsHelper {

    public final AppHelper insetsController;

    public WindowInsetsHelper(Window window, View view) {
        CompatWrapper compatWrapper = new CompatWrapper(view);
        AppHelper windowInsetsController;
        // API 35 and up, then API 30 and up, wrap the platform WindowInsetsController and get the
        // window assigned after construction; API 26 and up, 23 and up, and older levels each take
        // the window in the constructor.
        if (Build.VERSION.SDK_INT >= 35) {
            InsetsControllerApi35 controllerApi35 = new InsetsControllerApi35(window.getInsetsController(), compatWrapper);
            windowInsetsController = controllerApi35;
            controllerApi35.window = window;
        } else if (Build.VERSION.SDK_INT >= 30) {
            InsetsControllerApi30 controllerApi30 = new InsetsControllerApi30(window.getInsetsController(), compatWrapper);
            windowInsetsController = controllerApi30;
            controllerApi30.window = window;
        } else {
            windowInsetsController = Build.VERSION.SDK_INT >= 26 ? new InsetsControllerApi26(window, compatWrapper) : Build.VERSION.SDK_INT >= 23 ? new FullscreenController(window, compatWrapper) : new SystemUiController(window, compatWrapper);
        }
        this.insetsController = windowInsetsController;
    }

    public WindowInsetsHelper(WindowInsetsController windowInsetsController) {
        // Only the API 35 or API 30 wrapper is built here, so below 35 it is always the API 30
        // one; the WindowInsetsController type itself exists only from API 30.
        this.insetsController = Build.VERSION.SDK_INT >= 35 ? new InsetsControllerApi35(windowInsetsController, new CompatWrapper(windowInsetsController)) : new InsetsControllerApi30(windowInsetsController, new CompatWrapper(windowInsetsController));
    }
}
